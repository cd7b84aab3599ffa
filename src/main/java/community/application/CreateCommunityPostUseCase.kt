/*
 * Creates a community post by handing the request to the post repository and returning the post
 * model it yields.
 */
package community.application

import app.community.model.ContentsBase
import app.community.model.PostModel
import app.remote.PostRepository

class CreateCommunityPostUseCase(
    private val repository: PostRepository
) {
    suspend operator fun invoke(request: ContentsBase): PostModel {
        return repository.createPost(request)
    }
}
