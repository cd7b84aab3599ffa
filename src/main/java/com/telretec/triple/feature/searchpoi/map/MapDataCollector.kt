/*
 * Applies each non-null emitted destination to the activity's search map controller; a null value
 * is ignored and leaves the map unchanged.
 */
package com.telretec.triple.feature.searchpoi.map

import app.config.Destination
import kotlinx.coroutines.flow.FlowCollector

internal class MapDataCollector(
    private val activity: SearchPoiMapActivity,
) : FlowCollector<Destination?> {

    override suspend fun emit(value: Destination?) {
        this.collectItem(value)
    }

    suspend fun collectItem(item: Destination?) {
        if (item != null) {
            SearchPoiMapActivity.searchMapControllerOf(activity).applyDestination(item)
        }
    }
}
