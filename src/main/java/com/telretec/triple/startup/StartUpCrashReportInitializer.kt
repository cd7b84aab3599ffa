package com.telretec.triple.startup

import android.content.Context
import cards.injection.ResourceProvider
import o9.a_2
import t10.b_2

class StartUpCrashReportInitializer: a_2<Unit> {

    override fun create(context: Context) {

        initialize(context)
    }

    /**
     * The WebView, application and WorkManager initializers all list this class.
     */
    override fun dependencies(): List<Class<out a_2<*>?>?> = listOf(
        StartUpAppInitializer::class.java,
    )

    fun initialize(context: Context) {

        // The strings value is read and dropped, so the call runs only for its effects.
        b_2.a(
            context,
            ResourceProvider::class.java,
        ).strings
    }
}
