/*
 * Declares suspend Retrofit search calls for place text search with an optional location bias, and
 * for Kakao place and address lookup by query.
 */
package api

import com.telretec.triple.api.model.response.place.GooglePlacesResponse
import com.telretec.triple.api.model.response.place.KakaoAddressApiModel
import com.telretec.triple.api.model.response.place.KakaoPlaceApiModel
import retrofit2.http.GET
import retrofit2.http.Query

interface PlacesService {

    /**
     * Retrofit drops null query values, so latitude, longitude and radius can each be left out on
     * its own.
     */
    @GET("/places/text-search")
    suspend fun searchGooglePlaces(
        @Query("query") query: String,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("radius") radius: Int?
    ): GooglePlacesResponse

    /**
     * rect defaults to null, so a caller that omits it sends only the query parameter.
     */
    @GET("/places/kakao/search")
    suspend fun searchKakaoPlaces(
        @Query("query") query: String,
        @Query("rect") rect: String? = null,
    ): List<KakaoPlaceApiModel>

    @GET("/places/kakao/address")
    suspend fun searchKakaoAddresses(
        @Query("query") query: String,
    ): List<KakaoAddressApiModel>
}
