package tracking2

import analytics2.AnalyticsEventSender
import analytics3.FaParam

/**
 * Subclasses share one sender, and both methods pass straight through to it with no checks.
 */
abstract class BaseTracker(private val userInteraction: AnalyticsEventSender) {

    /**
     * Get String from string resource
     *
     * @param resId resource id
     * @return The string from resource
     */
    fun getString(resId: Int): String {
        return userInteraction.getResourceString(resId)
    }

    /**
     * Track event
     *
     * @param action Action id (ResourceIds)
     * @param faParam the values of the parameters, or null
     */
    fun trackEvent(action: Int, faParam: FaParam? = null) {
        // faParam is handed on as given, null included.
        userInteraction.send(action, faParam)
    }

}
