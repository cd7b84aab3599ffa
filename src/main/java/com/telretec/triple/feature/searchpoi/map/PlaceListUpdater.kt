/*
 * Pushes each emitted list into the preset place adapter with a scroll to the top as the submit
 * callback. On the MY_PLACE tab it records the item count, then marks the sheet empty or not.
 */
package com.telretec.triple.feature.searchpoi.map

import androidx.recyclerview.widget.LinearLayoutManager
import app.search3.SearchPoiTabModel
import app.spot.ListItem
import kotlinx.coroutines.flow.FlowCollector

class PlaceListUpdater(
    private val activity: SearchPoiMapActivity
) : FlowCollector<List<ListItem>> {

    private fun scrollToTop(activity: SearchPoiMapActivity): Unit = with(activity) {
        // as? yields null for any other layout manager, and the scroll is then skipped.
        val layoutManager = binding.placeRecycler.layoutManager as? LinearLayoutManager
        layoutManager?.scrollToPositionWithOffset(0, 0)
        Unit
    }

    suspend fun submitPlaces(list: List<ListItem>) {
        activity.presetPoiAdapter.submitList(list, { scrollToTop(activity) })

        // Only a non-empty list on the MY_PLACE tab is counted, so an empty list there records
        // nothing.
        if (activity.searchViewModel.searchTab == SearchPoiTabModel.SearchPoiTab.MY_PLACE && list.isNotEmpty()) {
            activity.searchTracker.trackCount(count = list.size)
        }

        activity.searchSheetController.setEmptyState(isEmpty = list.isEmpty())
    }

    override suspend fun emit(value: List<ListItem>) {
        submitPlaces(value)
    }
}
