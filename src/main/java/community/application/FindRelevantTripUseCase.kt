/*
 * Finds a trip for a community: it loads the community's category info with no geotag id, then
 * lets the trip logic choose from its geotags, possibly returning null.
 */
package community.application

import app.logic.TripLogic
import app.remote.CategoryRepository
import com.telretec.triple.api.model.response.Trip

class FindRelevantTripUseCase(
    private val communityRepository: CategoryRepository,
    private val tripLogic: TripLogic
) {
    suspend operator fun invoke(communityId: String): Trip? {
        val geotags = communityRepository.getCategoryInfo(communityId, null).geotags
        return tripLogic.findRelevantTrip(geotags)
    }
}
