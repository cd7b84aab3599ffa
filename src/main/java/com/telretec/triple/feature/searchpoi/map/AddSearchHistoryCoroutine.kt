/*
 * Turns the held spot into a search history entry, tagged with the view model's trip id and
 * current region at call time, and saves it through the repository.
 */
package com.telretec.triple.feature.searchpoi.map

import app.search3.toSearchPoiHistoryEntity
import app.spot.Spot

class AddSearchHistoryCoroutine(
    private val spot: Spot,
    private val viewModel: SearchPoiMapViewModel
) {
    suspend operator fun invoke() {
        val entity = spot.toSearchPoiHistoryEntity(viewModel.tripId, viewModel.currentRegion)
        viewModel.searchHistoryRepository.addSearchPoiHistory(entity)
    }
}
