/*
 * Keeps a weak reference to the most recently started activity once register hooks it into the
 * Application, and exposes that activity through CurrentActivityProvider.
 */
package app.foreground

import android.app.Activity
import android.app.Application
import app.lifecycle.SimpleActivityLifecycleCallbacks
import java.lang.ref.WeakReference
import app.logging.Logger

class ActivityTracker : SimpleActivityLifecycleCallbacks(), CurrentActivityProvider {

    /**
     * Weak, so a finished activity can still be collected, after which currentActivity reads null.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    override val currentActivity: Activity?
        get() = currentActivityRef?.get()


    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // Only a start updates this reference; stopping an activity leaves it unchanged.
        currentActivityRef = WeakReference(activity)
        Logger.log("currentActivity: ${activity::class.java.simpleName}")
    }
}
