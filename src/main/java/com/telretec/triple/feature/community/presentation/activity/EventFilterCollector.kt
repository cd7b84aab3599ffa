/*
 * Passes only PostLikeEvent values from an untyped stream to the wrapped collector; every other
 * value is silently dropped.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.event3.LikeEvent
import kotlinx.coroutines.flow.FlowCollector

class EventFilterCollector(
    private val collector: FlowCollector<LikeEvent.PostLikeEvent>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is LikeEvent.PostLikeEvent) {
            collector.emit(value)
        }
    }
}
