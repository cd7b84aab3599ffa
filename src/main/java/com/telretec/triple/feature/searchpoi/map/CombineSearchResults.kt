/*
 * Packs the resolved flag, the given spots and spots built from the list's PoiItem entries into
 * one Triple, in that order.
 */
package com.telretec.triple.feature.searchpoi.map

import app.spot.ListItem
import app.spot.Spot
import app.spot.SpotFactory

internal class CombineSearchResults {

    suspend fun createAndInvoke(
        spots: List<Spot>,
        listItems: List<ListItem>,
        isResolved: Boolean,
    ): Triple<Boolean, List<Spot>, List<Spot>> {
        // Get POI items from listItems
        val poiItems = listItems.filterIsInstance<ListItem.PoiItem>()
        // Order is kept, and other item kinds yield no spot.
        val poiSpots = poiItems.map { SpotFactory.fromPoiItem(it) }

        return Triple(isResolved, spots, poiSpots)
    }
}
