/*
 * Turns screen views into ScreenNameEvents and suppresses repeats. Activity screens take their
 * name from a TokenProvider and their category from a ReferenceProvider or CodeProvider. Both
 * activity screens and explicit trackEvent calls pass one check against the last screen seen.
 */
package analytics.trackers

import android.app.Activity
import android.content.Context
import app.analytics5.ScreenNameEvent
import app.analytics3.Analytics
import app.analytics3.AnalyticsTracker
import app.analytics3.CodeProvider
import app.analytics3.ReferenceProvider
import app.analytics3.TokenProvider

class ScreenTracker(private val context: Context) : AnalyticsTracker {

    private var currentScreen: String? = null

    private val Activity.token: String?
        get() = (this as? TokenProvider)?.token

    /**
     * ReferenceProvider wins when an activity implements both; a CodeProvider's code is resolved
     * as a string resource.
     */
    private val Activity.reference: String?
        get() = when (this) {
            is ReferenceProvider -> reference
            is CodeProvider -> context.getString(code)
            else                 -> null
        }

    override fun trackEvent(name: String?, category: String?, params: Map<String, Any>) {
        sendScreenView(name, category, params)
    }

    override fun trackScreen(activity: Activity) {
        val name = activity.token
        val category = activity.reference
        sendScreenView(name, category, emptyMap())
    }

    /**
     * Clearing the last screen makes the next view of that same screen report again.
     */
    override fun flush() {
        currentScreen = null
    }

    private fun sendScreenView(screenName: String?, screenCategory: String?, params: Map<String, Any>) {
        if (screenName != null && isNewScreen(screenName)) {
            val event = ScreenNameEvent(screenName, screenCategory, params)
            Analytics.track(event)
        }
        // Updated even for a null name, so showing A, then an activity with no token, then A again
        // sends A twice.
        currentScreen = screenName
    }

    private fun isNewScreen(screenName: String) = screenName != currentScreen
}
