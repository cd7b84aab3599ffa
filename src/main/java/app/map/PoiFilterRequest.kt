/*
 * Holds the parameters of a point-of-interest filter query and passes no trip id to Trip2. The
 * secondary constructor builds the request directly from a FilterState.
 */
package app.map

import app.config.DestinationId
import app.config.fromDestination
import app.filter.FilterState
import app.filter.SortItem
import com.telretec.triple.api.model.response.NamedGeotag

class PoiFilterRequest(
    destinationId: DestinationId?,
    val geotags: List<NamedGeotag>? = null,
    val range: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val filterIds: Collection<String> = emptySet(),
    val categoryId: String? = null,
    val clusterId: String? = null,
    val sortType: SortItem.SortType? = null
) : Trip2(null, destinationId) {

    /**
     * Only filters marked selected contribute their ids. The range comes from the state's count,
     * and clusterId comes from its regionName.
     */
    constructor(poiFilter: FilterState) : this(
        destinationId = poiFilter.destination.fromDestination(),
        geotags = poiFilter.geotags,
        range = poiFilter.count,
        latitude = poiFilter.latitude,
        longitude = poiFilter.longitude,
        filterIds = poiFilter.filters
            .filter { it.selected }
            .map { it.filter.id },
        categoryId = poiFilter.getCategoryId(),
        clusterId = poiFilter.regionName,
        sortType = poiFilter.sort
    )
}
