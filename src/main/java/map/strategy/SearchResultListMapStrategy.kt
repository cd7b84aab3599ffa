/*
 * Shows search results for one fixed query as map spots, filtered by an optional trip day and a
 * single document type. The sortType and typeFilter properties are lateinit and are assigned only
 * in setupTabLayout, so setupTabLayout must have run with a SearchRequest before fetchSpots or
 * getSelectedType. setupTabLayout stores the trip, destination, preferred geotag, sort and a
 * one-shot start position, and builds the filter items. Each fetchSpots call then turns the
 * viewport and the current filter selections into one searchDocumentsByGeotag request.
 * onConditionSelected keeps the type group single-select.
 */
package map.strategy

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checklist.SearchResultFragment
import app.config.Destination
import app.config.TripGeotag
import app.config.toNamedGeotag
import app.feature.title.CategoryItemAdapter
import app.filter.ConditionGroup
import app.filter.DocumentTypeItem
import app.filter.FilterItem
import app.filter.FilterItem.FilterItemClickHandler
import app.filter.GeotagItem
import app.logic.SearchLogic
import app.map.MapOptions
import app.map.Trip2 as MapParameter
import app.map.MapSpotSource
import app.map.MapStrategyContract
import app.map.MapViewport
import app.map.SearchRequest
import app.spot.Spot
import app.spot.SpotFactory
import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip

class SearchResultListMapStrategy(
    context: Context,
    private val searchLogic: SearchLogic,
    private val query: String
) : MapSpotSource(context), MapStrategyContract {

    /**
     * Taken from the SearchRequest; only its value is sent as the sort parameter.
     */
    private lateinit var sortType: SearchResultFragment.SortType

    /**
     * One-shot start position from the request: the next fetch moves the viewport here and then
     * clears it, so later fetches follow the viewport as it stands.
     */
    private var savedLatitude: Double? = null
    private var savedLongitude: Double? = null

    private lateinit var typeFilter: ConditionGroup<DocumentTypeItem>

    /**
     * Stays null unless the trip yields more than one day geotag.
     */
    private var tripDayFilter: GeotagItem? = null

    private var geotag: NamedGeotag? = null

    private var trip: Trip? = null

    private var destination: Destination? = null

    /**
     * True only for a non-null destination that has a zone.
     */
    override fun supportsDestination(destination: Destination?): Boolean {
        return destination?.zone != null
    }

    override suspend fun fetchSpots(mapViewport: MapViewport): List<Spot> {
        savedLatitude?.let { mapViewport.latitude = it }
        savedLongitude?.let { mapViewport.longitude = it }
        savedLatitude = null
        savedLongitude = null

        // With no day selected, the search is scoped by trip id and preferred geotag. Once a day
        // is picked, both become null and the day's geotag goes in as destinationGeotag instead.
        val tripId = if (tripDayFilter?.getSelectedGeotag() == null) trip?.id else null
        val preferredGeotag = if (tripDayFilter?.getSelectedGeotag() == null) geotag else null

        val response = searchLogic.searchDocumentsByGeotag(
            tripId = tripId,
            destinationGeotag = tripDayFilter?.getSelectedGeotag()?.toNamedGeotag(),
            preferredGeotag = preferredGeotag,
            query = query,
            type = getSelectedType(),
            sort = sortType.value,
            range = mapViewport.zoomLevel,
            latitude = mapViewport.latitude,
            longitude = mapViewport.longitude,
            page = 0
        )

        // Every result document is cast to Document<out POI> before it becomes a Spot.
        return response.data.map { SpotFactory.fromDocument(it as Document<out POI>) }
    }

    override fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?) {
        // The title is always the query; the trip and destination arguments are not used.
        titleView.text = query
    }

    override fun setupTabLayout(
        tabLayout: RecyclerView,
        trip: Trip?,
        destination: Destination?,
        clickEventHandler: FilterItemClickHandler,
        mapParameter: MapParameter?
    ) {
        // Any other parameter type returns before any state is set or any adapter is attached.
        if (mapParameter !is SearchRequest) return

        this.trip = trip
        this.destination = destination
        this.geotag = mapParameter.preferredGeotag

        val adapter = CategoryItemAdapter()

        sortType = mapParameter.sortType

        savedLatitude = mapParameter.latitude
        savedLongitude = mapParameter.longitude

        // Assigned to the inherited conditions, which the adapter then displays.
        conditions = buildConditions(trip, mapParameter.selectedType, clickEventHandler)

        adapter.addAll(conditions)
        tabLayout.adapter = adapter
    }

    override fun onConditionSelected(condition: FilterItem) {
        if (condition is DocumentTypeItem) {
            // Only type items are made exclusive; a trip-day selection passes through unchanged.
            typeFilter.deselectOthers(condition)
        }
    }

    private fun buildConditions(
        trip: Trip?,
        selectedType: DocumentType?,
        clickEventHandler: FilterItemClickHandler
    ): List<FilterItem> {
        val conditions = mutableListOf<FilterItem>()

        val tripDays = TripGeotag.buildTripGeotags(trip)
        // A one-day trip gets no day filter, so its searches always use the trip id and preferred
        // geotag.
        if (tripDays.size > 1) {
            tripDayFilter = GeotagItem(tripDays, null, clickEventHandler)
            conditions.add(tripDayFilter!!)
        }

        // Each of the three type items receives the request's selectedType along with the shared
        // click handler.
        typeFilter = ConditionGroup(
            *arrayOf(
                DocumentTypeItem(
                    DocumentType.ATTRACTION,
                    handler = clickEventHandler,
                    selectedType = selectedType
                ),
                DocumentTypeItem(
                    DocumentType.RESTAURANT,
                    handler = clickEventHandler,
                    selectedType = selectedType
                ),
                DocumentTypeItem(
                    DocumentType.HOTEL,
                    handler = clickEventHandler,
                    selectedType = selectedType
                )
            )
        )

        conditions.addAll(typeFilter.items)

        return conditions
    }

    private fun getSelectedType(): DocumentType {
        // With no type selected, the search falls back to DocumentType.POIS.
        return typeFilter.findSelected()?.getType() ?: DocumentType.POIS
    }

    override fun getTabType(): MapOptions = MapOptions(true, true, true)
}
