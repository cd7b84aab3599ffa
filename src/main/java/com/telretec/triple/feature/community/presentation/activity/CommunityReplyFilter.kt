/*
 * Forwards only ReplyEvent.CommunityReply values to the wrapped collector, silently dropping every
 * other upstream event, so downstream sees community replies only.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.event3.ReplyEvent
import kotlinx.coroutines.flow.FlowCollector

internal class CommunityReplyFilter<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is ReplyEvent.CommunityReply) {
            downstream.emit(value as T)
        }
    }
}
