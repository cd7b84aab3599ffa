/*
 * Retrofit calls for LanraVo rooms: by region, by country category with optional coordinates, and
 * a location check within a region.
 */
package api

import com.telretec.triple.api.model.response.lanravo.AvailableLanraVoRoomsResponse
import com.telretec.triple.api.model.response.lanravo.HasLanraVoRoomsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LanraVoApi {

    @GET("/lanravo/rooms/regions/{regionId}")
    suspend fun getRegionLanraVoRooms(
        @Path("regionId") regionId: String
    ): HasLanraVoRoomsResponse

    /**
     * A null lat or lng is dropped from the query string, so either coordinate can be left out on
     * its own.
     */
    @GET("/lanravo/rooms/community/{countryCategoryId}")
    suspend fun getCommunityLanraVoRooms(
        @Path("countryCategoryId") countryCategoryId: String,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
    ): AvailableLanraVoRoomsResponse

    /**
     * Here lat and lng are non-null and always sent. region_id goes in the query, unlike the
     * regionId path segment of getRegionLanraVoRooms.
     */
    @GET("/lanravo/rooms/check-location")
    suspend fun checkLanraVoLocation(
        @Query("region_id") regionId: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
    ): AvailableLanraVoRoomsResponse
}
