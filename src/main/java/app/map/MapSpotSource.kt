/*
 * Base class for map data sources that each supply their own spots, title, tab setup and filter
 * handling. It turns API documents and scrap lists into Spot objects, builds map markers through
 * an optional SpotMarkerRenderer and switches their normal and focused styles. The selected filter
 * conditions are combined into a single key.
 */
package app.map

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.FindScrap
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Trip
import app.config.Destination
import app.filter.FilterItem
import app.logging.Logger
import com.google.android.gms.maps.GoogleMap as MapWrapper
import app.map.marker.SpotMarkerRenderer
import com.google.android.gms.maps.model.Marker as MapMarker
import app.spot.Spot
import app.spot.SpotFactory

abstract class MapSpotSource protected constructor(protected val context: Context) {
    /**
     * Supported conditions
     */
    var conditions: List<FilterItem> = mutableListOf()

    /**
     * Optional; while it is null, createMarkers returns an empty list and selection changes have
     * no effect.
     */
    private var markerControl: SpotMarkerRenderer? = null

    open fun bindFindAgainButton(findAgainButton: Button, mapViewport: MapViewport) {
    }

    protected fun <T : Document<out POI>> toSpotItems(data: List<T>?): List<Spot> {
        return (data ?: emptyList()).map { SpotFactory.fromDocument(it) }
    }

    /**
     * Keeps only geolocated scraps of the four place types; each one is marked scrapPending so
     * that onSpotBound later loads its full content, and extraId keeps the scrap's id.
     */
    protected fun spotsFromFindScrap(findScrap: FindScrap): List<Spot> {
        return findScrap.scraps
            .filter { it.geolocation != null }
            .mapNotNull {
                when (it.contentType) {
                    ResourceType.ATTRACTION,
                    ResourceType.RESTAURANT,
                    ResourceType.HOTEL,
                    ResourceType.TNA,
                        -> {
                        SpotFactory.fromSimpleScrap(it).apply {
                            scrapPending.set(true)
                            extraId = it.id
                        }
                    }
                    else -> null
                }
            }
    }

    fun setMarkerControl(markerControl: SpotMarkerRenderer?) {
        this.markerControl = markerControl
    }

    abstract fun getTabType(): MapOptions

    open fun setupTabLayout(
        tabLayout: RecyclerView,
        trip: Trip?,
        destination: Destination?,
        clickEventHandler: FilterItem.FilterItemClickHandler,
        mapParameter: Trip2?,
    ) {
    }

    /**
     * 활성화된 Conditions 들을 조합하여 해당 선택 상태를 나타내는 value 생성
     */
    val activeConditionKey: String
        get() {
            // Joins the names of selected conditions in list order, e.g. selected "a" and "c" give
            // "a_c"; with none selected the key is empty.
            return conditions.filter { it.selectedField.get() }
                .map { it.name }
                .joinToString("_")
        }

    abstract fun supportsDestination(destination: Destination?): Boolean

    abstract suspend fun fetchSpots(mapViewport: MapViewport): List<Spot>

    abstract fun onConditionSelected(condition: FilterItem)
    abstract fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?)
    /**
     * Only markers whose tag is a Spot are restyled; the previous one is reset before the current
     * one is focused.
     */
    fun onMarkerSelectionChanged(previous: MapMarker?, current: MapMarker?) {
        if (previous?.tag is Spot) {
            markerControl?.setNormal(
                previous,
                previous.tag as Spot,
            )
        }
        if (current?.tag is Spot) {
            markerControl?.setFocused(
                current,
                current.tag as Spot,
            )
        }
    }

    fun createMarkers(
        map: MapWrapper?,
        spots: List<Spot>,
    ): List<MapMarker> {
        if (map == null) return mutableListOf()
        return spots.mapIndexedNotNull { i, spot ->
            try {
                // Spot indexes are 1-based and follow the input order, so a spot whose marker
                // fails keeps its index while the returned list gets shorter.
                spot.index = i + 1
                markerControl?.create(map, spot)
            } catch (t: Exception) {
                // One failing spot is logged and dropped rather than stopping the creation of the
                // other markers.
                Logger.error(t, "Failed to create marker for spot at index $i")
                null
            }
        }
    }
}
