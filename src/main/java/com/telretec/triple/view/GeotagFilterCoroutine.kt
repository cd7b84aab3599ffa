/*
 * Suspend block that shows the geotag selection dialog and applies its result to the GeotagItem.
 * The dialog gets the geotag list, the current selection's id and whether the map is in
 * search-result-list mode. Afterwards the selection is stored, the camera set to ANIMATE_TO and
 * the choice tracked.
 */
package com.telretec.triple.view

import analytics3.FaParam
import app.filter.GeotagItem
import app.resources.StringIds
import kotlinx.coroutines.CoroutineScope
import map.strategy.SearchResultListMapStrategy

class GeotagFilterCoroutine(
    private val geotagItem: GeotagItem,
    private val activity: MapsActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentGeotagId = geotagItem.selectedGeotag?.id
        val isSearchResultListMapStrategy = activity.mapStrategy is SearchResultListMapStrategy
        val geotag = activity.destinationLogic.showGeotagSelectDialog(
            activity.supportFragmentManager,
            geotagItem.geotagList,
            currentGeotagId,
            isSearchResultListMapStrategy,
        )
        // Find-again state resets only when a different, non-null geotag is picked; a null result
        // still clears the selection on the next line.
        if (geotag != null &&
            geotagItem.selectedGeotag != geotag
        ) {
            activity.findAgainState.reset()
        }
        geotagItem.selectedGeotag = geotag
        activity.setCameraMode(MapsActivity.CameraMoveMode.ANIMATE_TO)
        // With no geotag selected, analytics records the default name string.
        val geotagName = geotag?.name ?: activity.getString(StringIds.defaultGeotagName)
        geotagItem.trackAction(
            activity.analytics,
            activity.getString(StringIds.geotagFilterAction),
            FaParam("selected" to geotagName),
        )
    }
}
