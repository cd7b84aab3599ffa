package app.checklist

import app.event3.KeyedPayload
import app.event3.ResourceEvent
import com.telretec.triple.api.model.response.ResourceType
import kotlinx.coroutines.flow.FlowCollector

internal class ReplyCountCollector(
    private val fragment: ReviewListFragment
) : FlowCollector<KeyedPayload<*>> {

    override suspend fun emit(value: KeyedPayload<*>) = handleReplyCount(value)

    private suspend fun handleReplyCount(
        event: KeyedPayload<*>
    ) {
        // Only the two reply count keys matter; other payloads return early.
        if (event.key != "replyCountIncrease" && event.key != "replyCountDecrease") {
            return
        }
        // Payloads whose value is not a ResourceEvent are ignored.
        val resourceEvent = event.value as? ResourceEvent ?: return
        if (resourceEvent.resourceType != ResourceType.REVIEW) {
            return
        }
        val resourceId = resourceEvent.resourceId
        // Uses the same fragment hooks as ADDED and DELETED replies, so both sources update a
        // review alike.
        if (event.key == "replyCountIncrease") {
            fragment.onReviewCreated(resourceId)
        } else {
            fragment.onReviewDeleted(resourceId)
        }
    }
}
