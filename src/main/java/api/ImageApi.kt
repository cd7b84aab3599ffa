/*
 * Lists the images attached to one resource, a page at a time.
 */
package api

import com.telretec.triple.api.model.response.Image
import com.telretec.triple.api.model.response.Paginated

import retrofit2.http.GET
import retrofit2.http.Query

interface ImageApi {

    /**
     * A null from or size is left out of the query, so a call with neither sends no paging
     * parameters.
     */
    @GET("/content/images")
    suspend fun getImages(
        @Query("resourceType") resourceType: String,
        @Query("resourceId") resourceId: String,
        @Query("from") from: Int? = null,
        @Query("size") size: Int? = null,
    ): Paginated<Image>
}
