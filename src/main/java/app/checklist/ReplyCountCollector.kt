package app.checklist

import com.telretec.triple.api.model.response.ResourceType
import app.event3.KeyedPayload
import app.event3.ResourceEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ReplyCountCollector(private val fragment: ItineraryListFragment) : FlowCollector<KeyedPayload<*>> {

    override suspend fun emit(value: KeyedPayload<*>) {
        // Only the two reply-count keys are handled; other payloads are ignored.
        if (value.key == "replyCountIncrease" || value.key == "replyCountDecrease") {
            val resourceEvent = value.value as? ResourceEvent
            // The safe cast makes non-ResourceEvent values fail here; only itinerary resources
            // change the count.
            if (resourceEvent?.resourceType == ResourceType.ITINERARY) {
                if (value.key == "replyCountIncrease") {
                    this.fragment.incrementTagCountFor(resourceEvent.resourceId)
                } else {
                    this.fragment.decrementTagCountFor(resourceEvent.resourceId)
                }
            }
        }
    }
}
