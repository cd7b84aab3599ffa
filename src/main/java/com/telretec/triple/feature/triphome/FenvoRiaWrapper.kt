/*
 * Forwards adapter access, width and span updates, refresh and emptiness checks to the wrapped
 * CardAdapter.
 */
package com.telretec.triple.feature.triphome

import card.CardAdapter

internal class FenvoRiaWrapper(private val fenvoRia: CardAdapter) {

    fun getAdapter() = fenvoRia.asAdapterDelegate()

    fun updateLayout(screenWidthDp: Int, spanCount: Int) {
        fenvoRia.updateScreenWidth(screenWidthDp, spanCount)
    }

    suspend fun refresh() {
        fenvoRia.reloadIfNotEmpty()
    }

    fun isEmpty() = fenvoRia.isEmpty()

}
