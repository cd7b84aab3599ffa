/*
 * Passes an optional geotag straight to the repository and returns the itineraries it finds; a
 * null geotag is forwarded unchanged.
 */
package community.application

import app.community.model.ItineraryModel
import app.remote.GeotagCategoryRepository
import com.telretec.triple.api.model.response.NamedGeotag

class FindItinerariesByGeotagUseCase constructor(
    private val itineraryRepository: GeotagCategoryRepository,
) {
    suspend operator fun invoke(geotag: NamedGeotag?): List<ItineraryModel> {
        return itineraryRepository.findItineraries(geotag)
    }
}
