package app.checklist

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import app.logic.AnalyticsTracker

/**
 * The open and close events carry deviceId under "nol_device_id". The screen view event is tracked
 * with no parameters.
 */
class DeviceAnalyticsTracker(
    analyticsLogic: AnalyticsTracker,
    screenCategory: Int,
    private val deviceId: String
) : PlaceSearchAnalytics {

    private val analytics = AnalyticsEventSender(analyticsLogic, screenCategory)

    override fun trackDeviceOpen() {
        analytics.send(ResourceIds2.deviceOpenEvent, FaParam("nol_device_id" to deviceId))
    }

    override fun trackDeviceClose() {
        analytics.send(ResourceIds2.deviceCloseEvent, FaParam("nol_device_id" to deviceId))
    }

    override fun trackScreenView() {
        analytics.track(ResourceIds2.screenViewEvent)
    }

    override fun trackMethodSelected(method: String, hasLastLoginBadge: Boolean) {
        analytics.send(ResourceIds2.methodSelectedEvent, FaParam(
            "method" to method,
            "last_login_badge" to if (hasLastLoginBadge) "on" else "off"
        ))
    }
}
