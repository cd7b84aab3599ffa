package com.telretec.triple.feature.community.presentation.activity

import app.event3.LikeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops every upstream value except LikeEvent.PostLikeEvent, which passes through unchanged.
 */
internal class CommunityLikeFilter<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is LikeEvent.PostLikeEvent) {
            downstream.emit(value as T)
        }
    }
}
