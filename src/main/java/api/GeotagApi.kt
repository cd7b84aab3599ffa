/*
 * Retrofit calls that fetch one geotag by id, all geotags of a zone, or a set described by a
 * GeotagsRequest body.
 */
package api

import com.telretec.triple.api.model.request.GeotagsRequest
import com.telretec.triple.api.model.response.GeotagResponse
import com.telretec.triple.api.model.response.GeotagsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface GeotagApi {

    @GET("/geotags/{geotagId}")
    suspend fun getGeotag(
        @Path("geotagId") geotagId: String
    ): GeotagResponse

    @GET("/zones/{zoneId}/geotags")
    suspend fun getZoneGeotags(
        @Path("zoneId") zoneId: String
    ): GeotagsResponse

    /**
     * POST carries the GeotagsRequest in the body and decodes the same GeotagsResponse type as
     * getZoneGeotags.
     */
    @POST("/geotags/mget")
    suspend fun getGeotags(
        @Body body: GeotagsRequest
    ): GeotagsResponse

}
