/*
 * Supplies map spots for a trip, either from the saved-scrap list or from a POI query around the
 * viewport, depending on the filter chips it builds. setupTabLayout has to run first with a
 * non-null trip and destination: it stores the destination and the starting center and zoom, and
 * builds the geotag, saved and document-type filters that fetchSpots, onConditionSelected and
 * getSelectedScrapTabType read back. The first POI fetch moves the viewport to the stored center
 * and zoom and may retry once; later fetches use the viewport as the caller leaves it.
 */
package map.strategy

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.config.Destination
import app.config.TripGeotag
import app.config.getDisplayTitle
import app.config.isZoneOnly
import app.config.namedGeotag
import app.config.toNamedGeotag
import app.filter.ConditionGroup
import app.filter.DocumentTypeItem
import app.filter.FilterItem
import app.filter.GeotagItem
import app.filter.ScrapTabItem
import app.logic.ContentLogic
import app.logic.ScrapLogic
import app.map.MapOptions
import app.map.Trip2 as MapParameter
import app.map.MapSpotSource
import app.map.MapStrategyContract
import app.map.MapViewport
import app.map.TripLocationRequest
import app.res.R
import app.scrap.ScrapTabType
import app.spot.Spot
import app.feature.title.CategoryItemAdapter

import com.telretec.triple.api.model.query.ScrapListType
import com.telretec.triple.api.model.query.toFindScrapTypes
import com.telretec.triple.api.model.request.FindScrapRequest
import com.telretec.triple.api.model.request.PoiListRequest
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.toParams

