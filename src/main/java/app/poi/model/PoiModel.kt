/*
 * Flattens a POI response into an immutable model for display and mapping, built by fromPoi.
 */
package app.poi.model

import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.POI

data class PoiModel (
        val poiId: String,
        val documentType: DocumentType,
        val description: String,
        val imageUrl: String?,
        val name: String,
        val latitude: Double,
        val longitude: Double
) {
    override fun toString(): String {
        return "TriplePoiModel(poiId=$poiId, documentType=$documentType, description=$description, imageUrl=$imageUrl, name=$name, latitude=$latitude, longitude=$longitude)"
    }

    companion object {
        /**
         * The description comes from the category names, the image URL is null when the POI has no
         * image, and a missing name becomes an empty string.
         */
        fun fromPoi(poi: POI) = PoiModel(
                poi.id,
                poi.type,
                poi.categoriesNames,
                poi.image?.getSmallUrl(),
                poi.primaryName.orEmpty(),
                poi.pointGeolocation.latitude,
                poi.pointGeolocation.longitude
        )
    }
}
