package app.checklist

import app.event3.LikeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReactionEventFlow(
    private val upstream: Flow<Any>
) : Flow<LikeEvent.ItemLikeEventE> {

    /**
     * Each collect subscribes upstream anew and forwards only ItemLikeChanged events.
     */
    override suspend fun collect(
        collector: FlowCollector<LikeEvent.ItemLikeEventE>
    ) {
        upstream.collect(
            ReactionEventFilter(collector)
        )
    }
}
