/*
 * Loads category info for a community or a geotag by passing both ids, either of which may be
 * null, to the repository.
 */
package community.application

import app.community.model.CountryCategoryModel
import app.remote.CategoryRepository

class GetCommunityGeotagUseCase(
    private val communityRepository: CategoryRepository
) {
    suspend fun getGeotag(
        communityId: String?,
        geotagId: String?
    ): CountryCategoryModel {
        return communityRepository.getCategoryInfo(communityId, geotagId)
    }
}
