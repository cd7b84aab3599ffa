/*
 * Registers the injected foreground monitor and then, with the application, the activity tracker,
 * both as soon as this startup task is constructed.
 */
package app.bootstrap

import android.app.Application
import app.foreground.ActivityTracker
import app.foreground.ForegroundMonitor
import app.startup.AppStartupTask

/**
 * 프로세스 생명주기 및 액티비티 추적 초기화
 */
class LifecycleInitializer(
    application: Application,
    applicationLifecycle: ForegroundMonitor,
    activityLifecycle: ActivityTracker
) : AppStartupTask {

    init {
        applicationLifecycle.register()
        activityLifecycle.register(application)
    }
}
