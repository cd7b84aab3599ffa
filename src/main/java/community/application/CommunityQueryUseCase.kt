/*
 * Searches community posts by passing the list parameters straight to the repository's searchPosts
 * and returning its result unchanged.
 */
package community.application

import app.community.model.SearchPostModel
import app.remote.CategoryRepository
import community.GetPostListParams

class CommunityQueryUseCase(
    private val communityRepository: CategoryRepository
) {
    suspend operator fun invoke(params: GetPostListParams): SearchPostModel {
        return communityRepository.searchPosts(params)
    }
}
