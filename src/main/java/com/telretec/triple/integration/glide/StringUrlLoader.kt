/*
 * Lets Glide load plain http or https URL strings. The loader accepts matching strings and passes
 * each one through unchanged as the URL, adding a fixed Accept header. BaseGlideUrlLoader wraps
 * the string into a GlideUrl and hands it to the GlideUrl-to-InputStream loader that Factory
 * supplies.
 */
package com.telretec.triple.integration.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream
import java.util.regex.Pattern

class StringUrlLoader(concreteLoader: ModelLoader<GlideUrl, InputStream>) : BaseGlideUrlLoader<String>(
        concreteLoader) {

    companion object {

        private val URL_PATTERN: Pattern = Pattern.compile("https?://.*")

        /**
         * Built once and shared by every request; it asks for WebP first, then any image type.
         */
        private val HEADERS: Headers = LazyHeaders.Builder()
            .addHeader("Accept", "image/webp,image/*,*/*")
            .build()
    }

    // Only http(s) URLs are handled by this loader
    override fun handles(model: String): Boolean {
        // matches() needs the whole string to fit the pattern, and the dot skips line breaks, so a
        // URL containing a newline is not handled.
        return URL_PATTERN.matcher(model).matches()
    }

    override fun getUrl(model: String, width: Int, height: Int, options: Options): String {
        // Width and height are ignored, so every size requests the same URL.
        return model
    }

    override fun getHeaders(model: String, width: Int, height: Int, options: Options): Headers {
        return HEADERS
    }

    class Factory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            // Each build wraps the loader multiFactory.build returns for GlideUrl to InputStream.
            return StringUrlLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
        }

        /**
         * Holds no resources, so there is nothing to release.
         */
        override fun teardown() {}
    }
}
