package app.feed.domain

import app.feed.model.FeedModel
import app.itinerary.repository.ItineraryRepository
import app.logic.LocationLogic
import java.util.TimeZone

class GetFeedUseCase(
    private val locationLogic: LocationLogic,
    private val feedRepository: ItineraryRepository,
) {
    suspend operator fun invoke(
        tripId: String,
        cursor: String?,
        size: Int,
    ): List<FeedModel> {
        val timeZone = TimeZone.getDefault().id
        // With no known location, lat and lng go out as null and feeds are still requested.
        val location = locationLogic.lastLocation
        return feedRepository.fetchFeeds(
            tripId = tripId,
            tz = timeZone,
            lat = location?.latitude,
            lng = location?.longitude,
            cursor = cursor,
            size = size,
        )
    }
}
