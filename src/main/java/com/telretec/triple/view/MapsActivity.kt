/*
 * Shows spots for a destination or trip on a map, with a swipeable card pager underneath whose
 * pages stay in step with the spot markers. The intent is parsed first into ids, coordinates and a
 * screen type. Next a map parameter and a spot strategy are built from them. Then either the
 * destination is resolved, or the map searches around the current camera. Every reload goes
 * through loadData, which fetches spots for the shared mapViewport, waits until loadingFlow
 * reports false, and lets showPoisOnMap draw markers, fill the pager and move the camera as the
 * CameraMoveMode says. Filter clicks, the find-again button and scrap events either call loadData
 * again or edit the pager list and marker list in place. Pager position N is treated as markers[N]
 * throughout.
 */
package com.telretec.triple.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewpager.widget.ViewPager
import app.feature.title.CategoryItemAdapter
import app.feature.title.TextMarkerInfoWindowAdapter
import analytics3.FaParam as WrapperArgs
import app.animation.ViewAnimator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PointOfInterest
import com.telretec.triple.R
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.Lodging
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.util.GeoContainment
import app.map.MapStrategyContract as DestinationRequiredMapStrategy
import app.map.MapCamera
import app.map.Trip2 as MapParameter
import app.map.MapSpotSource as MapStrategy
import app.map.MapViewport
import app.map.PoiFilterRequest as PoiListMapParameter
import app.map.TripLocationRequest as RegionMainMapParameter
import app.map.ScrapTabRequest as ScrapListMapParameter
import app.map.MapSpotEventHandler as SpotItemHandler
import app.map.SpotListAdapter as SpotPagerAdapter
import compat.getParcelableListOrNull
import compat.getParcelableOrNull
import app.extension2.typicalLaunch as launchCatching
import app.extension2.safelyLaunch as launchSafely
import app.binding2.ToolbarFragmentBinding
import app.config.Destination
import app.config.DestinationId
import app.config.TripNavigationState
import app.config.getDestinationId
import app.dialog.LocationFilterFragment as PoiFilterDialogFragment
import app.event3.ScrapEvent
import app.error.MissingValueException as RequiredParameterException
import app.view.setOnSingleClickListener
import app.filter.CategoryFilterItem
import app.filter.DynamicFilterItem
import app.filter.GeotagItem
import app.filter.FilterItem
import app.filter.LocationItem
import app.filter.ScrapTabItem
import app.filter.DocumentTypeItem
import app.filter.SortItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import app.map.filter.PoiFilter as PoiDialogCallback
import app.lnb2.LnbHost
import app.lnb2.LnbState
import app.logic.ContentLogic
import app.logic.LodgingLogic
import app.logic.ReviewLogic
import app.logic.ScrapLogic
import app.logic.SearchLogic
import app.logic.TripLogic
import app.place.model.PoiItem
import app.location.StorageCache
import app.scrap.ScrapTabType
import scrap.matches
import app.fenvivex.PoiType as PoiDialogMode
import app.spot.Spot
import app.spot.SpotFactory
import app.spot.SpotType
import map.strategy.AllTypesMapStrategy
import map.strategy.StrategyFactory as MapStrategyFactory
import map.strategy.ScrapListMapStrategy
import tracking.PoiTracker
import tracking.PoiTrackerImpl
import app.helper.LodgingMarkerStyler
import app.extras.FinishClickListener
import app.ext.getSerializableOrNull
import app.ext.getStringOrNull
import app.extension.setVisible as visible
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds

class MapsActivity : MapsActivityBase<ToolbarFragmentBinding>(), LnbHost {

    @Inject lateinit var scrapLogic: ScrapLogic

    @Inject lateinit var searchLogic: SearchLogic

    @Inject lateinit var tripLogic: TripLogic

    @Inject lateinit var reviewLogic: ReviewLogic

    @Inject lateinit var lodgingLogic: LodgingLogic

    @Inject lateinit var mapStrategyFactory: MapStrategyFactory

    @Inject lateinit var storageCache: StorageCache

    @Inject lateinit var contentLogic: ContentLogic

    /**
     * Set from the "zones" or "regions" object extras, or from the intent's destination id. The
     * token and navigationState also read it.
     */
    var destinationId: DestinationId? = null
        private set

    /**
     * May still be null after intent parsing; showLodgings falls back to getCurrentTripId and
     * keeps that value.
     */
    var tripId: String? = null
        private set

    /**
     * Comes from the "mapParameter" extra. When that extra is absent, onInjected builds a default
     * for the ALL, ATTRACTION_LIST, RESTAURANT_LIST and SCRAP_LIST types; for other types it stays
     * null.
     */
    private var mapParameter: MapParameter? = null

    /**
     * Parsed from a string extra. Text that is not a number becomes null, and the initial camera
     * then falls back to its other sources.
     */
    private var latitude: Double? = null

    private var longitude: Double? = null

    /**
     * When present, this overrides the policy zoom in defaultZoom; for example, the extra "14.5"
     * gives 14.5f.
     */
    private var zoomLevel: Float? = null

    private var typeParam: String? = null

    /**
     * Cleared for "zones" and "regions" once it has been turned into destinationId. resolveMapType
     * then cannot pick a single-object screen type from it.
     */
    private var objectTypeStr: String? = null

    /**
     * Also used to leave out the lodging with this id when lodging markers are drawn, and as part
     * of the token path when destinationId is null.
     */
    private var objectId: String? = null

    /**
     * Preset spots from the intent. They are passed to the strategy factory and fit the initial
     * camera when no explicit coordinates are given.
     */
    private var spots: List<Spot>? = null

