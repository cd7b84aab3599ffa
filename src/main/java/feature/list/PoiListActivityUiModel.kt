/*
 * Carries the list screen's location, cluster and filter state across configuration changes as a
 * Serializable value, and formats each POI row's label from it. Destination and sort type are read
 * through from the filter state. Whether the user is nearby is worked out once, when the model is
 * built. describe then picks one of two label formats depending on whether the destination is
 * zone-only.
 */
package feature.list

import android.content.Context
import android.location.Location
import app.config.Destination
import app.config.isZoneOnly
import app.extras.PoiTextFormatter.buildPoiLabelVicinityFirst
import app.extras.PoiTextFormatter.buildPoiLabelWithVicinity
import app.filter.FilterState
import app.filter.SortItem
import com.telretec.triple.api.model.response.POI
import java.io.Serializable

data class PoiListActivityUiModel(
    val myLocation: Location? = null,
    val showCluster: Boolean = false,
    val clusterCount: Int? = null,
    val poiFilter: FilterState
) : Serializable {

    val filterCondition: Destination
        get() = poiFilter.destination

    val sortType: SortItem.SortType
        get() = poiFilter.sort

    /**
     * A property initializer, not a getter, so a changed myLocation takes effect only in a new
     * instance, such as one made with copy.
     */
    private val nearby = filterCondition.isInside(myLocation)

    // Distance is always shown without a zone; inside a zone only when sorting by distance
    private val shouldShowDistance
        get() = filterCondition.zone?.let { sortType == SortItem.SortType.DISTANCE } ?: true

    fun describe(context: Context, model: PoiListItem.PoiItem): CharSequence {
        // The cast throws if the row's source is not a POI.
        val poi = model.poi.source as POI
        // For zone-only destinations, the vicinity label is used as is; otherwise the region name
        // looked up by the row's regionId is passed in as well.
        return if (filterCondition.isZoneOnly()) {
            buildPoiLabelWithVicinity(context, poi, nearby, myLocation, shouldShowDistance)
        } else {
            buildPoiLabelVicinityFirst(context, poi, nearby, myLocation, filterCondition.getZoneRegionName(model.poi.regionId), shouldShowDistance)
        }
    }
}
