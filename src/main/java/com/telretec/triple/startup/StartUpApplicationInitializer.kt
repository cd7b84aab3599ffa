package com.telretec.triple.startup

import android.content.Context
import cards.injection.RuleProvider
import o9.a_2
import t10.b_2

class StartUpApplicationInitializer: a_2<Unit> {

    override fun create(context: Context) {

        initialize(context)
    }

    /**
     * The WorkManager initializer lists this class among its own dependencies.
     */
    override fun dependencies(): List<Class<out a_2<*>?>?> = listOf(
        StartUpAppInitializer::class.java,
        StartUpCrashReportInitializer::class.java,
        StartUpWebViewInitializer::class.java,
    )

    fun initialize(context: Context) {

        // The rules value is read and dropped, so the call runs only for its effects.
        b_2.a(
            context,
            RuleProvider::class.java,
        ).rules
    }
}
