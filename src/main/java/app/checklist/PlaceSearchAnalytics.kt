/*
 * Declares the place-search analytics events that DeviceAnalyticsTracker sends.
 */
package app.checklist

interface PlaceSearchAnalytics {
    fun trackDeviceOpen()
    fun trackDeviceClose()
    fun trackScreenView()
    fun trackMethodSelected(method: String, hasLastLoginBadge: Boolean)
}
