/*
 * Implements the post repository by passing each call to the CommunityPostApi client and turning
 * its responses into app models through PostModel.fromPost and ShareInfoModel.fromPostShareInfo.
 * Create and update requests go through the toCreateRequest and toEditRequest mappers before
 * reaching the client. getPostStatus is the one method that branches: it sorts a fetched post into
 * blinded or visible, and turns an HTTP 302 error into a status, using the injected Gson to read
 * the error body.
 */
package community

import api.CommunityPostApi
import app.community.model.ContentsBase
import app.community.model.PostModel
import app.community.model.PostStatus
import app.community.model.ShareContentsBase
import app.community.model.ShareInfoModel
import app.remote.PostRepository
import com.google.gson.Gson
import com.telretec.triple.api.model.response.community.DeletedPost
import java.net.HttpURLConnection
import retrofit2.HttpException

class CommunityPostRepositoryImpl(
    private val client: CommunityPostApi,
    private val gson: Gson
) : PostRepository {
    override suspend fun thankPost(postId: String) {
        client.thankPost(postId)
    }

    override suspend fun getPost(postId: String): PostModel {
        return PostModel.fromPost(client.getPost(postId))
    }

    override suspend fun deletePost(postId: String) {
        client.deletePost(postId)
    }

    override suspend fun cancelPostThanks(postId: String) {
        client.cancelPostThanks(postId)
    }

    override suspend fun createPost(request: ContentsBase): PostModel {
        val apiRequest = request.toCreateRequest()
        return PostModel.fromPost(client.createPost(apiRequest))
    }

    override suspend fun getPostShareInfo(postId: String): ShareInfoModel {
        return ShareInfoModel.fromPostShareInfo(client.getPostShareInfo(postId))
    }

    override suspend fun isPostTripUpdated(postId: String): Boolean {
        // Returns the response's updated flag as is, with no mapping.
        return client.getPostTripUpdated(postId).updated
    }

    override suspend fun updatePost(postId: String, request: ShareContentsBase): PostModel {
        return PostModel.fromPost(client.updatePost(postId, request.toEditRequest()))
    }

    override suspend fun getPostStatus(postId: String): PostStatus {
        return try {
            val post = client.getPost(postId)
            // The return inside let leaves the function with the blinded status, so the elvis
            // branch runs only when blindedAt is null.
            post.blindedAt?.let {
                return PostStatus.BlindedStatus(
                    post.countryCategoryId,
                    it
                )
            } ?: PostStatus.PostStatusWithPost(
                PostModel.fromPost(post)
            )
        } catch (e: HttpException) {
            // Only HttpException is caught here; any code other than 302 is rethrown unchanged,
            // and other exception types pass through uncaught.
            when {
                // A 302 response carries the deleted post in its error body.
                e.code() == HttpURLConnection.HTTP_MOVED_TEMP -> {
                    val deletedPostJson = e.response()?.errorBody()?.string()

                    // Only the country category id of the parsed DeletedPost is used.
                    val deletedPost = gson.fromJson(deletedPostJson, DeletedPost::class.java)

                    PostStatus.ActiveStatus(deletedPost.countryCategory.id)
                }

                else -> throw e
            }
        }
    }

}
