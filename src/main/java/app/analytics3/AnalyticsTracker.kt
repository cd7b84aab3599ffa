package app.analytics3

import android.app.Activity

/**
 * Name and category may be null; params is never null but may be empty.
 */
interface AnalyticsTracker {

    /**
     * Tracks a screen view.
     */
    fun trackScreen(activity: Activity)

    /**
     * Tracks an event.
     */
    fun trackEvent(name: String?, category: String?, params: Map<String, Any>)

    fun flush()

}
