/*
 * Retrofit calls that find weather spots for a geotag, load forecasts for a spot within a trip,
 * and fetch a trip's tools for a geotag.
 */
package api

import com.telretec.triple.api.model.response.ToolsResponse
import com.telretec.triple.api.model.response.WeatherSpots
import com.telretec.triple.api.model.response.Weathers
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Api class for handling weather data
 */
interface WeatherApi {
    /**
     * geotag_id and geotag_type are always sent, while a null latitude or longitude is left out of
     * the query.
     */
    @GET("/weather/spots")
    suspend fun getWeatherSpots(
        @Query("geotag_id") geotagId: String,
        @Query("geotag_type") geotagType: String,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
    ): WeatherSpots

    /**
     * All four parameters are non-null, so every forecast request carries tripId, spotCode, source
     * and timezone.
     */
    @GET("/weather/forecasts")
    suspend fun getWeatherForecasts(
        @Query("tripId") tripId: String,
        @Query("spotCode") spotCode: String,
        @Query("source") sourceName: String,
        @Query("timezone") timezone: String,
    ): Weathers

    /**
     * Lives on the /trips route rather than /weather, but takes the same geotag_id and geotag_type
     * pair as getWeatherSpots.
     */
    @GET("/trips/{tripId}/tools")
    suspend fun getTripTools(
        @Path("tripId") tripId: String,
        @Query("geotag_id") geotagId: String,
        @Query("geotag_type") geotagType: String
    ): ToolsResponse
}
