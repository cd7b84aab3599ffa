/*
 * Retrofit endpoints for one community post by ID: fetch, create, replace, delete, share info,
 * thanks reactions and its trip-updated status.
 */
package api

import com.telretec.triple.api.model.request.PostCreateApiRequest
import com.telretec.triple.api.model.request.PostEditApiRequest
import com.telretec.triple.api.model.response.PostShareInfo
import com.telretec.triple.api.model.response.community.Post
import com.telretec.triple.api.model.response.community.PostTripUpdatedResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CommunityPostApi {

    @GET("/community/posts/{postId}")
    suspend fun getPost(@Path("postId") postId: String): Post

    @POST("/community/posts")
    suspend fun createPost(@Body body: PostCreateApiRequest): Post

    /**
     * Uses PUT with a whole edit request and returns the post as the server holds it after the
     * edit.
     */
    @PUT("/community/posts/{postId}")
    suspend fun updatePost(
        @Path("postId") postId: String,
        @Body body: PostEditApiRequest,
    ): Post

    @DELETE("/community/posts/{postId}")
    suspend fun deletePost(@Path("postId") postId: String)

    @GET("/community/posts/{postId}/share")
    suspend fun getPostShareInfo(@Path("postId") postId: String): PostShareInfo

    /**
     * Thanks sit under /community/reactions instead of the post path; POST adds the reaction and
     * DELETE removes it.
     */
    @POST("/community/reactions/thanks/posts/{postId}")
    suspend fun thankPost(@Path("postId") postId: String)

    @DELETE("/community/reactions/thanks/posts/{postId}")
    suspend fun cancelPostThanks(@Path("postId") postId: String)

    @GET("/community/posts/{postId}/trip-updated")
    suspend fun getPostTripUpdated(
        @Path("postId") postId: String,
    ): PostTripUpdatedResponse
}
