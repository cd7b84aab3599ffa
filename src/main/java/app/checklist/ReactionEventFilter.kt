/*
 * Forwards only review like events from an untyped stream to the wrapped collector and drops all
 * other values.
 */
package app.checklist

import app.event3.LikeEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ReactionEventFilter(
    private val collector: FlowCollector<LikeEvent.ReviewLikeEvent>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is LikeEvent.ReviewLikeEvent) {
            collector.emit(value)
        }
    }
}
