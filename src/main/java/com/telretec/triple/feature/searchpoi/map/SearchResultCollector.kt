/*
 * Updates the activity's map, search sheet and selected-items list from selection changes and
 * search results. Each selection change adds or removes a POI on the map and sets the count label.
 * It then submits the new list and adjusts the sheet once the adapter commits it. ResultsCollector
 * applies a sheet preset around the map update, then switches to the recommend tab.
 */
package com.telretec.triple.feature.searchpoi.map

import com.telretec.triple.R
import app.di2.ResourceIds2
import app.spot.ListItem
import app.spot.SpotFactory
import app.search3.SelectedItemUiModel
import kotlinx.coroutines.flow.FlowCollector
import app.search3.SearchPoiTabModel
import app.search4.SearchState
import app.spot.Spot

class SearchResultCollector(private val activity: SearchPoiMapActivity) : FlowCollector<SelectedItemUiModel> {

    /**
     * Runs after the adapter commits the list. A non-empty list marks a selection and scrolls to
     * the last item; for example, 3 items scroll to position 2.
     */
    private fun updateEmptyState(activity: SearchPoiMapActivity, list: List<ListItem>): Unit = with(activity) {
        val bottom = navigationBarHeight
        onSheetHeightChanged(bottom, list.isNotEmpty())
        searchSheetController.setHasSelection(hasSelection = list.isNotEmpty())
        if (list.isNotEmpty()) {
            binding.selectedRecycler.smoothScrollToPosition(list.size - 1)
        }

        val isCollapsed = searchSheetController.sheetState == 4
        if (list.isEmpty() && isCollapsed) {
            // Posted to the root view, so hiding the peek runs in a later pass, not inside the
            // commit callback.
            binding.root.post { resetPeek(activity) }
        }

        Unit
    }

    private fun resetPeek(activity: SearchPoiMapActivity): Unit = with(activity) {
        searchSheetController.hidePeek()
    }

    suspend fun handleUpdate(update: SelectedItemUiModel) {
        val spot = SpotFactory.fromPoi(data = update.poi)
        val list = update.items

        // isAdded chooses between add and remove for a spot built fresh from the update's POI.
        if (update.isAdded) {
            activity.searchMapController.addPoi(spot)
        } else {
            activity.searchMapController.removePoi(spot = spot)
        }

        // The count uses the submitted list's size and is set before the adapter commits that
        // list.
        activity.binding.resultCountText.text = activity.getString(R.string.add_poi_bottom_sheet_result_with_count_fmt, activity.planDay, list.size)
        activity.selectedPoiAdapter.submitList(list, { updateEmptyState(activity, list) })
    }

    override suspend fun emit(value: SelectedItemUiModel) {
        handleUpdate(value)
    }

    // Applies the search results (destination and recommended spots) to the sheet and the map.
    class ResultsCollector(
        private val activity: SearchPoiMapActivity,
    ) : FlowCollector<Triple<Boolean, List<Spot>, List<Spot>>> {

        override suspend fun emit(value: Triple<Boolean, List<Spot>, List<Spot>>) {
            this.collectResults(value)
        }

        suspend fun collectResults(results: Triple<Boolean, List<Spot>, List<Spot>>) {
            val destSpots = results.second
            val recommendedSpots = results.third

            val searchSheetController = SearchPoiMapActivity.searchSheetControllerOf(activity)
            // The map update is passed as the preset's block, so its timing follows applyPreset.
            // The Triple's first flag is not read here.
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
            // Copies of both lists are passed, so later changes to the source lists do not reach
            // the map controller.
            mapController.updateResults(destSpots.toList(), recommendedSpots.toList(), true)
        }
    }
}
