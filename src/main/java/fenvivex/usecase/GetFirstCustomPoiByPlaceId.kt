/*
 * Searches custom POIs by place id and converts only the first hit to a CustomPoiModel, returning
 * null when there are no hits.
 */
package fenvivex.usecase

import app.place.search.PoiSearchApi
import app.poi.model.CustomPoiModel

class GetFirstCustomPoiByPlaceId(private val fenviVexRepository: PoiSearchApi) {

    suspend operator fun invoke(placeId: String): CustomPoiModel? {
        return fenviVexRepository.searchCustomPois(placeId).firstOrNull()?.let {
            CustomPoiModel.fromCustomPoi(it)
        }
    }
}
