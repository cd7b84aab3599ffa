/*
 * Retrofit endpoints for clips: paged listing, a service-main feed, marking a clip viewed, and
 * liking or unliking one by content ID.
 */
package api

import com.telretec.triple.api.model.response.ClipListResponse
import com.telretec.triple.api.model.response.ServiceMainClipResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ClipApi {

    /**
     * Retrofit leaves a null tripId, clipId or size out of the query string; refresh and from are
     * always sent.
     */
    @GET("/clips")
    suspend fun getClips(
        @Query("trip_id") tripId: String?,
        @Query("clip_id") clipId: String?,
        @Query("refresh") refresh: Boolean,
        @Query("from") from: Int,
        @Query("size") size: Int?,
    ): ClipListResponse

    @GET("/clips/service-main")
    suspend fun getServiceMainClips(
        @Query("trip_id") tripId: String? = null,
    ): ServiceMainClipResponse

    @PUT("/clips/{clipId}/views")
    suspend fun markClipViewed(@Path("clipId") clipId: String)

    /**
     * Like and unlike use the same path under /likes and are told apart only by POST versus
     * DELETE.
     */
    @POST("/likes/clip/{content_id}")
    suspend fun likeClip(@Path("content_id") content_id: String)

    @DELETE("/likes/clip/{content_id}")
    suspend fun unlikeClip(@Path("content_id") content_id: String)
}
