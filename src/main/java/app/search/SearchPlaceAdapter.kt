/*
 * Runs a place search in the activity's lifecycle scope and fills the adapter with the results.
 * Each returned POI becomes a result item carrying its primary name, its zone text and, when the
 * user is inside the destination, a distance. A header row goes in front of non-empty results, and
 * the whole list replaces the previous contents. Position 0 uses the header layout, every other
 * row the item layout. Errors in the search are logged and passed to the injected error handler.
 */
package app.search

import com.telretec.triple.R
import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import app.config.Destination
import app.config.isZoneOnly
import app.di.ErrorHandler
import app.di2.AppResources.ResourceIdTable
import app.di2.AppResources.ResourceIds2
import app.extras.PoiTextFormatter
import app.logging.Logger
import app.logic.SearchLogic
import app.poi.actionhandler.PoiActionHandler
import app.search2.PoiSearchItem
import app.search2.SearchEntry
import app.spot.SearchType
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SearchPlaceAdapter(
    activity: AppCompatActivity,
    destination: Destination,
    trip: Trip,
    myLocation: Location?,
    private val handler: PoiActionHandler,
    private val errorHandler: ErrorHandler
) : SearchAdapterBase(activity, destination, trip, myLocation) {

    override fun getLayoutRes(viewType: Int): Int {
        return when (viewType) {
            0 -> R.layout.item_search_place_header
            else -> R.layout.item_search_place
        }
    }

    override fun getItemViewType(position: Int): Int {
        // View type depends only on position, so row 0 gets the header layout. This matches the
        // data because the header is inserted at index 0 whenever any row exists.
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun searchPlaces(
        searchLogic: SearchLogic,
        searchLocation: Location?,
        isUserLocation: Boolean?,
    ) {
        // A failure in listPois or while building items ends the coroutine here and leaves the
        // previous list in place.
        scope.launch(ExceptionHandler(this)) {
            val result = searchLogic.listPois(
                trip.id,
                null,
                SearchType.REVIEW,
                searchLocation,
                isUserLocation
            )
            val suggestModelList = ArrayList<PoiSearchItem>()
            for (poi in result.data) {
                // Region names are looked up only when the destination has a zone; otherwise the
                // formatter gets null.
                val zoneName = if (!isDestinationUnset()) {
                    // A POI with a null source throws here and stops the whole search, which then
                    // reaches the exception handler.
                    destination.getZoneRegionName(poi.source!!.regionId)
                } else {
                    null
                }
                val zoneText = PoiTextFormatter.getPoiZoneText(
                    context,
                    poi.source!!,
                    isZoneOnly(destination),
                    zoneName
                )
                suggestModelList.add(
                    PoiSearchItem.PoiResultItem(
                        poi.source!!.primaryName ?: "",
                        poi.source!!,
                        zoneText,
                        formatDistance(poi.source!!.pointGeolocation)
                    )
                )
            }
            // The header row goes first, only when there are results
            if (suggestModelList.isNotEmpty()) {
                suggestModelList.add(0, PoiSearchItem.PoiQuery(context.getString(ResourceIds2.searchPlaceHeaderTitle)))
            }
            // Called even when there are no results, which clears the earlier rows.
            replaceAll(suggestModelList)
        }
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SearchEntry) {
        // Data binding variable ids for the item and the action handler
        binding.setVariable(58, item)
        binding.setVariable(31, handler)
    }

    private class ExceptionHandler(private val adapter: SearchPlaceAdapter) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception)
            adapter.errorHandler.invoke(exception)
        }
    }

    companion object {
    }
}
