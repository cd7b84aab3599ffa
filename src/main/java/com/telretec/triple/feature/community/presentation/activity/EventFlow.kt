/*
 * Narrows an untyped event stream to PostLikeEvent: each collect re-collects the source through an
 * EventFilterCollector around the downstream collector.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.event3.LikeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlow(private val source: Flow<Any>) : Flow<LikeEvent.PostLikeEvent> {

    override suspend fun collect(collector: FlowCollector<LikeEvent.PostLikeEvent>) {
        source.collect(EventFilterCollector(collector))
    }
}
