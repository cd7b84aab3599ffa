/*
 * Shared base for search adapters. It keeps the activity as context and its lifecycle scope for
 * launching searches. At construction it decides once whether the given location lies inside the
 * destination, and that decision gates formatDistance for subclasses building result items.
 * searchPlaces must be implemented, while the keyword and query hooks do nothing unless
 * overridden.
 */
package app.search

import android.content.Context
import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.adapter.BaseBindingAdapter
import app.config.Destination
import app.logic.SearchLogic
import app.search2.SearchEntry
import app.util.DistanceUtils
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.geo.GeoJsonPoint
import kotlinx.coroutines.CoroutineScope

abstract class SearchAdapterBase protected constructor(
    activity: AppCompatActivity,
    protected val destination: Destination,
    val trip: Trip,
    private val myLocation: Location? = null
) : BaseBindingAdapter<SearchEntry>() {

    protected val context: Context = activity
    /**
     * Coroutines launched in this scope are cancelled when the activity's lifecycle is destroyed.
     */
    protected val scope: CoroutineScope = activity.lifecycleScope
    /**
     * Evaluated only once, so a later location change does not switch distance display on or off.
     */
    private val isNearDestination = destination.isInside(myLocation)

    open fun onKeywordSelected(searchLogic: SearchLogic, searchKeyword: SearchEntry) {

    }

    open fun onSearchQueryChanged(
        searchLogic: SearchLogic,
        destination: Destination,
        query: String,
    ) {

    }

    abstract fun searchPlaces(
        searchLogic: SearchLogic,
        searchLocation: Location?,
        isUserLocation: Boolean?,
    )

    // Distance is only shown while the user is inside the destination
    fun formatDistance(pointGeolocation: GeoJsonPoint): String? {
        return if (isNearDestination && myLocation != null) {
            DistanceUtils.distanceText(
                pointGeolocation.latitude,
                pointGeolocation.longitude,
                myLocation.latitude,
                myLocation.longitude
            )
        } else {
            null
        }
    }

    fun isDestinationUnset(): Boolean {
        return destination.zone == null
    }
}
