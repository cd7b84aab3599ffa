/*
 * Passes on only review reply events from an untyped stream and silently drops every other value.
 */
package app.checklist

import app.event3.ReplyEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeEventFilter(
    private val collector: FlowCollector<ReplyEvent.ReviewReply>
) : FlowCollector<Any> {

    override suspend fun emit(
        value: Any
    ) {
        if (value is ReplyEvent.ReviewReply) {
            collector.emit(value)
        }
    }
}
