/*
 * Logs a screen-resolution analytics event only when the activity's resolution differs, by
 * data-class equality, from the last one this instance recorded.
 */
package app.screen

import android.app.Activity
import app.logic.AnalyticsTracker
import app.logic.DeviceLogic
import res.R

class ScreenResolutionTracker(private val deviceLogic: DeviceLogic, private val analytics: AnalyticsTracker) {
    private var lastResolution: ScreenResolution? = null

    fun trackResolution(activity: Activity) {
        val resolution = deviceLogic.getScreenResolution(activity)
        if (resolution != lastResolution) {
            // The first call logs the initial type. Later calls with a different value, such as a
            // new width, log the changed type.
            val typeResId = if (lastResolution == null) R.string.screen_resolution_initial else R.string.screen_resolution_changed
            lastResolution = resolution
            analytics.logResourceEvent(R.string.screen_resolution, typeResId, resolution.toProperties())
        }
    }
}
