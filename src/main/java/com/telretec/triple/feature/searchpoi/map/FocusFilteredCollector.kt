/*
 * Focus is checked on the activity's binding at each emission, so events that arrive after focus
 * moves away are dropped rather than held.
 */
package com.telretec.triple.feature.searchpoi.map

import bottomsheet.g_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards events only while the search input has focus.
 */
class FocusFilteredCollector(
    private val downstream: FlowCollector<g_2>,
    private val activity: SearchPoiMapActivity,
) : FlowCollector<g_2> {
    override suspend fun emit(value: g_2) {
        if (SearchPoiMapActivity.bindingOf(activity).searchInput.hasFocus()) {
            downstream.emit(value)
        }
    }
}
