/*
 * Updates an existing post by sending its id and the new share contents to the repository,
 * returning the resulting post model.
 */
package community.application

import app.community.model.PostModel
import app.community.model.ShareContentsBase
import app.remote.PostRepository

class UpdateCommunityPostUseCase(
    private val repository: PostRepository
) {
    suspend operator fun invoke(postId: String, request: ShareContentsBase): PostModel {
        return repository.updatePost(postId, request)
    }
}
