/*
 * Retrofit requests for a trip's lodgings: the list for a trip, or one lodging addressed by its
 * type and id within that trip.
 */
package api

import com.telretec.triple.api.model.response.Lodging
import com.telretec.triple.api.model.response.LodgingList

import retrofit2.http.GET
import retrofit2.http.Path

interface LodgingApi {

    @GET("/trips/{tripId}/lodgings")
    suspend fun getLodgings(
        @Path("tripId") tripId: String,
    ): LodgingList

    /**
     * tripId, type and lodgingId all fill path segments.
     */
    @GET("/trips/{tripId}/lodgings/{type}/{lodgingId}")
    suspend fun getLodging(
        @Path("tripId") tripId: String,
        @Path("type") type: String,
        @Path("lodgingId") lodgingId: String,
    ): Lodging
}
