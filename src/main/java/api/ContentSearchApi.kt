/*
 * Declares one content search call that posts a nullable POI search request with a fixed extra
 * header and returns a page of documents of any type.
 */
package api

import com.telretec.triple.api.model.request.PoiSearchRequest
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.api.model.response.SearchedDocument
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ContentSearchApi {

    @Headers("X-Soto-Compliant: true")
    @POST("/content/search")
    suspend fun searchContent(
        @Body request: PoiSearchRequest?,
    ): Paginated<SearchedDocument<*>>
}
