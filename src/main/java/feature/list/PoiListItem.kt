/*
 * Models the two kinds of row the POI list shows, each with an id used for diffing. A POI row
 * copies its display fields from the wrapped POI when it is built. Equality and hashing use only
 * the POI and its ad note, so the mutable scrap state never makes two rows differ.
 */
package feature.list

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.Image
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.PoiPilotAdNote
import com.telretec.triple.api.model.response.geo.GeoJsonPoint

sealed class PoiListItem(val id: String) {
    class PoiItem(
        val poi: HasReview<out POI>,
        val note: PoiPilotAdNote? = null
    ): PoiListItem(poi.id) {
        val type: DocumentType = poi.type
        /**
         * A missing title shows as an empty string.
         */
        val title = poi.title ?: ""
        val image: Image? = poi.image
        private val geolocation: GeoJsonPoint = poi.source.pointGeolocation
        val comment: String? = poi.source.comment
        val scrapsCount = poi.scrapsCount
        val reviewsCount = poi.reviewsCount
        val reviewPoint = poi.reviewPoint
        val hasProduct = poi.source.hasProduct()
        /**
         * Starts false and is changed in place by the adapter; it is left out of equals.
         */
        val scrapState = ObservableBoolean()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PoiItem) return false

            // The derived fields are ignored, since they are all copied from poi.
            if (poi != other.poi) return false
            if (note != other.note) return false

            return true
        }

        override fun hashCode(): Int {
            var result = poi.hashCode()
            // A null note adds 0 to the hash, matching equals, which treats two null notes as
            // equal.
            result = 31 * result + (note?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "PoiItem(poi=$poi, note=$note)"
    }

    class ClusterHeaderItem: PoiListItem("ClusterHeader")
}
