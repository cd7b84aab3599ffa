package com.telretec.triple.feature.searchpoi.map

import app.di2.ResourceIds2
import app.spot.ListItem
import app.spot.SpotFactory
import app.search3.SelectedItemUiModel
import kotlinx.coroutines.flow.FlowCollector

class SearchResultCollector(private val activity: SearchPoiMapActivity) : FlowCollector<SelectedItemUiModel> {

    private fun updateEmptyState(activity: SearchPoiMapActivity, list: List<ListItem>): Unit = with(activity) {
        val bottom = navigationBarHeight
        onSheetHeightChanged(bottom, list.isNotEmpty())
        searchSheetController.setHasSelection(hasSelection = list.isNotEmpty())
        if (list.isNotEmpty()) {
            // Runs only when at least one item is selected; the argument is the last index, size
            // minus one.
            binding.selectedRecycler.L1(list.size - 1)
        }

        val isCollapsed = searchSheetController.sheetState == 4
        // The peek is hidden on a later post to the root view, not during this callback.
        if (list.isEmpty() && isCollapsed) {
            binding.root.post { resetPeek(activity) }
        }

        Unit
    }

    private fun resetPeek(activity: SearchPoiMapActivity): Unit = with(activity) {
        searchSheetController.hidePeek()
    }

    /**
     * Adds or removes the poi on the map depending on the update, then refreshes the count and
     * list.
     */
    suspend fun handleUpdate(update: SelectedItemUiModel) {
        val spot = SpotFactory.fromPoi(data = update.poi)
        val list = update.items

        if (update.isAdded) {
            activity.searchMapController.addPoi(spot)
        } else {
            activity.searchMapController.removePoi(spot = spot)
        }

        activity.binding.resultCountText.text = activity.getString(ResourceIds2.add_poi_bottom_sheet_result_with_count_fmt, activity.planDay, list.size)
        // The empty-state handling runs after the list is committed, so it reads the same list.
        activity.selectedPoiAdapter.submitList(list, { updateEmptyState(activity, list) })
    }

    override suspend fun emit(value: SelectedItemUiModel) {
        handleUpdate(value)
    }
}
