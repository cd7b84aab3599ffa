package com.telretec.triple.integration.glide

import fc.h_2
import fc.i_2
import fc.k_2
import fc.o_2
import fc.p_2
import fc.s_2
import gc.a_2
import java.io.InputStream
import java.util.regex.Pattern

class StringUrlLoader(concreteLoader: o_2<h_2, InputStream>) : a_2<String>(
        concreteLoader) {

    companion object {

        private val URL_PATTERN: Pattern = Pattern.compile("https?://.*")

        /**
         * Built once in the companion and returned for every model and size.
         */
        private val HEADERS: i_2 = k_2.a_2()
            .b("Accept", "image/webp,image/*,*/*")
            .c()
    }

    // Only http(s) URLs are handled by this loader
    override fun b(model: String): Boolean {
        return URL_PATTERN.matcher(model).matches()
    }

    override fun f(model: String, width: Int, height: Int, options: zb.i_2): String {
        return model
    }

    override fun e(model: String, width: Int, height: Int, options: zb.i_2): i_2 {
        return HEADERS
    }

    class Factory : p_2<String, InputStream> {
        override fun e(multiFactory: s_2): o_2<String, InputStream> {
            // Each build wraps the loader multiFactory.d returns for h_2 to InputStream.
            return StringUrlLoader(multiFactory.d(h_2::class.java, InputStream::class.java))
        }

        override fun d() {}
    }
}
