/*
 * Serializable search filter state for one document type: destination, keyword, category, geotags,
 * dynamic filters, sort and the user's location. It turns that state into analytics parameters,
 * geotag request parameters and a name list of the selected dynamic filters.
 */
package app.filter

import android.location.Location
import app.checklist.SearchResultFragment
import app.config.Destination
import app.config.DestinationId
import app.config.namedGeotag
import app.extension2.isNotNullOrEmpty
import analytics3.FaParam
import com.telretec.triple.api.model.GeotagParam
import com.telretec.triple.api.model.toParams
import com.telretec.triple.api.model.response.Category
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.NamedGeotag
import java.io.Serializable
import com.telretec.triple.view.ScreenType

class FilterState(val type: DocumentType) : Serializable {

    lateinit var destination: Destination

    var keyword: String? = null

    var category: Category? = null

    var geotags: List<NamedGeotag>? = null

    var selectedGeotag: NamedGeotag? = null

    var filters: List<DynamicFilterModel> = listOf()

    var count: Int? = null

    var sortBy = SearchResultFragment.SortType.ACCURACY
    var sort = SortItem.SortType.getDefault()

    var latitude: Double? = null
        /**
         * Written only through setLocation, so latitude and longitude change together.
         */
        private set
    var longitude: Double? = null
        private set

    var regionName: String? = null


    var searchText: String? = null

    /**
     * The screen the filter was set on, e.g. the restaurant list. Null when none recorded it.
     */
    var source: ScreenType? = null

    fun setLocation(location: Location?) {
        // A null location clears both coordinates.
        latitude = location?.latitude
        longitude = location?.longitude
    }

    fun getCategoryId() = category?.id

    fun toAnalyticsParams(): FaParam {
        // geotag_name keeps only geotags whose name passes isNotNullOrEmpty, so its entries may
        // not line up with geotag_id and geotag_type; each value is null when geotags is null.
        return FaParam(
            "geotag_name" to geotags?.filter { it.name.isNotNullOrEmpty }
                ?.joinToString("|") { it.name },
            "geotag_id" to geotags?.joinToString("|") {
                // Ids longer than eight characters are cut to their first eight, e.g. "abcdefghij"
                // becomes "abcdefgh".
                if (it.id.length > 8) {
                    it.id.substring(0, 8)
                } else {
                    it.id
                }
            },
            "geotag_type" to geotags?.joinToString("|") {
                it.type
            },
            "geotag_list_count" to geotags?.size
        )
    }

    /**
     * With no geotags set, the destination's own named geotag is used; because destination is
     * lateinit, reading it before assignment throws.
     */
    fun toGeotagParams(): List<GeotagParam> = if (geotags.isNullOrEmpty()) {
        DestinationId(destination).namedGeotag.toParams()
    } else {
        geotags.toParams()
    }.orEmpty()

    fun getDestinationTags(): List<String> {
        return destination.regionIds
    }

    fun getSelectedFilterNames(): String? {
        val selectedFilters = filters.filter { it.selected }
        // Returns null rather than an empty string when nothing is selected.
        if (selectedFilters.isEmpty()) {
            return null
        }
        return selectedFilters.joinToString(",") { it.filter.name }
    }
}
