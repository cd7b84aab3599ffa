/*
 * Hides the find-again button and shows a page of results in large open mode, passing the page's
 * cursor for the next fetch. With the custom POI flag enabled, the view model's current POI list
 * is passed as the existing items; otherwise that list is empty.
 */
package com.telretec.triple.feature.searchpoi.presenter

import result.PagedResult
import app.feature.selection.CardSize as SheetMode

internal class SearchResultUpdater(
    private val activity: SearchPoiActivity,
) {
    suspend operator fun invoke(pagedResult: PagedResult) {
        activity.setFindAgainVisible(false)
        val existingList = if (activity.getCustomPoiFlag().isEnabled()) {
            activity.getSearchViewModel().poiList.value
        } else {
            emptyList()
        }
        activity.getSearchResultAdapter().showResults(
            controller = activity.getMapController(),
            existingList = existingList.toMutableList(),
            newList = pagedResult.items().toMutableList(),
            mode = SheetMode.OPEN_LARGE,
            nextCursor = pagedResult.cursor(),
        )
    }
}
