/*
 * Turns a fixed category string resource and a per-call action string resource into an FaEvent
 * with optional parameters, then passes it to Analytics.track. Both names are looked up on every
 * send and are not cached.
 */
package analytics2

import analytics3.FaEvent
import analytics3.FaParam
import android.content.res.Resources
import androidx.annotation.StringRes
import app.analytics3.Analytics
import app.logic.AnalyticsTracker

class AnalyticsEventSender(private val analytics: AnalyticsTracker, @StringRes private val category: Int) {
    fun getResourceString(@StringRes resId: Int): String {
        return analytics.getResources().getString(resId)
    }

    fun send(@StringRes action: Int, faParam: FaParam? = null) {
        send(analytics.getResources(), action, faParam)
    }

    fun send(resources: Resources, @StringRes action: Int, faParam: FaParam?) {
        Analytics.track(FaEvent(resources.getString(category), resources.getString(action), faParam))
    }
}
