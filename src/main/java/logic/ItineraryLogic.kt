/*
 * Wraps an ItineraryApi client so callers receive itinerary objects instead of response envelopes.
 * Each method makes one client call and unwraps its itinerary or itineraries field. The exception
 * is deleteDraft, which chains two calls depending on whether the draft was ever published. The
 * only state is the injected client.
 */
package logic

import api.ItineraryApi
import com.telretec.triple.api.model.request.ItineraryCreateRequest
import com.telretec.triple.api.model.request.ItineraryStatusRequest
import com.telretec.triple.api.model.request.ItineraryUpdateRequest
import com.telretec.triple.api.model.request.MyItineraryStatusRequest
import com.telretec.triple.api.model.response.DraftItinerary
import com.telretec.triple.api.model.response.ItineraryStatusInfo
import com.telretec.triple.api.model.response.PublishedItinerary

class ItineraryLogic(
    private val client: ItineraryApi,
) {

    suspend fun create(request: ItineraryCreateRequest): DraftItinerary {
        return client.create(request).itinerary
    }

    // Never published: drop the draft and start a new one for the trip.
    // Otherwise reset the draft to the source of the published revision.
    suspend fun deleteDraft(itinerary: DraftItinerary): DraftItinerary {
        // A null revision id becomes the empty string, so null and empty both take the
        // never-published branch.
        val publishedRevisionId = itinerary.publishedRevisionId ?: ""
        if (publishedRevisionId.isEmpty()) {
            client.deleteItinerary(itinerary.id.id)
            // The replacement draft is created from the old tripId alone, after the delete call
            // has completed.
            return client.create(ItineraryCreateRequest(itinerary.tripId)).itinerary
        } else {
            // The draft id is kept: the published revision's source is written back into the same
            // itinerary.
            val response = client.getRevision(itinerary.id.id, publishedRevisionId)
            val source = response.itinerary.source
            return client.update(itinerary.id.id, ItineraryUpdateRequest(source)).itinerary
        }
    }

    suspend fun getDraft(itineraryId: String): DraftItinerary {
        return client.getDraft(itineraryId).itinerary
    }

    suspend fun getMyStatus(tripId: String): ItineraryStatusInfo? {
        // Sends a one-element list and returns the first result, or null when the response list is
        // empty.
        return client.getMyStatuses(MyItineraryStatusRequest(listOf(tripId))).itineraries.firstOrNull()
    }

    suspend fun getMyStatuses(tripIds: List<String>): List<ItineraryStatusInfo> {
        return client.getMyStatuses(MyItineraryStatusRequest(tripIds)).itineraries
    }

    suspend fun getStatus(itineraryId: String): ItineraryStatusInfo? {
        // Same single-id pattern as getMyStatus, but keyed by itinerary id instead of trip id.
        return client.getStatus(ItineraryStatusRequest(listOf(itineraryId))).itineraries.firstOrNull()
    }

    suspend fun publish(itineraryId: String): PublishedItinerary {
        return client.publish(itineraryId).itinerary
    }

    suspend fun renew(itineraryId: String): DraftItinerary {
        // Returns the renewed draft unwrapped from the response.
        return client.renew(itineraryId).itinerary
    }

    suspend fun update(itineraryId: String, request: ItineraryUpdateRequest): DraftItinerary {
        return client.update(itineraryId, request).itinerary
    }
}
