/*
 * Fetches one restaurant POI as HasReview<Restaurant>; the path has no leading slash, so Retrofit
 * resolves it under the base URL's path instead of the host root.
 */
package api

import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.Restaurant
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RestaurantApi {

    @Headers("X-Soto-Compliant: true")
    @GET("content/pois/{id}")
    suspend fun getRestaurant(
        @Path("id") id: String,
    ): HasReview<Restaurant>
}
