/*
 * Moves the camera to the user's location; once that finishes, the callback marks find-again as
 * holding, updates the range UI and sets camera mode HOLD.
 */
package com.telretec.triple.view

class LoadSearchAroundCoroutine(
    private val activity: MapsActivity,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        activity.setCameraToMyLocation {
            activity.findAgainState.isHolding = true
            activity.updateRangeUi()
            activity.setCameraMode(MapsActivity.CameraMoveMode.HOLD)
        }
    }
}
