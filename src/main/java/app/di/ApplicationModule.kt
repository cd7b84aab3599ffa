/*
 * Builds the app's startup initializers. Most functions do their work as soon as they are called:
 * they register activity or process lifecycle callbacks, plant a logger tree, or launch a
 * coroutine on the application scope. They then return an empty Initializer. The session,
 * lifecycle and deep-link functions instead return dedicated Initializer implementations built
 * around the Application. The coroutine functions share one pattern: each collects the foreground
 * flow from ForegroundState, so its effect repeats on every app-state change. Calling one of these
 * functions twice registers its callback or coroutine twice.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.content.Context
import analytics2.CrashReportingTree
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics3.Analytics
import app.analytics3.AnalyticsTracker
import app.analytics5.InternalLogEvent
import app.bootstrap.DeepLinkInitializer
import app.bootstrap.LifecycleInitializer
import app.bootstrap.SessionTracker
import app.extension2.safelyLaunch
import app.foreground.ActivityTracker
import app.foreground.CurrentActivityProvider
import app.foreground.ForegroundMonitor
import app.foreground.ForegroundState
import app.startup.AppStartupTask as Initializer
import app.lifecycle.SimpleActivityLifecycleCallbacks
import app.logging.Logger
import app.logic.ConfigValues
import app.logic.UserLogic
import routing.DispatchHelperDependency
import app.screen.ScreenResolutionTracker
import app.security2.DebugLogMonitor
import app.security2.IntegrityChecker
import com.telretec.triple.pref.SessionPref
import deeplink.DeepLinkLogic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import webview.WebViewLogic

// Provides the initializers that set up app-wide observers, loggers and checks.
object ApplicationModule {
    /**
     * The context must be the Application instance, because the cast throws otherwise. Both
     * trackers are passed straight to LifecycleInitializer.
     */
    fun provideLocationListener(
        context: Context,
        applicationLifecycle: ForegroundMonitor,
        activityLifecycle: ActivityTracker,
    ): Initializer {
        Logger.logd("ApplicationModule.locationListener")
        return LifecycleInitializer(
            application = context as Application,
            applicationLifecycle = applicationLifecycle,
            activityLifecycle = activityLifecycle
        )
    }

    fun registerScreenNameTracking(
        context: Context,
        screenNameTracker: AnalyticsTracker,
    ): Initializer {
        (context as Application).registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            // This runs on every resume, so returning to an activity from another screen reports
            // that screen again.
            override fun onActivityResumed(activity: Activity) {
                screenNameTracker.trackScreen(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // Flushing only when the activity is finishing skips ordinary pauses, such as
                // opening another activity or sending the app to the background.
                if (activity.isFinishing) {
                    screenNameTracker.flush()
                }
            }
        })
        // Registration has already happened above, so the returned object only fills the
        // Initializer return type.
        return object : Initializer { }
    }

    fun provideTripleConfigInitializer(
        context: Context,
        sessionPref: SessionPref,
        tripleConfig: ConfigValues,
    ): Initializer {
        return SessionTracker(
            application = context as Application,
            sessionPref = sessionPref,
            tripleConfig = tripleConfig
        )
    }

    fun registerAppStateObserver(): Initializer {
        // ProcessLifecycleOwner calls onStart when the first activity of the process starts. It
        // calls onStop, after a short delay, once the last activity stops. Because of that delay,
        // a configuration change such as rotation does not log a stop followed by a start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    Analytics.track(InternalLogEvent("정보수집","앱상태_포그라운드"))
                }

                override fun onStop(owner: LifecycleOwner) {
                    Analytics.track(InternalLogEvent("정보수집","앱상태_백그라운드"))
                }
            }
        )
        return object : Initializer { }
    }

    fun registerScreenResolutionLogging(
        context: Context,
        screenResolutionEventLogger: ScreenResolutionTracker,
    ): Initializer {
        (context as Application).registerActivityLifecycleCallbacks(
            object : SimpleActivityLifecycleCallbacks() {
                // Tracking on every start means each return of an activity to the screen logs its
                // resolution again.
                override fun onActivityStarted(activity: Activity) {
                    super.onActivityStarted(activity)
                    screenResolutionEventLogger.trackResolution(activity)
                }
            }
        )
        return object : Initializer { }
    }

    fun provideErrorReporter(
        context: Context,
    ): Initializer {
        // Logger output reaches the crash-reporting tree only after this initializer has been
        // created. Anything logged earlier is not forwarded.
        Logger.plant(CrashReportingTree(context))
        return object : Initializer { }
    }

    fun createDeepLinkInitializer(
        context: Context,
        deepLinkLogic: DeepLinkLogic,
        router: DispatchHelperDependency,
        activityHolder: CurrentActivityProvider,
    ): Initializer {
        return DeepLinkInitializer(context as Application, deepLinkLogic, router, activityHolder)
    }

    internal fun startFirebaseLogGuard(
        applicationScope: CoroutineScope,
        appForeground: ForegroundState,
        faLogGuard: DebugLogMonitor,
    ): Initializer {
        // collectLatest cancels the block still running for the previous value when a new value
        // arrives. As a result, start and stop alternate with each foreground change.
        applicationScope.safelyLaunch {
            appForeground.observeForeground()
                .collectLatest { enabled ->
                    if (enabled) faLogGuard.start() else faLogGuard.stop() }
        }
        return object : Initializer { }
    }

    fun startDeviceIntegrityCheck(
        applicationScope: CoroutineScope,
        deviceIntegrityChecker: IntegrityChecker,
        appForeground: ForegroundState,
        currentActivityHolder: CurrentActivityProvider,
    ): Initializer {
        applicationScope.safelyLaunch {
            appForeground.observeForeground()
                .collectLatest { enabled ->
                    if (enabled) {
                        // Catching here keeps the collection alive after a failed check, so the
                        // next foreground entry checks again. The current activity is read at the
                        // moment of each check, not when the coroutine was launched.
                        try {
                            deviceIntegrityChecker.checkIntegrity(
                                currentActivityHolder.currentActivity
                            )
                        } catch (e: Exception) {
                            Logger.logException(e)
                        }
                    }
                }
        }
        return object : Initializer { }
    }

    fun startAppSessionVerification(
        applicationScope: CoroutineScope,
        appForeground: ForegroundState,
        userLogic: UserLogic,
    ): Initializer {
        applicationScope.safelyLaunch {
            // Login state is evaluated per emission by the filter. refreshMe therefore runs on
            // each foreground entry while a user is logged in and is skipped when no one is.
            appForeground.observeForeground()
                .filter { (it && userLogic.isLoggedIn()) }
                .collectLatest { userLogic.refreshMe() }
        }
        return object : Initializer { }
    }

    fun provideWebViewInitializer(
        applicationScope: CoroutineScope,
        appForeground: ForegroundState,
        userLogic: UserLogic,
        webViewLogic: WebViewLogic,

    ): Initializer {
        return object : Initializer { }
    }
}
