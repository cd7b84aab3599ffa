/*
 * Turns reply-change events into tag-count updates on the itinerary list: ADDED increments and
 * DELETED decrements the count for the event's resource id, and any other change type does
 * nothing.
 */
package app.checklist

import app.event3.ChangeType
import app.event3.ReplyEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ListChangeCollector(private val fragment: ItineraryListFragment) : FlowCollector<ReplyEvent.Changed> {

    override suspend fun emit(value: ReplyEvent.Changed) {
        when (value.type) {
            ChangeType.ADDED -> {
                this.fragment.incrementTagCountFor(value.resourceId)
            }

            ChangeType.DELETED -> {
                this.fragment.decrementTagCountFor(value.resourceId)
            }

            else -> {}
        }
    }
}
