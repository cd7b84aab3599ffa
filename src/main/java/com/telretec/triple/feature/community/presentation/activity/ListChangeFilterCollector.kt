/*
 * Passes only CommunityReply values from an untyped stream to the wrapped collector; all other
 * values are dropped.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.event3.ReplyEvent
import kotlinx.coroutines.flow.FlowCollector

class ListChangeFilterCollector(
    private val collector: FlowCollector<ReplyEvent.CommunityReply>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is ReplyEvent.CommunityReply) {
            collector.emit(value)
        }
    }
}
