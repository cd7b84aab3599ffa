/*
 * Callback that draws lodging markers for a fixed spot list, skipping the call while the
 * activity's map is null.
 */
package com.telretec.triple.view

import app.spot.Spot

class ShowLodgingsAction(
    private val activity: MapsActivity,
    private val list: List<Spot>,
) : () -> Unit {
    override fun invoke() {
        if (activity.map != null) {
            activity.showLodgingMarkers(list)
        }
    }
}
