/*
 * Retrofit suspend requests for article content: the tags of a zone or region, the guide groups
 * under one tag, and the list of announcements. Every path starts with a slash, so it replaces any
 * path the base URL carries.
 */
package api

import com.telretec.triple.api.model.response.ArticleTagsResponse
import com.telretec.triple.api.model.response.GuideGroupsResponse
import com.telretec.triple.api.model.response.announcement.AnnouncementListResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ArticleApi {

    /**
     * The condition holds either zone_id or region_id.
     */
    @GET("/content/articles/tags")
    suspend fun getTags(
        @QueryMap condition: Map<String, String>,
    ): ArticleTagsResponse

    /**
     * tagId fills the path segment, and each entry of condition is added as a query parameter.
     */
    @GET("/content/articles/tags/{tagId}/guides")
    suspend fun getGuides(
        @Path("tagId") tagId: String,
        @QueryMap condition: Map<String, String>,
    ): GuideGroupsResponse

    /**
     * Announcements come newest first.
     */
    @GET("/content/articles/announcements")
    suspend fun getAnnouncements(): AnnouncementListResponse
}
