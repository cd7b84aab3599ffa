/*
 * Narrows an untyped event flow to review like events; each collection wraps the collector in a
 * new ReactionEventFilter.
 */
package app.checklist

import app.event3.LikeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReactionEventFlow(
    private val upstream: Flow<Any>
) : Flow<LikeEvent.ReviewLikeEvent> {

    override suspend fun collect(
        collector: FlowCollector<LikeEvent.ReviewLikeEvent>
    ) {
        upstream.collect(
            ReactionEventFilter(collector)
        )
    }
}
