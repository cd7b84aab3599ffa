/*
 * Keeps the feed adapter's counts in step with community reply events, adjusting the count of the
 * resource each event names.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.event3.ChangeType
import app.event3.ReplyEvent
import kotlinx.coroutines.flow.FlowCollector

internal class CommunityReplyHandler(
    private val activity: CommunityActivity
) : FlowCollector<ReplyEvent.CommunityReply> {

    private suspend fun handleEvent(value: ReplyEvent.CommunityReply): Unit = with(activity) {
        // ADDED calls increaseCount and DELETED calls decreaseCount on resourceId; any other
        // change type is ignored.
        when (value.type) {
            ChangeType.ADDED -> feedAdapter.increaseCount(value.resourceId)
            ChangeType.DELETED -> feedAdapter.decreaseCount(value.resourceId)
            else -> {}
        }
    }

    override suspend fun emit(value: ReplyEvent.CommunityReply) = handleEvent(value)
}
