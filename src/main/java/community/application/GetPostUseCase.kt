/*
 * Loads one post and insists it exists: a null result from the repository throws
 * NullPointerException.
 */
package community.application

import app.community.model.PostModel
import app.remote.PostRepository

class GetPostUseCase constructor(
    private val communityPostRepository: PostRepository,
) {
    suspend operator fun invoke(postId: String): PostModel {
        return communityPostRepository.getPost(postId)!!
    }
}
