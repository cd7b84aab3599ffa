/*
 * Configures Glide for the whole app: it sets the default decode format, routes GlideUrl loads
 * through OkHttp, and puts StringUrlLoader ahead of the built-in String loaders.
 */
package com.telretec.triple.integration.glide

import android.content.Context
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.DecodeFormat

@Keep
class SotoGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // DecodeFormat.DEFAULT applies to every request unless that request overrides its own
        // options.
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.DEFAULT))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Registers an OkHttp3 loader factory for GlideUrl models read as InputStream.
        registry.replace(GlideUrl::class.java, InputStream::class.java,
            com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory())
        // Prepend makes StringUrlLoader the first loader tried for String models, and strings it
        // does not handle fall through to later loaders; the GlideUrl loader it wraps comes from
        // this registry, so http(s) strings end up on the OkHttp loader set above.
        registry.prepend(String::class.java, InputStream::class.java, StringUrlLoader.Factory())
    }
}
