/*
 * Closed set of itinerary list rows; itemKey returns the same id given to BaseItem.
 */
package com.telretec.triple.feature.itinerary

import share.BaseItem

sealed class ItineraryListItem(
    override val id: String
) : BaseItem(id) {

    fun itemKey(): String {
        return id
    }
}
