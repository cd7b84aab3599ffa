/*
 * Looks up POIs and custom POIs for a Google place id by passing it straight to PlaceApi, without
 * caching or mapping the results.
 */
package app.poi.google

import api.PlaceApi
import app.logic.SearchLogic
import app.place.search.PoiSearchApi
import com.telretec.triple.api.model.response.CustomPoi
import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.POI

class FenviVexRepository(
    private val searchLogic: SearchLogic,

    private val client: PlaceApi
) : PoiSearchApi {
    /**
     * Returns only the pois list from the getPoiByGooglePlaceId response.
     */
    override suspend fun searchPoiDocuments(placeId: String): List<Document<POI>> {
        return client.getPoiByGooglePlaceId(placeId).pois
    }

    override suspend fun searchCustomPois(placeId: String): List<CustomPoi> {
       return client.getCustomPoisByPlaceId(placeId)
    }

}
