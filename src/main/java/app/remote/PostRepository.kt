package app.remote

import app.community.model.ContentsBase
import app.community.model.PostModel
import app.community.model.PostStatus
import app.community.model.ShareContentsBase
import app.community.model.ShareInfoModel

/**
 * getPost, getPostShareInfo and isPostTripUpdated may return null, so callers must handle a missing result.
 * The other calls return non-null values.
 */
interface PostRepository {
    suspend fun thankPost(postId: String)
    suspend fun getPost(postId: String): PostModel?
    suspend fun deletePost(postId: String)
    suspend fun cancelPostThanks(postId: String)
    suspend fun createPost(request: ContentsBase): PostModel
    suspend fun getPostShareInfo(postId: String): ShareInfoModel?
    suspend fun isPostTripUpdated(postId: String): Boolean?
    suspend fun getPostStatus(postId: String): PostStatus
    suspend fun updatePost(postId: String, request: ShareContentsBase): PostModel
}
