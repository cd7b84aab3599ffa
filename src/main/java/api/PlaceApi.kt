/*
 * Looks up points of interest, and custom ones, that share a given place id; each call is one
 * Retrofit request.
 */
package api

import com.telretec.triple.api.model.response.CustomPoi
import com.telretec.triple.api.model.response.fenvivex.PoiSearchedWithPlaceId

import retrofit2.http.GET
import retrofit2.http.Path

interface PlaceApi {

    @GET("/content/pois/google-place/{placeId}")
    suspend fun getPoiByGooglePlaceId(
        @Path("placeId") placeId: String,
    ): PoiSearchedWithPlaceId

    /**
     * Unlike the call above, this path has no content prefix and returns a list instead of one
     * result.
     */
    @GET("/custom-pois/place/{placeId}")
    suspend fun getCustomPoisByPlaceId(
        @Path("placeId") placeId: String,
    ): List<CustomPoi>
}
