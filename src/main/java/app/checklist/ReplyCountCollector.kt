/*
 * Adjusts reply counts from keyed payload events for a review list or an itinerary list, whichever
 * fragment it was built with. The primary constructor takes a ReviewListFragment. The secondary
 * constructor passes null and stores an ItineraryListFragment instead, so one of the two is set.
 * Only the replyCountIncrease and replyCountDecrease keys whose value is a ResourceEvent are acted
 * on.
 */
package app.checklist

import app.event3.KeyedPayload
import app.event3.ResourceEvent
import com.telretec.triple.api.model.response.ResourceType
import kotlinx.coroutines.flow.FlowCollector

internal class ReplyCountCollector(
    private val fragment: ReviewListFragment?
) : FlowCollector<KeyedPayload<*>> {

    // Set instead of fragment when collecting for an ItineraryListFragment.
    private var itineraryFragment: ItineraryListFragment? = null

    constructor(fragment: ItineraryListFragment) : this(null) {
        itineraryFragment = fragment
    }

    override suspend fun emit(value: KeyedPayload<*>) = handleReplyCount(value)

    private suspend fun handleReplyCount(
        event: KeyedPayload<*>
    ) {
        // A null review fragment means the secondary constructor ran, so itineraryFragment is set
        // and the itinerary path handles the event.
        val fragment = fragment ?: return handleItineraryReplyCount(event, itineraryFragment!!)
        if (event.key != "replyCountIncrease" && event.key != "replyCountDecrease") {
            return
        }
        val resourceEvent = event.value as? ResourceEvent ?: return
        // The review path reacts only to REVIEW resources.
        if (resourceEvent.resourceType != ResourceType.REVIEW) {
            return
        }
        val resourceId = resourceEvent.resourceId
        if (event.key == "replyCountIncrease") {
            fragment.onReviewCreated(resourceId)
        } else {
            fragment.onReviewDeleted(resourceId)
        }
    }

    private fun handleItineraryReplyCount(value: KeyedPayload<*>, fragment: ItineraryListFragment) {
        if (value.key == "replyCountIncrease" || value.key == "replyCountDecrease") {
            val resourceEvent = value.value as? ResourceEvent
            // A value that is not a ResourceEvent casts to null, fails this check and is skipped.
            if (resourceEvent?.resourceType == ResourceType.ITINERARY) {
                if (value.key == "replyCountIncrease") {
                    fragment.incrementTagCountFor(resourceEvent.resourceId)
                } else {
                    fragment.decrementTagCountFor(resourceEvent.resourceId)
                }
            }
        }
    }
}
