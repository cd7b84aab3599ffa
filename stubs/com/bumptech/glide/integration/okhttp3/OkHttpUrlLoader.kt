// Stand-in for Glide's OkHttp integration (com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader): Coil fetches
// URLs itself, so this loader only says which models it would take.
package com.bumptech.glide.integration.okhttp3

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class OkHttpUrlLoader : ModelLoader<GlideUrl, InputStream> {
    override fun handles(model: GlideUrl) = true

    class Factory : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = OkHttpUrlLoader()

        override fun teardown() {}
    }
}