    private var preferredGeotag: NamedGeotag? = null

    /**
     * True makes onPreViewSetup search around the camera instead of loading by destination. Only
     * the search-by-destination path also draws lodgings.
     */
    private var searchAround: Boolean? = null

    /**
     * Reset to null whenever the spot markers are cleared, so it never points at a removed marker.
     */
    private var selectedMarker: Marker? = null

    // Lodging marker whose info window is currently shown
    private var pendingMarker: Marker? = null

    /**
     * Spot markers created by the strategy. selectMarker and onPageSelected index this list with
     * the pager position.
     */
    private var markers: MutableList<Marker> = ArrayList()

    /**
     * Kept apart from markers so that clearMarkers on each reload leaves lodging markers in place;
     * only updateLodgingMarkers replaces them.
     */
    private var lodgingMarkers: MutableList<Marker> = ArrayList()

    /**
     * Null until setUpViewPager runs in onPreViewSetup. Code that reads it uses safe calls because
     * of this.
     */
    private var spotListAdapter: SpotPagerAdapter? = null

    /**
     * Registered on the map in onMapReady; it handles map taps, marker taps, info window taps and
     * camera starts.
     */
    private val mapEventListener: MapEventListeners = MapEventHandler()

    /**
     * Assigned only by readIntentExtras. onInjected and the code getter read it, so intent parsing
     * must come first.
     */
    private lateinit var mapType: ScreenType

    /**
     * Created in onInjected. Filters, fetching, marker creation, titles and tabs are all routed
     * through it.
     */
    private lateinit var mapStrategy: MapStrategy

    /**
     * Stays null until the trip and destination are resolved. onFindAgainClicked treats a non-null
     * destinationId with a null destination as still loading.
     */
    private var destination: Destination? = null

    private var defaultZoom: Float = 0.0f

    /**
     * Shared with the strategy's fetchSpots. locked = true means the camera has moved since the
     * last save; saveCameraState then copies the camera into it and clears the flag.
     */
    private val mapViewport = MapViewport()

    private val zoomPolicy = MapZoomPolicy()

    private val poiTracker: PoiTracker by lazy {
        PoiTrackerImpl(eventLogger)
    }

    /**
     * Each filter handler hands the changed condition to the strategy and saves a moved camera
     * into the viewport. It then reloads with an animated camera and logs analytics.
     */
    private val filterItemClickHandler = object : FilterItem.FilterItemClickHandler {
        override fun onGeotagClick(model: GeotagItem) {
            // The geotag dialog is awaited inside this coroutine. The tracking call below
            // therefore runs right away, before the user has picked anything.
            lifecycleScope.launch(errorHandler) {
                val geotag = destinationLogic.showGeotagSelectDialog(
                    supportFragmentManager,
                    model.getGeotagList(),
                    model.getSelectedGeotag()?.id,
                    mapStrategy is map.strategy.SearchResultListMapStrategy,
                )
                // The find-again button is hidden only for a non-null pick that differs from the
                // current one. A null result still clears the selection and triggers a reload.
                if (geotag != null && model.getSelectedGeotag() != geotag) hideFindAgainIfShown()
                model.setSelectedGeotag(geotag)
                loadData(CameraMoveMode.ANIMATE_TO)
            }
            model.trackEvent(
                analytics,
                getString(getTitleRes()),
                getString(R.string.map_filter_dynamic_label),
            )
        }

        override fun onCategoryToggle(model: CategoryFilterItem, isOn: Boolean) {
            mapStrategy.onConditionSelected(model)
            // Runs before loadData so that, if the user has dragged the map, fetchSpots sees the
            // current camera position rather than an older one.
            saveCameraState()
            loadData(CameraMoveMode.ANIMATE_TO)
            model.trackFilterAnalytics(
                analytics,
                getString(R.string.map_filter_click),
                WrapperArgs(),
            )
        }

        override fun onDynamicClick(model: DynamicFilterItem, view: View) {
            mapStrategy.onConditionSelected(model)
            saveCameraState()
            loadData(CameraMoveMode.ANIMATE_TO)
            model.trackAction(
                analytics,
                getString(R.string.map_filter_click),
                WrapperArgs(),
            )
        }

        override fun onLocationClick(model: LocationItem) {
            // No dialog opens while the destination is still loading.
            val destination = destination ?: return
            val dialog = PoiFilterDialogFragment.create(model, destination)
            dialog.locationLogic = locationLogic
            dialog.show(supportFragmentManager, "PoiFilterDialogFragment")
            // The listener is set after show(). On a selection it stores both the geotags and the
            // range, then reloads like the other filters.
            dialog.setOnSelectedListener(object : PoiFilterDialogFragment.OnSelectedListener {
                override fun onSelected(geotags: List<NamedGeotag>?, range: Int?) {
                model.setSelectedGeotags(geotags)
                model.setSelectedRange(range)
                mapStrategy.onConditionSelected(model)
                saveCameraState()
                loadData(CameraMoveMode.ANIMATE_TO)
            } })
            model.trackEvent(
                analytics,
                getString(getTitleRes()),
                getString(R.string.map_geotag_filter_click),
            )
        }

        override fun onTypeToggle(model: DocumentTypeItem, isOn: Boolean) {
            mapStrategy.onConditionSelected(model)
            saveCameraState()
            loadData(CameraMoveMode.ANIMATE_TO)
            model.trackAction(
                analytics,
                getString(R.string.map_filter_click),
                WrapperArgs("filter_condition" to mapStrategy.activeConditionKey),
            )
        }

        // Sort changes are ignored here: nothing is stored and nothing reloads.
        override fun onSortChanged(poiListSort: SortItem) {
        }

        override fun onScrapTabClick(model: ScrapTabItem, view: View) {
            mapStrategy.onConditionSelected(model)
            saveCameraState()
            loadData(CameraMoveMode.ANIMATE_TO)
            model.trackAction(
                analytics,
                getString(R.string.map_location_filter_click),
                WrapperArgs("filter_condition" to mapStrategy.activeConditionKey),
            )
        }
    }

