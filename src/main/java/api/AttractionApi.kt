package api

import com.telretec.triple.api.model.response.Attraction
import com.telretec.triple.api.model.response.HasReview
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface AttractionApi {

    /**
     * Same document route as RestaurantApi and HotelApi: relative, so it resolves under the base URL's path.
     */
    @Headers("X-Soto-Compliant: true")
    @GET("content/pois/{id}")
    suspend fun getAttraction(
        @Path("id") id: String,
    ): HasReview<Attraction>
}
