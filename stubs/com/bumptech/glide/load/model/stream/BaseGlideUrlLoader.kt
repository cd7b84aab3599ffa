// Stand-in for Glide's BaseGlideUrlLoader (com.bumptech.glide.load.model.stream): turns a model into a URL and headers.
package com.bumptech.glide.load.model.stream

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream

abstract class BaseGlideUrlLoader<Model>(protected val concreteLoader: ModelLoader<GlideUrl, InputStream>) :
    ModelLoader<Model, InputStream> {
    /**
     * Nothing in this stub calls getUrl or getHeaders, unlike Glide, which builds each load from
     * them.
     */
    protected abstract fun getUrl(model: Model, width: Int, height: Int, options: Options): String

    protected open fun getHeaders(model: Model, width: Int, height: Int, options: Options): Headers? = null
}
