/*
 * Fetches one point of interest by id as a hotel wrapped with review data.
 */
package api

import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.Hotel

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface HotelApi {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path
     * instead of the host root.
     */
    @Headers("X-Soto-Compliant: true")
    @GET("content/pois/{id}")
    suspend fun getHotelWithReview(
        @Path("id") id: String,
    ): HasReview<Hotel>
}
