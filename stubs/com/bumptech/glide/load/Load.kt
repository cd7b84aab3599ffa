// Stand-in for Glide's load types (com.bumptech.glide.load): Key, Transformation, MultiTransformation, DataSource,
// DecodeFormat, Options.
package com.bumptech.glide.load

import java.nio.charset.Charset
import java.security.MessageDigest

interface Key {
    fun updateDiskCacheKey(messageDigest: MessageDigest)

    companion object {
        val CHARSET: Charset = Charsets.UTF_8
    }
}

interface Transformation<T> : Key {
    fun transform(resource: T, outWidth: Int, outHeight: Int): T
}

/**
 * An empty list is accepted here and leaves the resource unchanged. Glide throws
 * IllegalArgumentException instead.
 */
class MultiTransformation<T>(private vararg val transformations: Transformation<T>) : Transformation<T> {
    override fun transform(resource: T, outWidth: Int, outHeight: Int) =
        transformations.fold(resource) { current, transformation -> transformation.transform(current, outWidth, outHeight) }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
        transformations.forEach { it.updateDiskCacheKey(messageDigest) }
}

enum class DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, MEMORY_CACHE;

    internal companion object {
        fun from(source: coil.decode.DataSource) = when (source) {
            coil.decode.DataSource.NETWORK -> REMOTE
            coil.decode.DataSource.DISK -> DATA_DISK_CACHE
            coil.decode.DataSource.MEMORY_CACHE -> MEMORY_CACHE
            coil.decode.DataSource.MEMORY -> LOCAL
        }
    }
}

enum class DecodeFormat {
    PREFER_ARGB_8888, PREFER_RGB_565;

    companion object {
        val DEFAULT = PREFER_ARGB_8888
    }
}

class Options
