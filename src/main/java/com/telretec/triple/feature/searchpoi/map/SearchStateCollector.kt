/*
 * Applies each emitted search result to the screen. The items go to the result adapter and the
 * search text is mirrored into the query observable. The sheet's empty and no-result flags are
 * set, and the sheet and map pins are then adjusted by search type.
 */
package com.telretec.triple.feature.searchpoi.map

import app.search3.SearchResultUiModel
import app.search3.SearchType
import app.search4.SearchState
import app.spot.ListItem
import kotlinx.coroutines.flow.FlowCollector

class SearchStateCollector(private val activity: SearchPoiMapActivity) : FlowCollector<SearchResultUiModel> {

    private fun scrollToStart(activity: SearchPoiMapActivity): Unit = with(activity) {
        binding.searchRecycler.scrollToPosition(0)
    }

    private fun showPlaces(activity: SearchPoiMapActivity, list: List<ListItem>): Unit = with(activity) {
        showSearchPois(items = list, shouldZoom = true)
        Unit
    }

    suspend fun handleSearchState(result: SearchResultUiModel) = with(activity) {
        val list = result.items
        val searchType = result.searchType

        val sheet = searchSheetController
        val hasQuickSearch = searchViewModel.quickSearch != null
        // These flags split an empty list by quick search. With a quick search active it counts as
        // empty, and without one it counts as no result, except that HISTORY never shows no
        // result.
        val empty = list.isEmpty() && hasQuickSearch
        val noResult = list.isEmpty() && searchType != SearchType.HISTORY && !hasQuickSearch

        searchResultAdapter.submitList(list, { scrollToStart(activity) })
        searchQuery.observable().setValue(searchText)

        sheet.setEmpty(isEmpty = empty)
        sheet.setNoResult(noResult = noResult)

        when (searchType) {
            SearchType.AUTO_SEARCH -> {
                // The sheet is shown shrunk only when there are items and it is still in the
                // Searching state. The pins are shown without zooming.
                val isShrunk = list.isNotEmpty() && sheet.state.value is SearchState.Searching
                sheet.updateSheet(isShown = isShrunk, isShrunk = isShrunk, autoScroll = true)
                showSearchPois(items = list, shouldZoom = false)
            }
            SearchType.ACTION_SEARCH -> {
                sheet.updateSheet(isShown = false, isShrunk = false, autoScroll = true)
                // For ACTION_SEARCH this test is the negation of noResult. So with no items and no
                // quick search, the sheet does not move to the result state and no pins are shown.
                if (!(list.isEmpty() && !hasQuickSearch)) {
                    sheet.setState(SearchState.SearchResult(6), callback = { showPlaces(activity, list) })
                }
            }
            SearchType.HISTORY -> {
                sheet.updateSheet(isShown = false, isShrunk = false, autoScroll = true)
            }
            SearchType.AROUND_SEARCH -> {
                showSearchPois(items = list, shouldZoom = false)
            }
        }

        // The custom place item is tracked whenever it appears in the list, whatever the search
        // type.
        if (list.any { it is ListItem.AddCustomPoiItem }) {
            searchTracker.trackCustomPoiShown()
        }

        Unit
    }

    override suspend fun emit(value: SearchResultUiModel) {
        handleSearchState(value)
    }
}
