/*
 * Retrofit read endpoints for community categories and posts. Categories are fetched at top level,
 * by geotag, or by ID. Posts come either from a list call that pages by the last post ID or from a
 * search call that pages by an offset.
 */
package api

import com.telretec.triple.api.model.response.community.CountryCategory
import com.telretec.triple.api.model.response.community.Post
import com.telretec.triple.api.model.response.community.SearchPosts
import com.telretec.triple.api.model.response.community.TopLevelCategory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityApi {

    @GET("/community/top-level-categories")
    suspend fun getTopLevelCategories(): List<TopLevelCategory>

    @GET("/community/country-categories")
    suspend fun getCountryCategories(@Query("geotagId") geotagId: String): CountryCategory

    @GET("/community/country-categories/{countryCategoryId}")
    suspend fun getCountryCategory(@Path("countryCategoryId") countryCategoryId: String): CountryCategory

    /**
     * Pages by cursor through lastPostId instead of an offset. Each nullable filter is dropped
     * from the query string when null, while countryCategoryIds and size are always sent.
     */
    @Suppress("LongParameterList")
    @GET("/community/posts")
    suspend fun getCommunityPosts(
        @Query("countryCategoryIds") countryCategoryIds: String,
        @Query("geotagTagIds") geotagTagIds: String?,
        @Query("monthTagIds") monthTagIds: String?,
        @Query("topicTagId") topicTagId: String?,
        @Query("lastPostId") lastPostId: String?,
        @Query("size") size: Int,
        @Query("onTrip") isOnTrip: Boolean?,
    ): List<Post>

    /**
     * Pages by the from offset instead of a post cursor, and adds queryId and keyword; as in the
     * list call, null filters are left out of the request.
     */
    @Suppress("LongParameterList")
    @GET("/community/search/posts")
    suspend fun searchCommunityPosts(
        @Query("countryCategoryIds") countryCategoryIds: String,
        @Query("geotagTagIds") geotagTagIds: String?,
        @Query("monthTagIds") monthTagIds: String?,
        @Query("topicTagId") topicTagId: String?,
        @Query("size") size: Int,
        @Query("from") offset: Int,
        @Query("onTrip") isOnTrip: Boolean?,
        @Query("queryId") queryId: String?,
        @Query("keyword") keyword: String?,
    ): SearchPosts
}
