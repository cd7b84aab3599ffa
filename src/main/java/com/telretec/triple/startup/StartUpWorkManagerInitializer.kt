/*
 * Builds WorkManager at startup with a worker factory taken from the Hilt entry point, once every
 * initializer listed in dependencies() has run.
 */
package com.telretec.triple.startup

import android.content.Context
import androidx.work.Configuration
import cards.injection.WorkerFactoryProvider
import androidx.startup.Initializer
import dagger.hilt.android.EntryPointAccessors
import androidx.work.WorkManager

class StartUpWorkManagerInitializer: Initializer<WorkManager> {

    override fun create(context: Context): WorkManager {

        val appContext = context.applicationContext

        val workerFactoryProvider = EntryPointAccessors.fromApplication(
            appContext,
            WorkerFactoryProvider::class.java,
        )

        val configuration = Configuration.Builder()
            .setWorkerFactory(workerFactoryProvider.getWorkerFactory())
            .build()

        // initialize must come before getInstance, so the returned instance is the one configured
        // here and can be passed to initializers that depend on this one.
        WorkManager.initialize(context, configuration)

        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {

        return listOf(
            StartUpAppInitializer::class.java,
            StartUpCrashReportInitializer::class.java,
            StartUpWebViewInitializer::class.java,
            StartUpApplicationInitializer::class.java,
        )
    }
}
