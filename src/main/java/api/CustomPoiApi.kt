/*
 * Retrofit calls that list custom POIs or fetch one custom POI by its id in the path.
 */
package api

import com.telretec.triple.api.model.response.CustomPoi
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Api class for handling custom poi data
 */
interface CustomPoiApi {
    /**
     * When pageSize is null, Retrofit leaves page_size out of the query string.
     */
    @GET("/custom-pois")
    suspend fun getCustomPois(
        @Query("page_size") pageSize: Int?
    ): List<CustomPoi>

    @GET("/custom-pois/{customPoiId}")
    suspend fun getCustomPoi(
        @Path("customPoiId") customPoiId: String
    ): CustomPoi
}
