/*
 * Returns the repository's share info for a post, possibly null, with nothing added or checked
 * here.
 */
package community.application

import app.community.model.ShareInfoModel
import app.remote.PostRepository

class GetPostSummaryUseCase constructor(
    private val communityPostRepository: PostRepository,
) {
    suspend operator fun invoke(postId: String): ShareInfoModel? {
        return communityPostRepository.getPostShareInfo(postId)
    }
}
