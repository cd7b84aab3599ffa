/*
 * Flattens a CustomPoi response into an immutable model holding id, document type, address text,
 * name and coordinates. fromCustomPoi does the mapping. Because address and isBookmarked are
 * private, outside code reaches them only through equality, hashing, copy and toString.
 */
package app.poi.model

import com.telretec.triple.api.model.response.CustomPoi
import com.telretec.triple.api.model.response.DocumentType

data class CustomPoiModel (
        val id: String,
        val documentType: DocumentType,
        private val address: String,
        val name: String,
        val latitude: Double,
        val longitude: Double,
        private val isBookmarked: Boolean
) {
    override fun toString(): String {
        return "TripleCustomPoiModel(id=$id, documentType=$documentType, address=$address, name=$name, latitude=$latitude, longitude=$longitude, isBookmarked=$isBookmarked)"
    }

    companion object {
        /**
         * The document type comes from contentType, and the name falls back to an empty string
         * when primaryName is null.
         */
        fun fromCustomPoi(customPoi: CustomPoi) = CustomPoiModel(
                customPoi.id,
                customPoi.contentType,
                customPoi.source.addresses.text,
                customPoi.source.primaryName.orEmpty(),
                customPoi.source.pointGeolocation.latitude,
                customPoi.source.pointGeolocation.longitude,
                customPoi.isBookmarked
        )
    }
}
