/*
 * Holds a search screen's query, search type, result type, destination and user location, and
 * derives sorting and distance display from them. Whether distance applies is fixed at
 * construction. The sort control is shown only when results are non-empty and distance applies.
 */
package app.spot

import android.location.Location
import app.config.Destination
import app.helper.LatLngFormatter
import app.checklist.SearchResultFragment
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.telretec.triple.api.model.response.DocumentType
import java.io.Serializable

data class SearchResultFragmentUiModel(
    @Transient val myLocation: Location?,

    val showDistance: Boolean,

    /**
     * 検索キーワード
     */
    val query: String?,

    /**
     * 検索タイプ
     */
    val searchType: SearchType,

    val searchResultType: DocumentType,

    val destination: Destination,
): Serializable {

    /**
     * False for article results, or when the destination does not contain myLocation.
     */
    private val distanceAvailable = searchResultType != DocumentType.ARTICLE && destination.isInside(myLocation)

    val sortOption = ObservableField<SearchResultFragment.SortType>()


    val isSortByDistance: Boolean
        get(){
            // Sorting by distance is in effect whenever the destination has no zone, whatever
            // option is selected.
            return destination.zone == null || sortOption.get() == SearchResultFragment.SortType.DISTANCE
        }

    val sortVisibleField = ObservableBoolean(false)

    fun getDistanceText(item: SearchResultItem): String? {
        // Only POI rows get distance text, and only when showDistance is set.
        return if (showDistance && item is SearchResultItem.PoiItem) {
            val geolocation = item.poi.pointGeolocation
            LatLngFormatter.formatRouteTo(myLocation, geolocation)
        } else null
    }

    fun updateSortVisible( isEmpty: Boolean) {
        sortVisibleField.set(!isEmpty && distanceAvailable)
    }
}
