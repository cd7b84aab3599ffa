/*
 * Fetches a community's post list from the repository for the given parameters.
 */
package community.application

import app.community.model.PostModel
import app.remote.CategoryRepository
import community.GetPostListParams

class GetCommunityPostListUseCase constructor(
    private val communityRepository: CategoryRepository,
) {
    suspend fun getPostList(params: GetPostListParams): List<PostModel> {
        // With no community id the repository is never queried and the caller gets an empty list.
        if (params.isCommunityIdEmpty) return emptyList()
        return communityRepository.getPostList(params)
    }
}
