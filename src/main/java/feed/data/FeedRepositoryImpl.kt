/*
 * Implements ItineraryRepository over AdFeedApi and maps raw responses into app models. The two ad
 * calls read the response body, while the feed call wraps its arguments in a FeedsRequest and maps
 * each returned item.
 */
package feed.data

import api.AdFeedApi
import app.feed.model.AdBannerModel
import app.feed.model.AdFeedModel
import app.feed.model.FeedModel
import app.itinerary.repository.ItineraryRepository
import com.telretec.triple.api.model.request.FeedsRequest

class FeedRepositoryImpl(private val client: AdFeedApi) : ItineraryRepository {
    override suspend fun fetchAdBanner(tripId: String): AdBannerModel? {
        // A null body yields null instead of an exception, so callers must handle a missing
        // banner; fetchAdFeed behaves the same.
        return client.getAdBanner(tripId).body()?.let { AdBannerModel.fromResponse(it) }
    }

    override suspend fun fetchAdFeed(tripId: String): AdFeedModel? {
        return client.getAdFeedItem(tripId).body()?.let { AdFeedModel.fromResponse(it) }
    }

    override suspend fun fetchFeeds(
        tripId: String,
        tz: String?,
        lat: Double?,
        lng: Double?,
        cursor: String?,
        size: Int,
    ): List<FeedModel> {
        // An empty feedItems list gives an empty result list.
        return client.getFeeds(
            FeedsRequest(
                tripId = tripId,
                tz = tz,
                lat = lat,
                lng = lng,
                cursor = cursor,
                size = size
            )
        ).feedItems.map { FeedModel.fromFeed(it) }
    }
}
