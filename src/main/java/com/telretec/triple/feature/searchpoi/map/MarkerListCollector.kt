/*
 * Shows each emitted list of items on the activity as search POIs, passing true as the flag on
 * every call.
 */
package com.telretec.triple.feature.searchpoi.map

import kotlinx.coroutines.flow.FlowCollector
import app.spot.ListItem

internal class MarkerListCollector(
    private val activity: SearchPoiMapActivity,
) : FlowCollector<List<ListItem>> {

    override suspend fun emit(value: List<ListItem>) {
        this.collectMarkers(value)
    }

    suspend fun collectMarkers(items: List<ListItem>) {
        SearchPoiMapActivity.showSearchPoisOf(activity, items, true)
    }
}
