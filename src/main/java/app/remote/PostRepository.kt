package app.remote

import app.community.model.ContentsBase
import app.community.model.PostModel
import app.community.model.PostStatus
import app.community.model.ShareContentsBase
import app.community.model.ShareInfoModel

/**
 * getPost, getPostDraft and isPostLiked may return null, so callers must handle a missing result.
 * The other calls return non-null values.
 */
interface PostRepository {
    suspend fun deletePost(postId: String)
    suspend fun getPost(postId: String): PostModel?
    suspend fun hidePost(postId: String)
    suspend fun reportPost(postId: String)
    suspend fun createPost(request: ContentsBase): PostModel
    suspend fun getPostDraft(postId: String): ShareInfoModel?
    suspend fun isPostLiked(postId: String): Boolean?
    suspend fun getPostStats(postId: String): PostStatus
    suspend fun updatePost(postId: String, request: ShareContentsBase): PostModel
}
