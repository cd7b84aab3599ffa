/*
 * Sets the query on the search view model, then suspends until the result flow emits once. If that
 * result has items and the screen is in trip-plan mode, it locks the sheet at half-expanded with
 * dragging disabled.
 */
package com.telretec.triple.feature.searchpoi.presenter

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import search.SearchPoiType

internal class SearchQueryCollector(
    private val activity: SearchPoiActivity,
    private val query: String,
) {
    suspend operator fun invoke() {
        val searchViewModel = activity.getSearchViewModel()
        searchViewModel.setQuery(query)
        val firstResult = searchViewModel.resultFlow.take(1).first()
        if (firstResult.items().isNotEmpty() && activity.searchPoiType == SearchPoiType.TRIP_PLAN) {
            activity.getBottomSheetBehaviorInstance().isDraggable = false
            activity.getBottomSheetBehaviorInstance().state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }
}
