/*
 * Retrofit calls that read a preference group by key, read a trip's choices for that key, and
 * update those choices with PUT.
 */
package api

import com.telretec.triple.api.model.request.TripPreferencesRequest
import com.telretec.triple.api.model.response.TripPreferenceGroup
import com.telretec.triple.api.model.response.TripPreferenceKey
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface TripPreferenceApi {

    /**
     * Retrofit turns the TripPreferenceKey into path text with its string conversion. That falls
     * back to toString() when no converter factory handles the type.
     */
    @GET("/trip-preference/preferences/{preferenceKey}")
    suspend fun getPreferenceGroup(
        @Path("preferenceKey") preferenceKey: TripPreferenceKey
    ): TripPreferenceGroup

    @GET("/trip-preference/trips/{tripId}/preferences/{preferenceKey}")
    suspend fun getTripPreferenceGroup(
        @Path("tripId") tripId: String,
        @Path("preferenceKey") preferenceKey: TripPreferenceKey
    ): TripPreferenceGroup

    /**
     * Uses the same URL as getTripPreferenceGroup. PUT with a TripPreferencesRequest body updates
     * it, and the reply body is ignored.
     */
    @PUT("/trip-preference/trips/{tripId}/preferences/{preferenceKey}")
    suspend fun updatePreference(
        @Path("tripId") tripId: String,
        @Path("preferenceKey") preferenceKey: TripPreferenceKey,
        @Body preferencesRequest: TripPreferencesRequest
    )
}
