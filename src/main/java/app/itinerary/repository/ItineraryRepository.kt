/*
 * Declares suspend lookups for a trip's ad banner, its ad feed and a cursor-paged list of feeds;
 * both ad lookups may return null.
 */
package app.itinerary.repository

import app.feed.model.AdBannerModel
import app.feed.model.AdFeedModel
import app.feed.model.FeedModel

interface ItineraryRepository {
    suspend fun fetchAdBanner(tripId: String): AdBannerModel?
    suspend fun fetchAdFeed(tripId: String): AdFeedModel?

    suspend fun fetchFeeds(
        tripId: String,
        tz: String?,
        lat: Double?,
        lng: Double?,
        cursor: String?,
        size: Int
    ): List<FeedModel>
}
