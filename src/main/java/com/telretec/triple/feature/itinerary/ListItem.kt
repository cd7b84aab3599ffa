package com.telretec.triple.feature.itinerary

import share.BaseItem

/**
 * Sealed, so subclasses must live in this package and module. itemKey returns the id given here,
 * for example "title".
 */
sealed class ListItem(
    private val id: String
) : BaseItem(id) {

    override fun itemKey(): String {
        return id
    }
}
