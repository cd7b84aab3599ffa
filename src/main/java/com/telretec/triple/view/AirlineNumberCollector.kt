/*
 * Refreshes the activity's submit-allowed flag whenever the flight-number text changes.
 */
package com.telretec.triple.view

internal class AirlineNumberCollector(
    private val activity: SearchAirlineActivity,
) {
    fun collect() {
        activity.updateSubmitEnabled()
    }
}
