/*
 * Declares one suspending lookup of itineraries for a geotag, which may be null.
 */
package app.remote

import app.community.model.ItineraryModel
import com.telretec.triple.api.model.response.NamedGeotag

interface GeotagCategoryRepository {
    suspend fun findItineraries(geotag: NamedGeotag?): List<ItineraryModel>
}
