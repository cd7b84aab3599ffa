/*
 * Sends place-search screen events through one sender built from the given tracker and screen
 * category. It attaches the device id to open and close events, and the chosen method plus badge
 * state to method selections.
 */
package app.checklist

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import app.logic.AnalyticsTracker

class DeviceAnalyticsTracker(
    analyticsLogic: AnalyticsTracker,
    screenCategory: Int,
    private val deviceId: String
) : PlaceSearchAnalytics {

    private val analytics = AnalyticsEventSender(analyticsLogic, screenCategory)

    override fun trackDeviceOpen() {
        analytics.send(R.string.deviceOpenEvent, FaParam("nol_device_id" to deviceId))
    }

    override fun trackDeviceClose() {
        analytics.send(R.string.deviceCloseEvent, FaParam("nol_device_id" to deviceId))
    }

    override fun trackScreenView() {
        analytics.send(R.string.screenViewEvent)
    }

    override fun trackMethodSelected(method: String, hasLastLoginBadge: Boolean) {
        // The badge flag is sent as the text on or off rather than as a boolean.
        analytics.send(R.string.methodSelectedEvent, FaParam(
            "method" to method,
            "last_login_badge" to if (hasLastLoginBadge) "on" else "off"
        ))
    }
}
