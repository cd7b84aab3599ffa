/*
 * Narrows an untyped event stream to CommunityReply: each collect re-collects the source through a
 * ListChangeFilterCollector around the downstream collector.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.event3.ReplyEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListChangeFlow(private val source: Flow<Any>) : Flow<ReplyEvent.CommunityReply> {

    override suspend fun collect(collector: FlowCollector<ReplyEvent.CommunityReply>) {
        source.collect(ListChangeFilterCollector(collector))
    }
}
