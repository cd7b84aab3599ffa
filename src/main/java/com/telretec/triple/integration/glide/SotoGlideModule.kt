package com.telretec.triple.integration.glide

import android.content.Context
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import fc.h_2
import java.io.InputStream
import pc.a_2
import rc.i_2
import zb.b_2

@Keep
class SotoGlideModule : a_2() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.c(i_2().n(b_2.c))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Registers an OkHttp3 loader factory for h_2 models read as InputStream.
        registry.s(h_2::class.java, InputStream::class.java,
            com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory())
        // String models go to StringUrlLoader, which accepts only http(s) strings.
        registry.o(String::class.java, InputStream::class.java, StringUrlLoader.Factory())
    }
}
