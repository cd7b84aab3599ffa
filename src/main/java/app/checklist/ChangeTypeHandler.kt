/*
 * Routes review reply events to the fragment: added replies go to its creation handler and deleted
 * ones to its deletion handler, each with the resource id.
 */
package app.checklist

import app.event3.ChangeType
import app.event3.ReplyEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeTypeHandler(
    private val fragment: ReviewListFragment
) : FlowCollector<ReplyEvent.ReviewReply> {

    override suspend fun emit(value: ReplyEvent.ReviewReply) = handleChange(value)

    private suspend fun handleChange(
        event: ReplyEvent.ReviewReply
    ) {
        // Any other change type falls into the empty branch and is ignored.
        when (event.type) {
            ChangeType.ADDED -> fragment.onReviewCreated(event.resourceId)
            ChangeType.DELETED -> fragment.onReviewDeleted(event.resourceId)
            else -> {
            }
        }
    }
}
