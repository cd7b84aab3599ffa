/*
 * Loads the top-level country categories from the repository with one call and returns them
 * unchanged.
 */
package community.application

import app.community.model.TopLevelCategoryModel
import app.remote.CategoryRepository

class GetCommunityTopicsUseCase constructor(
    private val communityRepository: CategoryRepository,
) {
    suspend operator fun invoke(): List<TopLevelCategoryModel> {
        return communityRepository.getCountryCategories()
    }
}
