package community.application

import app.remote.PostRepository

class DeleteCommunityPostUseCase(
    private val communityPostRepository: PostRepository
) {
    /**
     * Deleting calls hidePost on the repository and returns nothing.
     */
    suspend operator fun invoke(postId: String) {
        communityPostRepository.hidePost(postId)
    }
}