class AllTypesMapStrategy(
    context: Context,
    private val contentLogic: ContentLogic,
    private val scrapLogic: ScrapLogic,
) : MapSpotSource(context), MapStrategyContract {

    /**
     * Copied from the TripLocationRequest in setupTabLayout; fetchSpots writes them into the
     * viewport only while initialLoad is true, and skips any that are null.
     */
    private var centerLatitude: Double? = null
    private var centerLongitude: Double? = null
    private var zoomLevel: Int? = null

    /**
     * Only the POI path clears this; the saved path returns first, so the stored center and zoom
     * are applied again on each fetch until a POI fetch completes.
     */
    private var initialLoad = true

    private val mapFeatures = MapOptions(
        true,
        true,
        true,
    )

    private lateinit var destination: Destination
    /**
     * Assigned in buildFilters; as lateinit, reading it before setupTabLayout has built the
     * filters throws.
     */
    private lateinit var typeFilterGroup: ConditionGroup<DocumentTypeItem>
    /**
     * Stays null when the trip has one geotag or none, and requests then fall back to
     * destination.namedGeotag.
     */
    private var regionFilterGroup: GeotagItem? = null

    override suspend fun fetchSpots(mapViewport: MapViewport): List<Spot> {
        // False when there is no ScrapTabItem or its selected field is null, which sends the
        // request to the POI path.
        val isScrapEnabled = conditions.filterIsInstance<ScrapTabItem>().firstOrNull()?.selectedField?.get() ?: false

        if (initialLoad) {
            centerLatitude?.let { mapViewport.latitude = it }
            centerLongitude?.let { mapViewport.longitude = it }
            zoomLevel?.let { mapViewport.zoomLevel = it }
        }

        // A chip selection in the region filter takes priority over the destination's own geotag.
        val namedTag = regionFilterGroup?.getSelectedGeotag()?.let { it.toNamedGeotag() }
            ?: destination.namedGeotag

        // The saved path ignores the viewport and filters only by geotag and the scrap types
        // mapped from the selected document type.
        if (isScrapEnabled) {
            val request = FindScrapRequest(
                geotags = namedTag.toParams(),
                types = getScrapListTypes(),
            )
            return spotsFromFindScrap(scrapLogic.findScrap(request))
        }

        var spots = contentLogic.getPois(buildPoiListRequest(mapViewport)).data
        // On the first load, retry without the initial zoom if nothing was found
        if (initialLoad && zoomLevel != null && spots.isEmpty()) {
            // Clearing the zoom makes the retry send range = null. For example, a stored range of
            // 5 that returns no POIs is tried once more without a range.
            mapViewport.zoomLevel = null
            spots = contentLogic.getPois(buildPoiListRequest(mapViewport)).data
        }
        // Clearing the flag after the conversion means the center override and the retry happen at
        // most once.
        return toSpotItems(spots).also { initialLoad = false }
    }

    private fun buildPoiListRequest(mapViewport: MapViewport): PoiListRequest {
        val selectedType = getSelectedType()
        // With no type chip selected, POIS expands to the three chip types, so every category is
        // requested together.
        val types = when (selectedType) {
            DocumentType.POIS -> listOf(
                DocumentType.ATTRACTION,
                DocumentType.RESTAURANT,
                DocumentType.HOTEL,
            )
            else -> listOf(getSelectedType())
        }.map { it.lowerCase() }
        val geo = regionFilterGroup?.getSelectedGeotag()?.let { it.toNamedGeotag() }
            ?: destination.namedGeotag
        // Each request asks for at most 30 POIs around the viewport center, and range follows the
        // viewport's current zoomLevel.
        return PoiListRequest(
            types = types,
            null,
            geotags = geo.toParams(),
            range = mapViewport.zoomLevel,
            latitude = mapViewport.latitude,
            longitude = mapViewport.longitude,
            size = 30,
        )
    }

    private fun getSelectedType(): DocumentType {
        // Falls back to POIS when no chip in the type group is selected.
        return typeFilterGroup.findSelected()?.getType() ?: DocumentType.POIS
    }

    private fun getScrapListTypes(): List<String>? {
        return ScrapListType.fromDocumentType(getSelectedType()).toFindScrapTypes()
    }

    override fun getTabType(): MapOptions {
        return mapFeatures
    }

    override fun onConditionSelected(condition: FilterItem) {
        // Toggling the saved tab needs no bookkeeping here. Type chips clear the other chips in
        // their group, so at most one document type stays selected.
        if (condition is ScrapTabItem) {
            return
        }
        if (condition is DocumentTypeItem) {
            typeFilterGroup.deselectOthers(condition)
        }
    }

    override fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?) {
        // The title comes only from the trip, and the destination is unused, so a null trip leaves
        // the view unchanged.
        trip ?: return
        titleView.text = trip.getDisplayTitle(context)
    }

    override fun setupTabLayout(
        tabLayout: RecyclerView,
        trip: Trip?,
        destination: Destination?,
        clickEventHandler: FilterItem.FilterItemClickHandler,
        mapParameter: MapParameter?,
    ) {
        // Returning early leaves destination and typeFilterGroup uninitialized, and any later
        // fetch would then throw.
        if (destination == null || trip == null) {
            return
        }
        this.destination = destination
        // The cast throws when mapParameter is null or of any other type.
        val locationParam = mapParameter as TripLocationRequest
        centerLatitude = locationParam.latitude
        centerLongitude = locationParam.longitude
        zoomLevel = locationParam.range
        // buildFilters must run before the adapter is filled, because it also assigns
        // regionFilterGroup and typeFilterGroup.
        conditions = buildFilters(context, trip, destination, locationParam, clickEventHandler)
        tabLayout.adapter = CategoryItemAdapter().apply { addAll(conditions) }
    }

    private fun buildFilters(
        context: Context,
        trip: Trip,
        destination: Destination,
        mapParameter: TripLocationRequest,
        handler: FilterItem.FilterItemClickHandler,
    ): List<FilterItem> {

        val items = mutableListOf<FilterItem>()

        val geotags = TripGeotag.buildTripGeotags(trip)
        // The region chip appears only when there are at least two geotags. The one matching the
        // destination id is selected; with [A, B, C] and no match, C is selected.
        if (geotags.size > 1) {
            val selected = geotags.firstOrNull { it.id == destination.destinationId }
            val geotagItem = GeotagItem(geotags, null, handler).apply {
                setSelectedGeotag(selected ?: geotags.last())
            }
            regionFilterGroup = geotagItem
            items.add(geotagItem)
        }

        // The same type string both marks the saved chip as selected when it equals "scrap" and is
        // passed to DocumentType.from to give the type chips their initial selection.
        val isScrapSelected = mapParameter.type == "scrap"
        items.add(
            ScrapTabItem(
                name = context.getString(R.string.common_saved),
                scrapTabType = ScrapTabType.Total,
                isSelected = isScrapSelected,
                handler = handler,
            )
        )

        val initialType = DocumentType.from(mapParameter.type)
        typeFilterGroup = ConditionGroup(
            DocumentTypeItem(DocumentType.ATTRACTION, handler, initialType),
            DocumentTypeItem(DocumentType.RESTAURANT, handler, initialType),
            DocumentTypeItem(DocumentType.HOTEL, handler, initialType),
        )
        items.addAll(typeFilterGroup.items)

        return items
    }

    override fun supportsDestination(destination: Destination?): Boolean {
        return destination.isZoneOnly
    }

    fun getSelectedScrapTabType(): ScrapTabType? {
        // Returns null unless the saved tab is on. Otherwise the selected document type maps to
        // its tab, and POIS (no selection) maps to Total.
        val isScrapSelected = conditions.filterIsInstance<ScrapTabItem>().firstOrNull()?.selectedField?.get() ?: false
        if (!isScrapSelected) {
            return null
        }
        return when (getSelectedType()) {
            DocumentType.HOTEL -> ScrapTabType.Hotel
            DocumentType.RESTAURANT -> ScrapTabType.Restaurant
            DocumentType.ATTRACTION -> ScrapTabType.Attraction
            else -> ScrapTabType.Total
        }
    }
}
