/*
 * Declares the ad and inventory endpoints that Retrofit turns into suspend calls. Item lists are
 * fetched per inventory, and events are posted back per item. Story and banner reads return ads
 * whose ids then fill the {adsId} segment of the matching event POST. No state lives here, and
 * each call is one HTTP request that throws on a non-2xx status.
 */
package api

import com.telretec.triple.api.model.request.AdClipEventRequest
import com.telretec.triple.api.model.request.InventoryEventRequest
import com.telretec.triple.api.model.response.AdClipResponse
import com.telretec.triple.api.model.response.ClipsImageBanner
import com.telretec.triple.api.model.response.InventoryItems
import com.telretec.triple.api.model.response.PoiPilotAdsResponse
import com.telretec.triple.api.model.response.RegionTabBadges

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AdInventoryApi {

    /**
     * Each QueryMap entry becomes its own query parameter, and an empty map adds none. It returns
     * the same type as the advertise variant below, but under the inventory path.
     */
    @GET("/inventory/inventories/{inventoryId}/items")
    suspend fun getInventoryItems(
        @Path("inventoryId") inventoryId: String,
        @QueryMap params: Map<String, String>,
    ): InventoryItems

    @GET("/advertise/inventories/{inventoryId}/items")
    suspend fun getAdInventoryItems(
        @Path("inventoryId") inventoryId: String,
        @QueryMap params: Map<String, String>,
    ): InventoryItems

    /**
     * The return type is Unit, so Retrofit discards any response body; a failing status still
     * throws.
     */
    @POST("/advertise/inventories/{inventoryId}/items/{itemId}/events")
    suspend fun postInventoryItemEvent(
        @Path("inventoryId") inventoryId: String,
        @Path("itemId") itemId: String,
        @Body request: InventoryEventRequest,
    )

    @GET("/advertise/ads/service-main-story")
    suspend fun getServiceMainStories(): AdClipResponse

    @GET("/advertise/ads/service-main-story/{adsId}")
    suspend fun getServiceMainStory(
        @Path("adsId") adsId: String,
    ): AdClipResponse

    @GET("/inventory/zones/{zoneId}/badges")
    suspend fun getZoneBadges(
        @Path("zoneId") zoneId: String,
    ): RegionTabBadges

    @GET("/inventory/regions/{regionId}/badges")
    suspend fun getRegionBadges(
        @Path("regionId") regionId: String,
    ): RegionTabBadges

    /**
     * The inventory id is fixed in the path, so only the ad id varies.
     */
    @POST("/advertise/inventories/ad_service_main_story/items/{adsId}/events")
    suspend fun postServiceMainStoryEvent(
        @Path("adsId") adsId: String,
        @Body request: AdClipEventRequest,
    )

    @GET("/advertise/ads/story-list")
    suspend fun getStoryListBanners(): ClipsImageBanner

    @POST("/advertise/inventories/ad_story_list_banner/items/{adsId}/events")
    suspend fun postStoryListBannerEvent(
        @Path("adsId") adsId: String,
        @Body request: AdClipEventRequest,
    )

    /**
     * The static header is sent with this call only. regionIds goes out as one string value, not
     * as a repeated parameter.
     */
    @GET("/inventory/poi_pilot_ads")
    @Headers("X-Soto-Compliant: true")
    suspend fun getPoiPilotAds(
        @Query("type") type: String,
        @Query("region_ids") regionIds: String,
    ): PoiPilotAdsResponse
}
