/*
 * Callback that reloads the map screen's data with the camera mode fixed at construction.
 */
package com.telretec.triple.view

class RetryAction(
    private val activity: MapsActivity,
    private val mode: MapsActivity.CameraMoveMode,
) : () -> Unit {
    override fun invoke() {
        activity.loadData(mode)
    }
}
