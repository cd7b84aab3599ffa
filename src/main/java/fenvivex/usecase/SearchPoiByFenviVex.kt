/*
 * Searches POIs by name near a coordinate and maps each Document result to a PoiModel.
 */
package fenvivex.usecase

import app.logic.SearchLogic
import app.poi.model.PoiModel
import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.POI

class SearchPoiByFenviVex(private val searchLogic: SearchLogic) {

    suspend operator fun invoke(poiName: String, latitude: Double, longitude: Double): List<PoiModel>? {
        // null only when the search itself returned no results
        return searchLogic.searchPoisByName(poiName, latitude, longitude).data!!.takeIf { it.isNotEmpty() }
            ?.filterIsInstance<Document<*>>()?.map {
                PoiModel.fromPoi(it.source as POI)
            }
    }
}
