package community.application

import app.remote.PostRepository

class DeleteCommunityPostUseCase(
    private val communityPostRepository: PostRepository
) {
    /**
     * Deleting calls deletePost on the repository and returns nothing.
     */
    suspend operator fun invoke(postId: String) {
        communityPostRepository.deletePost(postId)
    }
}
