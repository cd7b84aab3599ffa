/*
 * Retrofit calls for self-package data on a trip. One call returns a SelfPackageRecommendationKey.
 * Another takes a key segment under the same path and returns SelfPackageRecommendation, and a
 * third reads the trip's SelfPackage.
 */
package api

import com.telretec.triple.api.model.response.selfpackage.SelfPackage
import com.telretec.triple.api.model.response.selfpackage.SelfPackageRecommendation
import com.telretec.triple.api.model.response.selfpackage.SelfPackageRecommendationKey
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SelfPackageApi {

    /**
     * A null lat or lng is left out of the query, so both recommendation calls can be made without
     * a location.
     */
    @GET("/self-package/recommendations/v3/{tripId}")
    suspend fun getSelfPackageRecommendationKey(
        @Path("tripId") tripId: String,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
    ): SelfPackageRecommendationKey

    /**
     * key is percent-encoded as a single segment, so characters such as '/' in it cannot add path
     * levels.
     */
    @GET("/self-package/recommendations/v3/{tripId}/{key}")
    suspend fun getSelfPackageRecommendations(
        @Path("tripId") tripId: String,
        @Path("key") key: String,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
    ): SelfPackageRecommendation

    @GET("/self-package/trips/{tripId}")
    suspend fun getSelfPackage(
        @Path("tripId") tripId: String,
    ): SelfPackage
}
