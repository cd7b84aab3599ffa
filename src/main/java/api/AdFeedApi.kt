/*
 * Declares Retrofit calls for a trip's ad banner, its ad feed item and a feed list. The two ad
 * calls return the raw Response, while getFeeds returns the decoded body directly.
 */
package api

import com.telretec.triple.api.model.request.FeedsRequest
import com.telretec.triple.api.model.response.feed.AdBannerResponse
import com.telretec.triple.api.model.response.feed.AdFeedResponse
import com.telretec.triple.api.model.response.feed.FeedsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AdFeedApi {

    /**
     * Wrapped in Response, so a non-2xx status does not throw here. Callers check isSuccessful and
     * must allow body() to be null; getAdFeedItem works the same way.
     */
    @GET("/advertise/ads/feed")
    suspend fun getAdBanner(
        @Query("tripId") tripId: String
    ): Response<AdBannerResponse>

    @GET("/advertise/ads/feed-item")
    suspend fun getAdFeedItem(
        @Query("tripId") tripId: String
    ): Response<AdFeedResponse>

    /**
     * Without the Response wrapper, a non-2xx status makes this suspend call throw HttpException
     * instead of returning.
     */
    @POST("/feeds")
    suspend fun getFeeds(
        @Body body: FeedsRequest
    ): FeedsResponse
}
