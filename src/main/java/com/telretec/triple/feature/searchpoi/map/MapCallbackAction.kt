/*
 * Retry step handed over by MapDataErrorHandler; it reloads the activity's map data.
 */
package com.telretec.triple.feature.searchpoi.map

internal class MapCallbackAction(
    private val activity: SearchPoiMapActivity,
) : Function0<Unit> {
    override fun invoke() {
        SearchPoiMapActivity.loadMapDataFor(activity)
    }
}
