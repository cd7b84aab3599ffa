package app.feed.domain

import app.feed.model.AdFeedModel
import app.itinerary.repository.ItineraryRepository
import app.logic.ConfigValues
import com.telretec.triple.integration.firebase.model.InventoryPlacement
import com.telretec.triple.util.JsonUtils

class GetAdFeedUseCase(
    private val feedRepository: ItineraryRepository,
    private val tripleConfig: ConfigValues,
) {
    suspend operator fun invoke(
        tripId: String,
    ): Pair<Int, AdFeedModel>? {
        // A missing ad feed yields null before the placement config is read.
        val ad = feedRepository.fetchAdFeed(tripId) ?: return null
        val placements = JsonUtils.fromJsonList(tripleConfig.tripHomeAdInventoryPosition, InventoryPlacement::class.java)
        // Only the first placement typed "feed" counts; with none, nothing is returned even though
        // the ad feed was already fetched.
        val placement = placements.firstOrNull { it.type == "feed" } ?: return null
        // Placement positions are 1-based; convert to a list index.
        return (placement.position - 1).coerceAtLeast(0) to ad
    }
}
