package com.telretec.triple.feature.searchpoi.map

import kotlinx.coroutines.flow.FlowCollector
import app.search3.SearchPoiTabModel
import app.search4.SearchState
import app.spot.Spot

internal class SearchResultCollector(
    private val activity: SearchPoiMapActivity,
) : FlowCollector<Triple<Boolean, List<Spot>, List<Spot>>> {

    override suspend fun emit(value: Triple<Boolean, List<Spot>, List<Spot>>) {
        this.collectResults(value)
    }

    /**
     * The first flag is ignored here; only the two spot lists are used.
     */
    suspend fun collectResults(results: Triple<Boolean, List<Spot>, List<Spot>>) {
        val destSpots = results.second
        val recommendedSpots = results.third

        val searchSheetController = SearchPoiMapActivity.searchSheetControllerOf(activity)
        // Map results are applied from the preset callback rather than directly, so they are tied
        // to the preset change.
        searchSheetController.applyPreset(SearchState.Preset(6)) {
            // Apply results to map controller
            applySearchResults(activity, destSpots, recommendedSpots)
        }
        searchSheetController.setTab(SearchPoiTabModel.SearchPoiTab.RECOMMEND)
        searchSheetController.updateSheet(false, false, true)
    }
    
    private fun applySearchResults(
        activity: SearchPoiMapActivity,
        destSpots: List<Spot>,
        recommendedSpots: List<Spot>
    ) {
        val mapController = SearchPoiMapActivity.searchMapControllerOf(activity)
        // Copies are passed, so later changes to the incoming lists do not reach the controller.
        mapController.updateResults(destSpots.toList(), recommendedSpots.toList(), true)
    }
}
