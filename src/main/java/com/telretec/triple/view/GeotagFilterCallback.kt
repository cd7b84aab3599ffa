/*
 * Applies a location-filter selection to the map screen. It stores the chosen geotags and range on
 * the LocationItem, refreshes range UI and find-again state, tells the map strategy the condition
 * changed, switches the camera to ANIMATE_TO and records an analytics action.
 */
package com.telretec.triple.view

import analytics3.FaParam
import app.dialog.LocationFilterFragment
import app.filter.LocationItem
import app.resources.StringIds
import com.telretec.triple.api.model.response.NamedGeotag

class GeotagFilterCallback(
    private val locationItem: LocationItem,
    private val activity: MapsActivity,
) : LocationFilterFragment.OnSelectedListener {

    override fun onSelected(selectedGeotags: List<NamedGeotag>?, selectedRange: Int?) {
        locationItem.setSelectedGeotags(selectedGeotags)
        locationItem.setSelectedRange(selectedRange)
        // A null range leaves the range UI untouched, and a null or empty geotag list leaves the
        // find-again state as it was.
        if (selectedRange != null) {
            activity.updateRangeUi()
        }
        if (!selectedGeotags.isNullOrEmpty()) {
            activity.findAgainState.reset()
        }
        activity.mapStrategy.onConditionSelected(locationItem)
        activity.setCameraMode(MapsActivity.CameraMoveMode.ANIMATE_TO)
        locationItem.trackAction(
            activity.analytics,
            activity.getString(StringIds.locationFilterAction),
            FaParam("selected" to activity.mapStrategy.activeConditionKey),
        )
    }
}
