/*
 * Redraws POI markers on the activity's map from the given spots each time a value is emitted, and
 * does nothing while no map is available. When the POI pager has pages, it selects the first one
 * and moves the camera according to the mode.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.FlowCollector
import app.spot.Spot

class PoisOnMapCollector(
    private val activity: MapsActivity,
    private val spots: List<Spot>,
    private val mode: MapsActivity.CameraMoveMode
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        handleVisibility(value)
    }

    private fun handleVisibility(visible: Boolean): Unit =
        with(activity) {
            val map = getMap() ?: return
            clearPoiMarkers()

            val mapSpotSource = getMapSpotSource()
            val markers = mapSpotSource.createMarkers(map, spots)
            setMarkers(markers)

            // A missing pager counts as zero pages, and any mode other than the two checked leaves
            // the camera unchanged.
            if ((getPoiPage()?.size() ?: 0) > 0) {
                setSelectedPage(0)
                if (mode == MapsActivity.CameraMoveMode.ANIMATE_TO) {
                    animateToPois(spots)
                } else if (mode == MapsActivity.CameraMoveMode.MOVE_TO) {
                    moveToPois(spots)
                }
            }
        }
}
