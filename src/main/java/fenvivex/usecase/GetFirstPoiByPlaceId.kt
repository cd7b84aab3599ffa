/*
 * Returns the first POI document's source for a place id as a PoiModel, or null when there is no
 * document or no source.
 */
package fenvivex.usecase

import app.place.search.PoiSearchApi
import app.poi.model.PoiModel

class GetFirstPoiByPlaceId(private val fenviVexRepository: PoiSearchApi) {

    suspend operator fun invoke(placeId: String): PoiModel? {
        return fenviVexRepository.searchPoiDocuments(placeId).firstOrNull()?.source?.let {
            PoiModel.fromPoi(it)
        }
    }
}
