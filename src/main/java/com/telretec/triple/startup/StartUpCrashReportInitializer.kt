package com.telretec.triple.startup

import android.content.Context
import cards.injection.EventSinkProvider
import androidx.startup.Initializer
import dagger.hilt.android.EntryPointAccessors

class StartUpCrashReportInitializer: Initializer<Unit> {

    override fun create(context: Context) {

        initialize(context)
    }

    /**
     * The WebView, application and WorkManager initializers all list this class.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>?> = listOf(
        StartUpAppInitializer::class.java,
    )

    fun initialize(context: Context) {

        // The EventSink is read and dropped, so the call runs only for its effects.
        EntryPointAccessors.fromApplication(
            context,
            EventSinkProvider::class.java,
        ).getEventSink()
    }
}
