/*
 * Narrows an untyped flow to review reply events, wrapping each collector in a new
 * ChangeEventFilter on every collection.
 */
package app.checklist

import app.event3.ReplyEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeEventFlow(
    private val upstream: Flow<Any>
) : Flow<ReplyEvent.ReviewReply> {

    override suspend fun collect(collector: FlowCollector<ReplyEvent.ReviewReply>) =
        upstream.collect(ChangeEventFilter(collector))
}
