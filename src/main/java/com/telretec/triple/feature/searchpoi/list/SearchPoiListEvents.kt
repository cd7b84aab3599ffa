/*
 * Callbacks the list raises for POI taps, bookmark actions and more-button filter toggles.
 */
package com.telretec.triple.feature.searchpoi.list

import app.spot.ListItem.MoreButtonItem
import app.spot.ListItem.PoiItem

internal interface SearchPoiListEvents {

    fun onPoiClicked(model: PoiItem)

    fun onFilterChanged(model: MoreButtonItem)

    fun onPoiBookmarked(model: PoiItem)
}
