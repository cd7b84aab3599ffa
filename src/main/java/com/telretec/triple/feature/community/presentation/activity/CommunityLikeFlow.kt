/*
 * Narrows an untyped event flow to post-like events by routing each collect through a
 * CommunityLikeFilter.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommunityLikeFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CommunityLikeFilter(collector))
    }
}
