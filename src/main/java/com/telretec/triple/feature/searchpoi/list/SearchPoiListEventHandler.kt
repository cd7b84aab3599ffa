/*
 * Turns list events into view model calls, then logs each one to the tracker. getQuery is called
 * at event time, so each log records the current query.
 */
package com.telretec.triple.feature.searchpoi.list

import trip.poi.events.PoiSearchTracker
import app.spot.ListItem.MoreButtonItem
import app.spot.ListItem.PoiItem

internal class SearchPoiListEventHandler(
    private val viewModel: SearchPoiListViewModel,
    private val eventLogger: PoiSearchTracker,
    private val getQuery: () -> String,
) : SearchPoiListEvents {

    override fun onPoiClicked(model: PoiItem) {
        viewModel.onPoiClicked(model)

        eventLogger.trackPoiOpened(getQuery(), model)
    }

    override fun onFilterChanged(model: MoreButtonItem) {
        viewModel.replaceMoreItem(model)

        // Filter toggles still update the list, but they are not logged when the view model has no
        // destination.
        viewModel.getDestinationOrNull()?.also {
            eventLogger.trackFoldingToggled(
                foldingStatus = model.foldingStatus,
                itemType = model.moreItemsType,
                destination = it,
            )
        }
    }

    override fun onPoiBookmarked(model: PoiItem) {
        // A bookmark goes through onPoiSelected and is logged as a selection.
        viewModel.onPoiSelected(model)

        eventLogger.trackPoiSelected(getQuery(), model)
    }
}
