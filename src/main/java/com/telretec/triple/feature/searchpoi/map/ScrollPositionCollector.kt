/*
 * Scrolls the activity's place recycler to each emitted position, with emit passing the value
 * unchanged to scrollToPosition.
 */
package com.telretec.triple.feature.searchpoi.map

import kotlinx.coroutines.flow.FlowCollector

class ScrollPositionCollector(private val activity: SearchPoiMapActivity) : FlowCollector<Int> {

    suspend fun scrollToPosition(position: Int) {
        activity.binding.placeRecycler.scrollToPosition(position)
    }

    override suspend fun emit(value: Int) {
        scrollToPosition(position = value)
    }
}
