package com.telretec.triple.feature.community.presentation.activity

import app.event3.LikeEvent
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(private val activity: CommunitySearchResultActivity)
    : FlowCollector<LikeEvent.PostLikeEvent> {

    /**
     * Like events are applied to the feed adapter one at a time, in arrival order.
     */
    override suspend fun emit(value: LikeEvent.PostLikeEvent) {
        activity.feedAdapter.updateLikeStatus(value)
    }
}