    /**
     * Builds a default mapParameter only if the intent gave none. The strategy is created next,
     * then defaultZoom is fixed. The destination check comes last because it tests the type of the
     * strategy that was just built.
     */
    override fun onInjected() {
        if (mapParameter == null) {
            mapParameter = when (mapType) {
                ScreenType.ALL -> RegionMainMapParameter(tripId, destinationId, type = typeParam)
                ScreenType.ATTRACTION_LIST -> PoiListMapParameter(destinationId)
                ScreenType.RESTAURANT_LIST -> PoiListMapParameter(destinationId)
                ScreenType.SCRAP_LIST -> ScrapListMapParameter(destinationId, ScrapTabType.Total)
                else -> null
            }
        }

        mapStrategy = mapStrategyFactory.createStrategy(this, mapType, spots, objectId, tripId, mapParameter)

        // An explicit zoom extra wins. Otherwise the zoom policy picks a value from the screen
        // size class.
        defaultZoom = zoomLevel ?: zoomPolicy.defaultZoom(ScreenSizes.classify(this))

        if (mapStrategy is DestinationRequiredMapStrategy && destinationId == null) {
            throw RequiredParameterException("destinationId is required")
        }
    }

    /**
     * The back button recentres the camera on the user's location rather than leaving the screen;
     * the toolbar navigation icon finishes the activity.
     */
    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.actionButton.setOnSingleClickListener { onFindAgainClicked() }
        binding.backButton.setOnSingleClickListener { moveCameraToMyLocation() }
    }

    /**
     * Searches again only when my-location is enabled and the destination is not still loading.
     * For example, with destinationId set and destination still null, the click does nothing.
     */
    private fun onFindAgainClicked() {
        val isDestinationLoading = destinationId != null && destination == null
        if (isMyLocationEnabled() && !isDestinationLoading) {
            saveCameraState()

            // Searching again at the camera position drops the geotag condition
            mapStrategy.conditions.filterIsInstance<LocationItem>().firstOrNull()?.let { item ->
                item.setSelectedGeotags(null)
                item.setSelectedRange(null)
                mapStrategy.onConditionSelected(item)
            }

            // HOLD leaves the camera where the user put it, since the new results are fetched for
            // that viewport.
            loadData(CameraMoveMode.HOLD)
            logAction(R.string.map_find_again_click)
        }
    }

    /**
     * The pager is created before any load starts, because setPoiSpots and onCameraReady write
     * into its adapter. The search-around path returns early, so loadDestination and its lodging
     * markers are skipped.
     */
    override fun onPreViewSetup() {
        setUpViewPager()
        setUpScrapEventBus()
        val contentLayout = binding.emptyContainer
        contentLayout.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutRemover(contentLayout, this))
        if (searchAround == true) {
            loadSearchAround()
            return
        }
        loadDestination()
    }

    /**
     * Falls back to the ALL category when this is read before readIntentExtras has set mapType.
     */
    override val code: Int get() {
        if (::mapType.isInitialized) {
            return mapType.screenCategory
        }
        return ScreenType.ALL.screenCategory
    }

    override fun getLnbState(): LnbState {
        return LnbState.DefaultState()
    }

    override fun createViewBinding(): ToolbarFragmentBinding {
        return ToolbarFragmentBinding.inflate(layoutInflater)
    }

    /**
     * The loading view is inflated once, lazily, without being attached, then added to the pager
     * container by hand. Later calls only toggle its visibility.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(this)
                .inflate(R.layout.view_map_loading, binding.toolbarBinding.pagerContainer, false)
            binding.toolbarBinding.pagerContainer.addView(loadingView)
        }
        loadingView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * For "zones" and "regions", objectId is read as a zone id or a region id and moved into
     * destinationId. Both object fields are then cleared; any other object type keeps them.
     */
    override fun readIntentExtras(intent: Intent) {
        objectTypeStr = intent.getStringOrNull("objectTypeStr")
        objectId = intent.getStringOrNull("objectId")
        when (objectTypeStr) {
            "zones" -> {
                destinationId = DestinationId(ZoneId.of(objectId), null)
                objectTypeStr = null
                objectId = null
            }
            "regions" -> {
                destinationId = DestinationId(null, objectId)
                objectTypeStr = null
                objectId = null
            }
            else -> {
                destinationId = intent.getDestinationId()
            }
        }
        typeParam = intent.getStringOrNull("type")
        mapParameter = intent.getSerializableOrNull("mapParameter") as MapParameter?
        tripId = intent.getStringOrNull("tripId")
        latitude = intent.getStringOrNull("latitude")?.toDoubleOrNull()
        longitude = intent.getStringOrNull("longitude")?.toDoubleOrNull()
        zoomLevel = intent.getStringOrNull("zoom")?.toFloatOrNull()
        // Must run after typeParam, objectTypeStr and objectId are set, because resolveMapType
        // reads all three.
        mapType = resolveMapType(intent)
        spots = intent.getParcelableListOrNull("spots")
        preferredGeotag = intent.getParcelableOrNull("preferredGeotag") as NamedGeotag?
        searchAround = intent.getBooleanExtra("searchAround", false)
    }

    /**
     * Picks the screen type in priority order: an explicit mapType extra, then the "type" string,
     * then an object type paired with an id, and otherwise ALL. For example, type "hotel" gives
     * HOTEL_LIST even if objectTypeStr is "hotels". A "zones" intent falls to ALL, because its
     * object fields were cleared.
     */
    private fun resolveMapType(intent: Intent): ScreenType {
        val intentType = intent.getSerializableOrNull("mapType") as ScreenType?
        val typeParam = typeParam
        val objectTypeStr = objectTypeStr
        return when {
            intentType != null -> intentType
            typeParam != null -> when (typeParam) {
                "restaurant" -> ScreenType.RESTAURANT_LIST
                "hotel" -> ScreenType.HOTEL_LIST
                "scrap" -> ScreenType.SCRAP_LIST
                "attraction" -> ScreenType.ATTRACTION_LIST
                else -> ScreenType.ALL
            }
            objectTypeStr != null && objectId != null -> when (objectTypeStr) {
                "my_hotels" -> ScreenType.MY_HOTEL
                "custom_pois" -> ScreenType.CUSTOM_POI
                "hotels" -> ScreenType.HOTEL
                "restaurants" -> ScreenType.RESTAURANT
                "attractions" -> ScreenType.ATTRACTION
                else -> ScreenType.ALL
            }
            else -> ScreenType.ALL
        }
    }

    /**
     * Listeners are attached before the camera is placed. setUpCameraInitialPosition returns
     * without moving if the bottom layout has not been measured yet, and it is internal, so it can
     * be called again later.
     */
    override fun onMapReady(map: GoogleMap, camera: MapCamera?) {
        mapEventListener.attach(map)
        setUpCameraInitialPosition()
        setUpMap(map)
    }

    private fun setUpMap(map: GoogleMap) {
        map.setInfoWindowAdapter(TextMarkerInfoWindowAdapter(this))
    }

    /**
     * After a 500 ms delay, fits the camera to whatever spots the pager holds by then. It does
     * nothing if the adapter is still empty or null.
     */
    override fun onCameraReady(camera: MapCamera) {
        lifecycleScope.launch {
            delay(500.milliseconds)
            spotListAdapter?.items?.let { animateCameraToSpots(it) }
        }
    }

    /**
     * Each selection callback opens the matching detail or map screen, logs it and returns false.
     * onModelChanged logs an impression according to the kind of item shown. For a TriplePoi, the
     * event also depends on whether it is selected.
     */
    override fun onFenviVexClicked(poi: PointOfInterest) {
        fenviVexDialogFactory.create(poi, PoiDialogMode.DEFAULT, object : PoiDialogCallback {
            override fun isTriplePoiSelectable(triplePoiModel: PoiItem.TriplePoi): Boolean {
                navigator.openPoiDetail(triplePoiModel.documentType, null, triplePoiModel.id)
                if (triplePoiModel.selectedState.get()) {
                    poiTracker.logScrapedPoiClick(poi, triplePoiModel.id, triplePoiModel.name)
                } else {
                    poiTracker.trackPoiSelected(poi, triplePoiModel.id, triplePoiModel.name)
                }
                return false
            }

            override fun isFenviVexSelectable(fenviVexModel: PoiItem.FenviVex): Boolean {
                navigator.openPlaceOnMap(fenviVexModel.latitude, fenviVexModel.longitude, fenviVexModel.placeId)
                poiTracker.trackFenviVexTapped(poi)
                return false
            }

            override fun isMyPlaceSelectable(myPlaceModel: PoiItem.MyPlace): Boolean {
                navigator.openCustomPoiHotel(destination?.regionId, myPlaceModel.id, tripId)
                poiTracker.trackCustomPoiSelected(poi, myPlaceModel.id, myPlaceModel.name)
                return false
            }

            override fun onModelChanged(model: PoiItem) {
                if (model is PoiItem.FenviVex) {
                    poiTracker.trackFenviVexShown(poi)
                    return
                }
                if (model is PoiItem.TriplePoi) {
                    if (model.selectedState.get()) {
                        poiTracker.logScrapedPoiImpression(poi, model.id, model.name)
                        return
                    }
                    poiTracker.trackPoiViewed(poi, model.id, model.name)
                    return
                }
                if (model is PoiItem.MyPlace) {
                    poiTracker.logMyPlaceImpression(poi, model.id, model.name)
                }
            }
        }).show()
        poiTracker.trackMapCameraMoved(poi, map)
    }

    /**
     * On failure, handleError is given a retry that repeats the same move mode. Old spot markers
     * are cleared before fetching, so none linger while the request runs.
     */
    internal fun loadData(moveMode: CameraMoveMode) {
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            handleError(throwable) { loadData(moveMode) }
        }
        setLoadingJob(lifecycleScope.launch(errorHandler) {
            clearMarkers()
            // fetchSpots finishes when this line runs, since flowOf wraps an already computed
            // list. The zip below only delays delivery until loadingFlow has emitted false.
            val spotsFlow = flowOf(mapStrategy.fetchSpots(mapViewport))
            val isLoaded = loadingFlow.filter { !it }.first()
            spotsFlow.zip(flowOf(isLoaded)) { resultSpots, _ -> resultSpots }
                .collect { resultSpots ->
                    showPoisOnMap(moveMode, resultSpots)
                }
        })
    }

    /**
     * Resolves the trip, then its destination, and stores it before the tabs and title are bound.
     * It then reloads, jumping the camera to the results. Lodging markers are added only for tab
     * types that have spots. Errors are passed to handleError with this same method as the retry.
     */
    private fun loadDestination() {
        lifecycleScope.launchCatching(
            block = {
                val trip = tripLogic.findTripForDestination(tripId, destinationId)
                val destination = destinationLogic.getDestinationForTrip(trip, destinationId)
                this@MapsActivity.destination = destination
                setUpTabs(trip, destination)
                bindTitleAndTabs(trip, destination)
                loadData(CameraMoveMode.MOVE_TO)

                if (mapStrategy.getTabType().hasSpots()) {
                    showLodgings()
                }

                poiTracker.setTrip(trip)
            },
            error = { throwable ->
                handleError(throwable) { loadDestination() }
            },
        )
    }

    /**
     * Like loadDestination, but it does not reload at once. It waits for the first emission of
     * loadingFlow that is false, then fetches around the current camera without moving it.
     */
    private fun loadSearchAround() {
        lifecycleScope.launchCatching(
            block = {
                val trip = tripLogic.findTripForDestination(tripId, destinationId)
                val destination = destinationLogic.getDestinationForTrip(trip, destinationId)
                this@MapsActivity.destination = destination
                setUpTabs(trip, destination)
                bindTitleAndTabs(trip, destination)

                loadingFlow
                    .filter { !it }
                    .take(1)
                    .collect {
                        // saveCameraState copies the camera only when locked, so the lock is
                        // forced here to capture the current position before the fetch.
                        mapViewport.locked = true
                        saveCameraState()
                        loadData(CameraMoveMode.HOLD)
                    }
            },
            error = { throwable ->
                handleError(throwable) { loadSearchAround() }
            },
        )
    }

    /**
     * Uses the current trip when none was passed in, and gives up silently if there still is none.
     * Markers are drawn only after loading ends, while the activity is at least started, and only
     * if the map exists.
     */
    private fun showLodgings() {
        if (tripId == null) {
            tripId = getCurrentTripId()
        }

        lifecycleScope.launchSafely {
            val tripId = tripId ?: return@launchSafely
            val lodgings = lodgingLogic.getLodgings(tripId).lodgings
            loadingFlow.filter { !it }.first()
            lifecycle.withStarted {
                if (map != null) {
                    updateLodgingMarkers(lodgings)
                }
            }
        }
    }

    /**
     * Removes the previous lodging markers before drawing new ones, so repeated calls never stack
     * them. The lodging whose id equals objectId is skipped. A marker that cannot be created
     * because the map is null is not kept.
     */
    private fun updateLodgingMarkers(lodgings: List<Lodging>) {
        lodgingMarkers.forEach { marker ->
            marker.remove()
        }
        lodgingMarkers.clear()
        lodgings.filter { lodging -> lodging.id != objectId }.forEach { lodging ->
            createSpotMarker(SpotFactory.createFromLodging(lodging))?.let { marker ->
                lodgingMarkers.add(marker)
            }
        }
    }

    /**
     * Waits for loading to finish while the lifecycle is at least STARTED, and acts only once. The
     * spot markers are replaced, the pager is filled, and the camera moves as moveMode says. A
     * visible find-again button is then hidden.
     */
    private fun showPoisOnMap(moveMode: CameraMoveMode, resultSpots: List<Spot>) {
        lifecycleScope.launchSafely {
            loadingFlow
                .filter { !it }
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .take(1)
                .collect {
                    markers = mapStrategy.createMarkers(map, resultSpots).toMutableList()
                    setPoiSpots(resultSpots, destination)
                    when (moveMode) {
                        CameraMoveMode.MOVE_TO -> moveCameraToSpots(resultSpots)
                        CameraMoveMode.ANIMATE_TO -> animateCameraToSpots(resultSpots)
                        CameraMoveMode.HOLD -> {}
                    }
                    hideFindAgainIfShown()
                }
        }
    }

    /**
     * More than one spot fits bounds with a 0.2f padding argument, and exactly one spot centres on
     * it at defaultZoom. An empty list leaves the camera alone.
     */
    private fun moveCameraToSpots(resultSpots: List<Spot>) {
        if (resultSpots.size > 1) {
            camera?.moveToBounds(buildBounds(resultSpots), 0.2f)
        } else if (resultSpots.size == 1) {
            camera?.moveTo(resultSpots[0].latitude, resultSpots[0].longitude, defaultZoom)
        }
    }

    /**
     * Animated counterpart of moveCameraToSpots. For a single spot no zoom is passed, unlike the
     * defaultZoom used there.
     */
    private fun animateCameraToSpots(resultSpots: List<Spot>) {
        if (resultSpots.size > 1) {
            camera?.animateToBounds(buildBounds(resultSpots), 0.2f)
        } else if (resultSpots.size == 1) {
            camera?.animateTo(resultSpots[0].latitude, resultSpots[0].longitude)
        }
    }

    /**
     * Spots without a latLng are skipped. For example, three spots where one has no latLng give
     * bounds around the other two.
     */
    private fun buildBounds(resultSpots: List<Spot>): LatLngBounds {
        return LatLngBounds.builder()
            .apply {
                resultSpots
                    .mapNotNull { spot -> spot.latLng }
                    .forEach { include(it) }
            }.build()
    }

    /**
     * Rebuilds every spot marker from the full list and then selects the marker at position. It is
     * used after the pager list is edited in place.
     */
    private fun setMarkers(position: Int, resultSpots: List<Spot>) {
        clearMarkers()
        markers = mapStrategy.createMarkers(map, resultSpots).toMutableList()
        selectMarker(position)
    }

    /**
     * The scraped flags and region names are set on the same Spot objects in a separate coroutine.
     * The adapter receives the list right away, and the flags are filled in afterwards. Region
     * names are set only if the strategy supports this destination and the spot has a region id.
     */
    private fun setPoiSpots(resultSpots: List<Spot>, dest: Destination?) {
        lifecycleScope.launchSafely {
            val supportsDestination = mapStrategy.supportsDestination(dest)
            for (spot in resultSpots) {
                spot.setScraped(scrapLogic.containsScrap(spot.poiId))
                val regionId = spot.regionId
                if (supportsDestination && regionId != null) {
                    spot.regionName = dest?.getRegionName(regionId)
                }
            }
        }
        spotListAdapter?.setItems(resultSpots)

        // The empty-state header shows only when the pager has no items.
        if ((spotListAdapter?.count ?: 0) > 0) {
            binding.toolbarBinding.includedHeader.root.visibility = View.GONE
            return
        }
        binding.toolbarBinding.includedHeader.root.visibility = View.VISIBLE
    }

    private fun setUpTabs(trip: Trip, dest: Destination) {
        mapStrategy.setupTabLayout(binding.recyclerView, trip, dest, filterItemClickHandler, mapParameter)
    }

    private fun bindTitleAndTabs(trip: Trip, destination: Destination) {
        mapStrategy.bindTitle(binding.titleText, trip, destination)
        // The filter row is shown only when the strategy's tab type reports isTnaEnabled.
        binding.recyclerView.visible(mapStrategy.getTabType().isTnaEnabled())
    }

    /**
     * Returns early until the bottom layout has a height and the map exists. The bottom padding
     * keeps the camera centre clear of the card pager. Sources are tried in order: explicit
     * coordinates, preset spots, coordinates in a region map parameter, the destination, and
     * finally the last known location.
     */
    internal fun setUpCameraInitialPosition() {
        if (binding.toolbarBinding.root.height == 0 || map == null) {
            return
        }
        val camera = this.camera ?: return

        map?.setPadding(0, 0, 0, binding.toolbarBinding.root.height)

        val latitude = latitude
        val longitude = longitude
        val spots = spots
        if (latitude != null && longitude != null) {
            camera.moveTo(latitude, longitude, defaultZoom)
            return
        }
        if (!spots.isNullOrEmpty()) {
            moveCameraToSpots(spots)
            return
        }
        if ((mapParameter as? RegionMainMapParameter)?.latitude != null &&
            (mapParameter as? RegionMainMapParameter)?.longitude != null
        ) {
            val regionParameter = mapParameter as RegionMainMapParameter
            camera.moveTo(regionParameter.latitude!!, regionParameter.longitude!!, defaultZoom)
            return
        }
        if (destinationId != null) {
            lifecycleScope.launch(errorHandler) {
                val destination = destinationLogic.getDestinationForDestinationId(destinationId!!)
                val lastLocation = locationLogic.lastLocation
                // If the last known location lies inside the destination, the camera shows the
                // destination's default range around it. Otherwise it fits the geofence bounds,
                // and stays put when no bounds can be derived.
                if (lastLocation != null && destination.isInside(lastLocation)) {
                    camera.moveToRange(
                        lastLocation.latitude,
                        lastLocation.longitude,
                        destination.getDefaultRange(),
                    )
                } else {
                    GeoContainment.boundsOf(destination.getGeofence())?.let {
                        camera.moveToBounds(it)
                    }
                }
            }
            return
        }
        locationLogic.lastLocation?.let {
            camera.moveTo(it.latitude, it.longitude, defaultZoom)
        }
    }

    /**
     * The handler gets the active tab key as a lambda, so the key is read each time it is needed
     * rather than once at setup.
     */
    private fun setUpViewPager() {
        spotListAdapter = SpotPagerAdapter(
            SpotItemHandler(
                navigator,
                tripId,
                this,
                scrapLogic,
                locationLogic,
                geotagLogic,
                tripLogic,
                eventLogger,
                { getActiveTabKey().orEmpty() },
                false,
            ),
            isCardLayout = true,
            showSpotPrice = true,
        )

        binding.toolbarBinding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Separates user swipes from programmatic setCurrentItem calls. A marker tap changes
            // the page without dragging, so it neither moves the camera nor logs a swipe.
            private var isDragging = false

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> isDragging = false
                    ViewPager.SCROLL_STATE_DRAGGING -> isDragging = true
                }
            }

            override fun onPageSelected(position: Int) {
                // Guards against pages that have no marker at that index, for example while the
                // two lists are rebuilt.
                if (position >= markers.size) {
                    return
                }
                selectMarker(position)

                if (!isDragging) {
                    return
                }
                // Only move the camera when the selected marker is not already in view
                val selected = selectedMarker
                // The camera animates to the spot only when no marker is selected or the selected
                // marker lies outside the visible map.
                if (selected == null || !isPositionInsideMap(selected.position)) {
                    spotListAdapter?.getItem(position)?.let { spot ->
                        camera?.animateTo(spot.latitude, spot.longitude)
                    }
                }
                logFaEvent(
                    R.string.map_spot_swipe,
                    WrapperArgs("item_id" to spotListAdapter?.getItem(position)?.poiId),
                )
            }
        })
        binding.toolbarBinding.pager.adapter = spotListAdapter
    }

    /**
     * Returns the name of the first category in the filter row, or null when the row uses another
     * adapter or has none.
     */
    private fun getActiveTabKey(): String? {
        return (binding.recyclerView.adapter as? CategoryItemAdapter)?.findFirstCategory()?.name
    }

    /**
     * Collects scrap events for the lifetime of the activity's lifecycleScope.
     */
    private fun setUpScrapEventBus() {
        lifecycleScope.launch {
            scrapLogic.scrapEvents.collect(ScrapEventCollector(this@MapsActivity))
        }
    }

    /**
     * The casts assume the factory built AllTypesMapStrategy for ALL and ScrapListMapStrategy for
     * SCRAP_LIST. ALL behaves like a scrap list only when getSelectedScrapTabType is non-null;
     * otherwise only the scraped flag of a listed spot changes.
     */
    internal suspend fun syncScrapEvent(event: ScrapEvent) {
        when (mapType) {
            ScreenType.ALL -> {
                val tabType = (mapStrategy as AllTypesMapStrategy).getSelectedScrapTabType()
                if (tabType != null) {
                    syncListWithScrapEvent(event, tabType)
                    return
                }
                updateSpotFromScrap(event)
            }
            ScreenType.SCRAP_LIST -> {
                syncListWithScrapEvent(event, (mapStrategy as ScrapListMapStrategy).getSelectedScrapType())
            }
            else -> updateSpotFromScrap(event)
        }
    }

    /**
     * On ADD, a spot already listed only gets its scraped flag updated. A new spot is fetched and
     * added only if it lies inside the destination and its type matches the tab; for example, on a
     * restaurants tab, scrapping an attraction adds nothing. On DELETE, a listed spot is removed.
     */
    private suspend fun syncListWithScrapEvent(event: ScrapEvent, scrapTabType: ScrapTabType) {
        val existing = findSpotByScrapEvent(event)
        when (event.eventType) {
            ScrapEvent.EventType.ADD -> {
                if (existing != null) {
                    existing.setScraped(event.isAdd)
                    return
                }

                val newSpot = createSpotIfInDestination(event)
                if (newSpot != null && scrapTabType.matches(newSpot.type)) {
                    newSpot.setScraped(true)
                    addNewSpot(newSpot)
                }
            }
            ScrapEvent.EventType.DELETE -> existing?.let { removeSpot(it) }
        }
    }

    /**
     * Used when the list is not filtered by scrap tab: only the flag of a listed spot changes, and
     * no spot is added or removed.
     */
    private fun updateSpotFromScrap(event: ScrapEvent) {
        val target = findSpotByScrapEvent(event) ?: return
        target.setScraped(event.isAdd)
    }

    /**
     * Matches the event's objectId against poiId and takes the first hit; it returns null when the
     * pager is empty or not yet created.
     */
    private fun findSpotByScrapEvent(event: ScrapEvent): Spot? {
        val items = spotListAdapter?.items ?: return null
        return items.firstOrNull { event.objectId == it.poiId }
    }

    /**
     * Returns null when the destination is not loaded or the POI lies outside it.
     */
    private suspend fun createSpotIfInDestination(event: ScrapEvent): Spot? {
        val source = (contentLogic.getPoiById(event.objectId) as HasReview<*>).source as POI
        val pointGeolocation = source.pointGeolocation
        val destination = destination
        if (destination != null && destination.isInside(pointGeolocation.latitude, pointGeolocation.longitude)) {
            return SpotFactory.fromPoi(source)
        }
        return null
    }

    /**
     * After appending, the full marker set is rebuilt and the new spot's marker is selected. The
     * pager jumps there without animation. Without an adapter the list is just the new spot, at
     * index 0.
     */
    private fun addNewSpot(newSpot: Spot) {
        spotListAdapter?.addAll(listOf(newSpot))
        val items = spotListAdapter?.items ?: listOf(newSpot)
        val index = items.indexOf(newSpot)
        setMarkers(index, items)
        binding.toolbarBinding.pager.setCurrentItem(index, false)
        binding.toolbarBinding.includedHeader.root.visibility = View.GONE
    }

    /**
     * Markers are rebuilt from the shortened list and the marker at the pager's current page is
     * selected. The empty header returns when no spots are left.
     */
    private fun removeSpot(target: Spot) {
        spotListAdapter?.run { items.remove(target); refresh() }
        val items = spotListAdapter?.items ?: emptyList()
        setMarkers(binding.toolbarBinding.pager.currentItem, items)
        if (items.isEmpty()) {
            binding.toolbarBinding.includedHeader.root.visibility = View.VISIBLE
        }
    }

    /**
     * Positions outside the marker list are ignored. Otherwise the strategy receives both the
     * previous marker and the new one, the previous being null after a reload.
     */
    private fun selectMarker(position: Int) {
        if (position < 0 || position >= markers.size) {
            return
        }
        val previousSelected = selectedMarker
        selectedMarker = markers[position]
        mapStrategy.onMarkerSelectionChanged(previousSelected, selectedMarker)
    }

    /**
     * Returns null when the map is null. The Spot is stored in tag, so the click handlers can
     * recover it; title and snippet both carry the name.
     */
    private fun createSpotMarker(spot: Spot): Marker? {
        val latLng = LatLng(spot.latitude, spot.longitude)
        return map?.addMarker(MarkerOptions().position(latLng))?.apply {
            title = spot.name
            snippet = spot.name
            tag = spot
            LodgingMarkerStyler.applyLodgingMarkerIcon(this)
        }
    }

    /**
     * Clears only the spot markers; lodging markers are kept.
     */
    private fun clearMarkers() {
        markers.forEach {
            it.remove()
        }
        markers.clear()
        selectedMarker = null
    }

    override val token: String get() {
        return buildString {
            // Example: destinationId null, objectTypeStr "hotels" and objectId "h1" give the path
            // "/hotels/h1/map", followed by "?type=" and the lowercase name of mapType.
            val path = destinationId?.toPath() ?: "$objectTypeStr/$objectId"
            append("/$path")
            append("/map")
            append("?type=${mapType.getLowercaseName()}")
        }
    }

    override val navigationState: TripNavigationState get() {
        return TripNavigationState(tripId, destinationId)
    }

    /**
     * Does nothing unless a gesture or search-around has locked the viewport. Otherwise it copies
     * the camera target and the zoom, truncated to Int, and unlocks, so one drag is captured only
     * once. For example, zoom 13.7 is stored as 13.
     */
    private fun saveCameraState() {
        if (mapViewport.locked) {
            val position = map?.cameraPosition
            mapViewport.latitude = position?.target?.latitude
            mapViewport.longitude = position?.target?.longitude
            mapViewport.zoomLevel = position?.zoom?.toInt()
            mapViewport.locked = false
        }
    }

    /**
     * Depends only on the current tab type, which allows or forbids the find-again button.
     */
    private fun canShowFindAgain(): Boolean {
        return mapStrategy.getTabType().isFindAgainEnabled()
    }

    private fun showFindAgain() {
        ViewAnimator.fadeIn(binding.actionButton)
    }

    private fun hideFindAgain() {
        ViewAnimator.fadeOut(binding.actionButton)
    }

    private fun hideFindAgainIfShown() {
        if (binding.actionButton.visibility == View.VISIBLE) {
            hideFindAgain()
        }
    }

    /**
     * MOVE_TO jumps the camera to the results, ANIMATE_TO animates to them, and HOLD leaves it
     * where it is.
     */
    enum class CameraMoveMode {
        MOVE_TO, ANIMATE_TO, HOLD
    }

    /**
     * Lets one object serve as four map listeners; attach registers it for each of them.
     */
    private abstract class MapEventListeners :
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnCameraMoveStartedListener {

        fun attach(map: GoogleMap) {
            map.setOnMapClickListener(this)
            map.setOnMarkerClickListener(this)
            map.setOnInfoWindowClickListener(this)
            map.setOnCameraMoveStartedListener(this)
        }
    }

    /**
     * Inner class, so it can read and change the activity's views, pager, markers and viewport.
     */
    private inner class MapEventHandler : MapEventListeners() {

        /**
         * Slides the bottom panel out and moves the back button down by the panel's height, so
         * both stay aligned. A visible find-again button is hidden as well.
         */
        private fun hideBottomLayout() {
            if (binding.toolbarBinding.root.visibility == View.VISIBLE) {
                ViewAnimator.slideOutToBottom(binding.toolbarBinding.root)
                ViewAnimator.translateDownBy(binding.backButton, binding.toolbarBinding.root.height, true)
            }
            if (canShowFindAgain() && binding.actionButton.visibility == View.VISIBLE) {
                hideFindAgain()
            }
        }

        /**
         * Does nothing when the panel is already visible, so the back button is never moved up
         * twice.
         */
        private fun showBottomLayout() {
            if (binding.toolbarBinding.root.visibility == View.VISIBLE) {
                return
            }
            ViewAnimator.slideIn(binding.toolbarBinding.root)
            ViewAnimator.translateUpBy(binding.backButton, binding.toolbarBinding.root.height, true)
        }

        private fun toggleBottomLayout() {
            if (binding.toolbarBinding.root.visibility == View.VISIBLE) {
                hideBottomLayout()
                return
            }
            showBottomLayout()
        }

        /**
         * Only lodging spots react: the click opens lodging detail and closes the info window.
         */
        override fun onInfoWindowClick(marker: Marker) {
            val spot = marker.tag as? Spot
            if (spot != null && spot.lodging != null) {
                navigator.toPoiLodgingDetail(spot.regionId, spot.lodging!!.id, tripId)
                marker.hideInfoWindow()
                logAction(R.string.map_info_window_click)
            }
        }

        /**
         * Clearing pendingMarker here stops that tap from also toggling the bottom panel.
         */
        override fun onMapClick(latLng: LatLng) {
            // The first tap only dismisses an open info window
            if (pendingMarker != null) {
                pendingMarker = null
                return
            }
            toggleBottomLayout()
        }

        /**
         * Returning true consumes the tap, so the map does not centre on the marker or show an
         * info window on its own. Lodging markers therefore show their info window here. Other
         * spots page the pager to their card, and nothing happens if the spot is not in the pager.
         */
        override fun onMarkerClick(marker: Marker): Boolean {
            val spot = marker.tag
            if (spot is Spot) {
                if (spot.type == SpotType.LODGING) {
                    marker.showInfoWindow()
                    pendingMarker = marker
                    logAction(R.string.map_marker_click)
                } else {
                    val index = spotListAdapter?.indexOfItem(spot) ?: -1
                    if (index >= 0) {
                        binding.toolbarBinding.pager.setCurrentItem(index, false)
                        showBottomLayout()
                        logFaEvent(
                            R.string.map_marker_click,
                            WrapperArgs("item_id" to spot.poiId, "type" to spot.type.name),
                        )
                    }
                }
            }
            return true
        }

        /**
         * Only user gestures count. The button is shown and the viewport locked once per drag, so
         * the next saveCameraState captures where the user dragged. Programmatic camera moves
         * never show the button.
         */
        override fun onCameraMoveStarted(reason: Int) {
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && canShowFindAgain()) {
                if (binding.actionButton.visibility == View.VISIBLE) {
                    return
                }
                showFindAgain()
                mapViewport.locked = true
            }
        }
    }
}
