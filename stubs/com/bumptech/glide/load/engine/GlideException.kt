// Stand-in for Glide's engine types (com.bumptech.glide.load.engine): GlideException and DiskCacheStrategy.
package com.bumptech.glide.load.engine

class GlideException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/**
 * These strategies carry no caching behaviour in this stub, unlike Glide's.
 */
class DiskCacheStrategy private constructor() {
    companion object {
        @JvmField val ALL = DiskCacheStrategy()
        @JvmField val NONE = DiskCacheStrategy()
        @JvmField val DATA = DiskCacheStrategy()
        @JvmField val RESOURCE = DiskCacheStrategy()
        @JvmField val AUTOMATIC = DiskCacheStrategy()
    }
}
