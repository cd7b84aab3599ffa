/*
 * Creates a ForegroundMonitor and an ActivityTracker, exposes each again under its ForegroundState
 * or CurrentActivityProvider type, and hands out the context's Resources.
 */
package app.di

import android.content.Context
import android.content.res.Resources
import app.foreground.ActivityTracker
import app.foreground.CurrentActivityProvider
import app.foreground.ForegroundMonitor
import app.foreground.ForegroundState

internal object LifecycleModule {

    internal fun provideApplicationLifecycle() = ForegroundMonitor()

    /**
     * Returns the object it receives instead of a new one, so both types reach one shared state;
     * the activity provider below works the same way.
     */
    internal fun provideApplicationLifecycleInterface(
        applicationLifecycle: ForegroundMonitor
    ): ForegroundState {
        return applicationLifecycle
    }

    internal fun provideActivityLifecycle() = ActivityTracker()

    internal fun provideActivityLifecycleInterface(
        activityLifecycle: ActivityTracker
    ): CurrentActivityProvider {
        return activityLifecycle
    }

    internal fun provideResources(
        context: Context
    ): Resources = context.resources
}
