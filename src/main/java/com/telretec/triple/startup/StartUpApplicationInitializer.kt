package com.telretec.triple.startup

import android.content.Context
import cards.injection.StartupTaskProvider
import androidx.startup.Initializer
import dagger.hilt.android.EntryPointAccessors

class StartUpApplicationInitializer: Initializer<Unit> {

    override fun create(context: Context) {

        initialize(context)
    }

    /**
     * The WorkManager initializer lists this class among its own dependencies.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>?> = listOf(
        StartUpAppInitializer::class.java,
        StartUpCrashReportInitializer::class.java,
        StartUpWebViewInitializer::class.java,
    )

    fun initialize(context: Context) {

        // The task set is read and dropped, so the call runs only for its effects.
        EntryPointAccessors.fromApplication(
            context,
            StartupTaskProvider::class.java,
        ).getStartupTasks()
    }
}
