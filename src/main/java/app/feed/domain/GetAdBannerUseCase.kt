package app.feed.domain

import app.feed.model.AdBannerModel
import app.itinerary.repository.ItineraryRepository
import app.logic.ConfigValues
import com.telretec.triple.integration.firebase.model.InventoryPlacement
import com.telretec.triple.util.JsonUtils

class GetAdBannerUseCase(
    private val feedRepository: ItineraryRepository,
    private val tripleConfig: ConfigValues,
) {
    suspend operator fun invoke(
        tripId: String,
    ): Pair<Int, AdBannerModel>? {
        // A missing banner yields null before the placement config is read.
        val ad = feedRepository.fetchAdBanner(tripId) ?: return null
        val placements = JsonUtils.fromJsonList(tripleConfig.tripHomeAdInventoryPosition, InventoryPlacement::class.java)
        // Only the first placement typed "banner" counts; with none, no banner is returned even
        // though the banner was already fetched.
        val placement = placements.firstOrNull { it.type == "banner" } ?: return null
        // Placement positions are 1-based; convert to a list index.
        return (placement.position - 1).coerceAtLeast(0) to ad
    }
}
