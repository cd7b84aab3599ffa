/*
 * Passes each post-like event to the activity's feed adapter through applyBookmarkEvent. The next
 * event is delivered only after that call finishes.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.event3.LikeEvent
import kotlinx.coroutines.flow.FlowCollector

class SubmitResultCollector(
    private val activity: CommunityActivity
) : FlowCollector<LikeEvent.PostLikeEvent> {

    override suspend fun emit(value: LikeEvent.PostLikeEvent) {
        submitResult(value)
    }

    private fun submitResult(event: LikeEvent.PostLikeEvent) = with(activity) {
        feedAdapter.applyBookmarkEvent(event)
    }
}
