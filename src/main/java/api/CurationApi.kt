/*
 * Retrofit calls for curated content: featured items decoded from a bare JSON list, and quick-link
 * curations chosen by an exposureType query value.
 */
package api

import com.telretec.triple.api.model.response.CurationsResponse
import com.telretec.triple.api.model.response.FeaturedItem
import retrofit2.http.GET
import retrofit2.http.Query

interface CurationApi {
    @GET("/curation/featured")
    suspend fun getFeaturedItems(): List<FeaturedItem>

    @GET("/curation/external/curations/quick-link")
    suspend fun getQuickLinkCurations(@Query("exposureType") exposureType: String): CurationsResponse
}
