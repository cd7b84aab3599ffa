/*
 * Hands each emitted list of tab models to the activity's saved place adapter through setItems,
 * with emit forwarding straight to updatePlaces.
 */
package com.telretec.triple.feature.searchpoi.map

import app.search3.SearchPoiTabModel
import kotlinx.coroutines.flow.FlowCollector

class PlaceListCollector(private val activity: SearchPoiMapActivity) : FlowCollector<List<SearchPoiTabModel>> {

    suspend fun updatePlaces(list: List<SearchPoiTabModel>) {
        activity.savedPlaceAdapter.setItems(list)
    }

    override suspend fun emit(value: List<SearchPoiTabModel>) {
        updatePlaces(value)
    }
}
