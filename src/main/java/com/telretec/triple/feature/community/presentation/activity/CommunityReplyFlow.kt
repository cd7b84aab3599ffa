/*
 * Narrows an untyped event flow to community reply events by routing each collect through a
 * CommunityReplyFilter.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommunityReplyFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CommunityReplyFilter(collector))
    }
}
