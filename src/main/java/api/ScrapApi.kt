/*
 * Retrofit endpoints for scraps: scrap states, adding and deleting by group and content ID, paged
 * listing and finding, counts, regions, content by type and memo updates. Several methods share
 * one path and differ only in the type Retrofit decodes into or the query name they send.
 */
package api

import com.telretec.triple.api.model.request.FindScrapRequest
import com.telretec.triple.api.model.request.ScrapMemoRequest
import com.telretec.triple.api.model.response.FindScrap
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.api.model.response.RegionScrapCount
import com.telretec.triple.api.model.response.Scrap
import com.telretec.triple.api.model.response.ScrapContentForAttraction
import com.telretec.triple.api.model.response.ScrapContentForHotel
import com.telretec.triple.api.model.response.ScrapContentForProduct
import com.telretec.triple.api.model.response.ScrapContentForRestaurant
import com.telretec.triple.api.model.response.ScrapRegion
import com.telretec.triple.api.model.response.ScrapResult
import com.telretec.triple.api.model.response.ScrapState
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ScrapApi {

    @GET("/scraps/id")
    suspend fun getScrapStates(): List<ScrapState>

    /**
     * A scrap is keyed by its group and content ID in the path, and deleteScrap uses the same
     * pair.
     */
    @POST("/scraps/{scrapGroup}/{contentId}")
    suspend fun addScrap(
        @Path("scrapGroup") scrapGroup: String,
        @Path("contentId") contentId: String,
    ): ScrapResult

    @DELETE("/scraps/{scrapGroup}/{contentId}")
    suspend fun deleteScrap(
        @Path("scrapGroup") scrapGroup: String,
        @Path("contentId") contentId: String,
    )

    /**
     * Retrofit repeats type[] once for each list element, so listOf("a", "b") gives
     * type[]=a&type[]=b, and an empty list sends no type at all. Every nullable parameter is left
     * out when null.
     */
    @Suppress("LongParameterList")
    @GET("/scraps")
    suspend fun getScraps(
        @Query("type[]") type: List<String>,
        @Query("range") range: Int?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("selected_location") isShowOnlySelectedLocation: Boolean?,
        @Query("page_idx") pageIndex: Int?,
        @Query("page_size") pageSize: Int?,
        @Query("zone") zoneId: String?,
        @Query("region") regionId: String?,
        @Query("trip_id") tripId: String?,
    ): Paginated<Scrap>

    @POST("/scraps/find")
    suspend fun findScraps(@Body filters: FindScrapRequest): FindScrap

    /**
     * Both count calls hit /scraps/count and differ only in whether they send zone_ids or
     * region_ids.
     */
    @GET("/scraps/count")
    suspend fun getScrapCountByZone(@Query("zone_ids") zoneId: String): RegionScrapCount

    @GET("/scraps/count")
    suspend fun getScrapCountByRegion(@Query("region_ids") regionId: String): RegionScrapCount

    @GET("/scraps/regions")
    suspend fun getScrapRegions(): List<ScrapRegion>

    /**
     * These four calls share /scraps/{scrapId}/content and differ only in their declared return
     * type. The caller must pick the call that matches the scrap's kind, because the converter
     * decodes the body into whichever model that call declares.
     */
    @GET("/scraps/{scrapId}/content")
    suspend fun getScrapRestaurantContent(@Path("scrapId") scrapId: String): ScrapContentForRestaurant

    @GET("/scraps/{scrapId}/content")
    suspend fun getScrapHotelContent(@Path("scrapId") scrapId: String): ScrapContentForHotel

    @GET("/scraps/{scrapId}/content")
    suspend fun getScrapAttractionContent(@Path("scrapId") scrapId: String): ScrapContentForAttraction

    @GET("/scraps/{scrapId}/content")
    suspend fun getScrapProductContent(@Path("scrapId") scrapId: String): ScrapContentForProduct

    /**
     * Sets the memo with PUT on the scrap's path and returns nothing.
     */
    @PUT("/scraps/{id}")
    suspend fun updateScrapMemo(
        @Path("id") contentId: String,
        @Body scrapMemo: ScrapMemoRequest,
    )
}
