/*
 * Binds the @LinkageApp EventSink as a single CrashReporter built on the connectivity monitor.
 */
package app.di

import app.crashreport.CrashReporter
import app.event.ConnectivityMonitor
import dagger.Module
import dagger.Provides
import events.EventSink
import javax.inject.Singleton

@Module
object EventModule {

    @Provides
    @LinkageApp
    @Singleton
    fun createEventSink(event: ConnectivityMonitor): EventSink {
        return CrashReporter(event)
    }
}
