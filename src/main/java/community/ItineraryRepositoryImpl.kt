/*
 * Fetches recommended lounge itineraries for an optional geotag and maps each one into an
 * itinerary model.
 */
package community

import app.community.model.ItineraryModel
import app.feature.item.SortType
import app.remote.GeotagCategoryRepository
import api.LoungeApi
import com.telretec.triple.api.model.toParams
import com.telretec.triple.api.model.request.ItineraryListRequest
import com.telretec.triple.api.model.response.NamedGeotag

class ItineraryRepositoryImpl(
    private val itineraryApi: LoungeApi
) : GeotagCategoryRepository {
    override suspend fun findItineraries(geotag: NamedGeotag?): List<ItineraryModel> {
        // The request is capped at five results, leaves the trip type unset and sorts by the
        // recommended value; the geotag, which may be null, is converted through toParams.
        val list =  itineraryApi.findLoungeItineraries(
            findRequest = ItineraryListRequest(
                size = 5,
                geotags = geotag.toParams(),
                tripType = null,
                sort = SortType.RECOMMENDED.value
            )
        )

        return list.itineraries.map(ItineraryModel::fromContentFeedItinerary)
    }
}
