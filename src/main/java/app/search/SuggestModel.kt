/*
 * Pairs a reviewed POI with an optional named geotag and compares instances by both fields, so two
 * instances with equal POI and geotag count as the same value. geotagId is taken from the geotag
 * at construction.
 */
package app.search

import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.POI

class SuggestModel(
    val poi: HasReview<POI>,
    private val namedGeotag: NamedGeotag? = null,
) {
    val geotagId: String? = namedGeotag?.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestModel) return false
        if (poi != other.poi) return false
        if (namedGeotag != other.namedGeotag) return false
        return true
    }

    /**
     * Combines the same two fields as equals, using 0 for a missing geotag.
     */
    override fun hashCode(): Int {
        var result = poi.hashCode()
        result = 31 * result + (namedGeotag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SuggestModel(poi=$poi, namedGeotag=$namedGeotag)"
    }
}
