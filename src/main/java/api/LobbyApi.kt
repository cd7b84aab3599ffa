/*
 * Retrofit requests for the lobby. getSections lists the sections of the given types, and each
 * section's content is then fetched or posted at the path that section names. A null tripId, lat
 * or lng is left out of the query.
 */
package api

import com.telretec.triple.api.model.response.SectionContent
import com.telretec.triple.api.model.response.SectionsResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface LobbyApi {

    @GET("/lobby/sections")
    suspend fun getSections(
        @Query("types") types: String,
        @Query("tripId") tripId: String?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
    ): SectionsResponse

    /**
     * A section names its own content path (and query) in the section list.
     */
    @GET
    suspend fun getSection(
        @Url path: String,
        @QueryMap query: Map<String, String>,
    ): SectionContent

    @POST
    suspend fun postSection(
        @Url path: String,
        @QueryMap query: Map<String, String>,
        @Body body: RequestBody?,
    ): SectionContent
}
