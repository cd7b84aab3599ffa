// Stand-in for Glide's model loading types (com.bumptech.glide.load.model): GlideUrl, Headers, LazyHeaders,
// ModelLoader, ModelLoaderFactory, MultiModelLoaderFactory. Coil does the fetching, so these are never asked to load.
package com.bumptech.glide.load.model

class GlideUrl(private val url: String) {
    override fun toString() = url
}

interface Headers {
    val headers: Map<String, String>
}

class LazyHeaders private constructor(override val headers: Map<String, String>) : Headers {
    class Builder {
        private val headers = linkedMapOf<String, String>()

        fun addHeader(key: String, value: String) = apply { headers[key] = value }

        fun build() = LazyHeaders(headers.toMap())
    }
}

interface ModelLoader<Model, Data> {
    fun handles(model: Model): Boolean
}

interface ModelLoaderFactory<T, Y> {
    fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<T, Y>
    fun teardown()
}

interface MultiModelLoaderFactory {
    fun <Model, Data> build(modelClass: Class<Model>, dataClass: Class<Data>): ModelLoader<Model, Data>
}
