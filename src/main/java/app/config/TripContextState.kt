/*
 * Holds a trip id, its list of named geotags and the currently selected geotag. It exposes the
 * selection as either a region id or a zone id depending on its kind. Equality and hashing use all
 * three fields.
 */
package app.config

import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.ZoneId

class TripContextState(val tripId: String?, val geotags: List<NamedGeotag>?, val selected: NamedGeotag?) {

    /**
     * A state with all three fields null counts as empty, and TripStateRegistry.register skips
     * such states.
     */
    val hasAny: Boolean
        get() = tripId != null || geotags != null || selected != null

    /**
     * Null when nothing is selected or when the selection is not a region.
     */
    val selectedRegionId: String?
        get() = when {
            selected?.isRegion == true -> selected.id

            else -> null
        }

    val selectedZoneId: ZoneId?
        get() = when {
            selected?.isZone == true -> ZoneId.of(selected.id)

            else -> null
        }

    override fun toString(): String {
        return "TripContextState(tripId=$tripId, geotags=$geotags, selected=$selected)"
    }

    override fun hashCode(): Int {
        var result = tripId?.hashCode() ?: 0
        result = 31 * result + (geotags?.hashCode() ?: 0)
        result = 31 * result + (selected?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripContextState) return false

        if (tripId != other.tripId) return false
        if (geotags != other.geotags) return false
        if (selected != other.selected) return false

        return true
    }
}
