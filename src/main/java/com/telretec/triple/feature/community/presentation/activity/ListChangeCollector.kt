/*
 * Keeps the feed adapter's reply counts in step with reply events: ADDED raises and DELETED lowers
 * the count for the event's resourceId.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.event3.ChangeType
import app.event3.ReplyEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ListChangeCollector(private val activity: CommunitySearchResultActivity) : FlowCollector<ReplyEvent.CommunityReply> {

    override suspend fun emit(value: ReplyEvent.CommunityReply) {
        // Any other change type leaves the counts untouched.
        when (value.type) {
            ChangeType.ADDED -> {
                activity.feedAdapter.incrementReplyCount(value.resourceId)
            }

            ChangeType.DELETED -> {
                activity.feedAdapter.decrementReplyCount(value.resourceId)
            }

            else -> {}
        }
    }
}
