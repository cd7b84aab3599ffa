/*
 * Runs a map-and-bottom-sheet screen where the user searches for places around a trip destination,
 * selects some, and returns them to the caller as a result intent. readIntentExtras fills the
 * trip, region, day and keyword fields; onPreViewSetup wires click handlers and text-change flows;
 * onViewReady waits for the first global layout before attaching adapters, view model collectors,
 * keyboard handling and region loading. The map arrives separately through onMapReady, which hands
 * it to SearchPoiMapController, registers marker callbacks and starts flows that join view model
 * POI lists with mapReady. List clicks, marker clicks and sheet state changes are passed between
 * the map controller, the SearchPoiMapCoordinator and the view model so that selection, list
 * scrolling and sheet height stay in step. The screen ends by setting a RESULT_OK intent tagged
 * with a ResultType and finishing.
 */
package com.telretec.triple.feature.searchpoi.map

import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewAnimator
import app.map.MapCamera
import app.view.setOnSingleClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telretec.triple.api.model.request.CustomPoi
import com.telretec.triple.util.ScreenUtil
import com.telretec.triple.view.DocumentPlace as CustomPoiPickerResult
import com.telretec.triple.view.widget.ClearableEditText
import com.telretec.triple.view.widget.LockableBottomSheetBehavior
import app.extension2.safelyLaunch
import databinding.ActivitySearchPoiMapBinding
import decoration.SpacingItemDecoration
import com.telretec.triple.feature.searchpoi.map.SearchPoiMapViewModel.Factory as ViewModelFactory
import app.feature.image.CommonAlertDialog as AlertDialogBuilder
import app.extension.SystemBarsMode
import app.extension.setStatusBarColor2
import app.extension.dpToPxInt
import app.extension.getDimensionPixelSize2
import app.extension.setVisible
import app.extension.getTextOrEmpty
import app.ext.getInt
import app.ext.getIntOrNull
import app.ext.getStringOrNull
import app.ext.getString
import bottomsheet.BottomSheetEvent
import bottomsheet.bottomSheetEvent
import bottomsheet.afterTextChangeEvents
import com.google.android.gms.maps.model.PointOfInterest as FenviVex
import searchpoi.map.SearchPoiNavigator as PoiEventHandler
import searchpoi.map.SearchPoiNavigatorImpl as PoiEventHandlerImpl
import searchpoi.map.PoiListListener
import searchpoi.map.PoiMapEventListener
import searchpoi.map.TabSelectionListener
import searchpoi.map.TabSelectionListenerImpl
import app.impression.ImpressionListener
import app.impression.ImpressionTracker
import javax.inject.Inject
import app.util.KeyboardVisibilityDetector
import kotlin.math.max
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.extras.FinishClickListener
import app.feature.title.PlanMarkerInfoWindowAdapter
import b10.LayoutMode as MapUiLevel
import com.google.android.gms.maps.GoogleMap as TripleMap
import app.search3.SearchPoiParams as KeywordSearchParams
import app.search3.SearchPoiQuickSearchUiModel as QuickSearchModel
import app.search3.QuickSearchParams
import app.search3.getQuickSearchModels as defaultQuickSearches
import app.spot.ListItem as SearchPoiModel
import app.spot.SpotFactory as SpotMapper
import app.poi.ui.PoiListener as PoiListClickListener
import search.ui.ModelAdapter
import search.ui.ModelClickListener
import search.ui.PoiClickListener as PoiItemClickListener
import search.ui.PoiListAdapter
import search.ui.SearchPoiAdapter as PresetPoiAdapter
import search.ui.LabelAdapter as SavedPlaceAdapter
import search.ui.SearchResultAdapter
import app.map.filter.PoiFilter as PoiSheetListener
import app.place.model.PoiItem as PoiSheetModel
import app.fenvivex.PoiType as PoiSheetSource
import com.telretec.triple.api.model.response.Region
import app.config.DestinationId
import app.config.getDestinationId
import com.telretec.triple.R
import app.analytics3.CodeProvider as ScreenCategoryProvider
import poisearch.SearchPoiUiModel as SearchInput
import app.search4.SearchState as SearchSheetState
import touch.ScrollTouchListener as KeyboardHideTouchListener
import trip.poi.events.FenviVexTracker as GooglePoiEventTracker
import trip.poi.events.PoiEventTracker
import trip.poi.events.PoiSearchTrackerImpl
import com.telretec.triple.view.ZoomCalculator
import trip.poi.events.PoiSearchTracker as SearchPoiMapTracker
import app.binding.setBottomMargin
import app.binding.setTextSafely
import app.binding.setTopMargin

/**
 * Besides hosting the screen, the activity serves as the click listener for the quick-search row
 * and the selected-items list, and as the impression listener for both POI lists.
 */
class SearchPoiMapActivity :
    SearchPoiMapBaseActivity<ActivitySearchPoiMapBinding>(),
    ScreenCategoryProvider,
    ModelClickListener,
    PoiItemClickListener,
    ImpressionListener {

    /**
     * Kind of result stored under "searchPoiResultType". finishWithCustomPoi, finishWithPois and
     * finishWithRecommendation set NEW_CUSTOM_POI, POIS and RECOMMENDATION respectively.
     */
    enum class ResultType {
        POI,
        POIS,
        NEW_CUSTOM_POI,
        RECOMMENDATION
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned from the required "tripId" extra in readIntentExtras. Lazies such as mapTracker
     * read it, so they must not be touched before the extras are read.
     */
    lateinit var tripId: String

    /**
     * Destination taken from the intent; passed to the navigator when opening the add-FenviVex and
     * custom POI hotel screens.
     */
    var region: DestinationId? = null
        private set

    /**
     * Optional day from the intent; echoed back in the custom POI and POI-list results, and
     * replaced by day 1 when opening the trip day picker while it is null.
     */
    var planDay: Int? = null
        private set

    /**
     * Last bottom navigation-bar inset stored by updateNavigationBarHeight. The selectedPois
     * collector reuses it so the peek height still includes the inset; it stays 0 until insets are
     * first applied.
     */
    private var navigationBarHeight = 0
    /**
     * Set in readIntentExtras from the screen width in pixels through zoomCalculator.
     */
    private var screenZoomLevel = 0f
    private val zoomCalculator by lazy { ZoomCalculator(resources.displayMetrics.density) }
    private var keyboardDetector: KeyboardVisibilityDetector? = null
    private var searchHint: String? = null
    /**
     * String resource id reported through code; the "screenCategory" extra can replace the
     * default.
     */
    private var screenCategory = R.string.screen_category_search_poi_map
    private val systemBars = SystemBarsMode.DEFAULT

    private val searchTracker: SearchPoiMapTracker by lazy {
        PoiSearchTrackerImpl(this, eventLogger)
    }

    private val mapTracker: GooglePoiEventTracker by lazy {
        PoiEventTracker(eventLogger, tripId)
    }

    private val viewModel by viewModels<SearchPoiMapViewModel> { viewModelFactory }
    /**
     * Shared query holder. Its keyword comes from the "q" extra, quick-search clicks and the view
     * model's keywordUpdates. It is given to both POI adapters and to the view model, and bound
     * into the layout.
     */
    private val searchQuery = SearchInput()

    /**
     * One listener shared by the preset and search-result adapters, so a row tap behaves the same
     * in either list.
     */
    private val poiListListener: PoiListClickListener by lazy {
        PoiListListener(
            viewModel,
            searchTracker,
            searchSheetController.state,
            ::getSearchText,
            { poiModel ->
                val poiId = poiModel.id
                // Selects the tapped POI's marker before any sheet change.
                searchMapController.selectPoi(poiId, true)
                // If the sheet is already half expanded, only the marker changes. Otherwise both
                // lists are searched because the POI can sit in either, the matching list scrolls
                // to it, and the sheet is raised to half.
                if (searchSheetController.getCurrentState() != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    val presetIndex = presetPoiAdapter.currentList.indexOfFirst {
                        it is SearchPoiModel.PoiItem && it.id == poiId
                    }
                    // indexOfFirst gives -1 when the POI is not in the preset list, so no scroll
                    // happens there.
                    if (presetIndex != -1) {
                        binding.presetPoiRecyclerView.smoothScrollToPosition(presetIndex)
                    }
                    val resultIndex = searchResultAdapter.currentList.indexOfFirst {
                        it is SearchPoiModel.PoiItem && it.id == poiId
                    }
                    if (resultIndex != -1) {
                        binding.searchResultRecyclerView.smoothScrollToPosition(resultIndex)
                    }
                    searchSheetController.updateState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                }
            },
            { poiEventHandler.navigateToPoi(it) },
            { poiEventHandler.navigateToSearch(tripId, binding.editText.getTextOrEmpty()) },
            { navigator.openTripDay(tripId, planDay ?: 1, tripPickerLauncher) }
        )
    }

    private val tabClickListener: TabSelectionListener by lazy {
        // A tap on an already selected tab does nothing, so it triggers no reload and no tracking.
        TabSelectionListenerImpl { model ->
            if (!model.selectedState.get()) {
                model.selectedState.set(true)
                // Clears the selection on every tab of another type, so that the tapped type is
                // the one left selected.
                savedPlaceAdapter.currentList
                    .filter { it.type != model.type }
                    .forEach { it.selectedState.set(false) }
                viewModel.selectCategory(model.type)
                searchTracker.trackTabSelected(model.type)
                searchSheetController.setTabType(model.type)
            }
        }
    }

    private val poiEventHandler: PoiEventHandler by lazy {
        PoiEventHandlerImpl(viewModel, navigator)
    }

    /**
     * Reports rows of the preset list that become visible to onItemImpressed; resetPaging clears
     * and refreshes it.
     */
    private val presetPoiAdapterTracker by lazy {
        ImpressionTracker(binding.presetPoiRecyclerView, this)
    }

    /**
     * Same impression tracking for the search-result list.
     */
    private val searchResultLoader by lazy {
        ImpressionTracker(binding.searchResultRecyclerView, this)
    }

    /**
     * Height limit shared by both POI adapters. updateListMaxHeight sets it to 70% of the sheet's
     * measured height, e.g. 2000 px gives 1400.
     */
    private val listMaxHeight = ObservableInt()

    private val recentSearchAdapter by lazy {
        ModelAdapter(this)
    }

    private val savedPlaceAdapter by lazy {
        SavedPlaceAdapter(tabClickListener)
    }

    private val presetPoiAdapter by lazy {
        PresetPoiAdapter(poiListListener, searchQuery, listMaxHeight)
    }

    private val searchResultAdapter by lazy {
        SearchResultAdapter(poiListListener, searchQuery, listMaxHeight)
    }

    /**
     * Holds the selected POIs; isFenviVexSelectable checks its item count to decide whether to ask
     * before discarding the selection.
     */
    private var selectedPoiAdapter = PoiListAdapter(this)

    /**
     * Acts only on RESULT_OK with a non-null "tripId" extra. The day defaults to 1, and the
     * activity then finishes with a RECOMMENDATION result.
     */
    private val tripPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                val pickedTripId = data.getStringOrNull("tripId")
                if (pickedTripId != null) {
                    finishWithRecommendation(pickedTripId, result.data?.getInt("day", 1) ?: 1)
                }
            }
        }
    }

    private val defaultMapUiLevel = MapUiLevel.MINIMUM

    private val searchMapController by lazy {
        SearchPoiMapController(this)
    }

    /**
     * Whether plan spots are drawn on the map; flipped by onShowPlanClicked and bound into the
     * layout.
     */
    private var showPlan = ObservableBoolean(true)

    /**
     * Five callbacks handed to PoiMapEventListener, in order: marker click, marker info click, add
     * spot, and two more that adjust the bottom button and the sheet.
     */
    private val mapMarkerHandler by lazy {
        PoiMapEventListener(
            searchMapController,
            { spot ->
                val spotId = spot.displayId
                val quickSearch = viewModel.selectedQuickSearch()
                // A collapsed sheet is raised to half so the matching row can be seen; a sheet
                // that is half or fully expanded keeps its state.
                if (searchSheetController.getCurrentState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    searchSheetController.updateState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                }
                searchMapController.selectPoi(spotId, true)
                searchTracker.trackMarkerClick(searchSheetController.state.value, quickSearch)

                val presetIndex = presetPoiAdapter.currentList.indexOfFirst {
                    it is SearchPoiModel.PoiItem && it.id == spotId
                }
                // The preset list is searched first; the result list is searched only when the
                // spot is not in the preset list.
                if (presetIndex != -1) {
                    searchSheetController.scrollListToPosition(binding.presetPoiRecyclerView, presetIndex)
                } else {
                    val resultIndex = searchResultAdapter.currentList.indexOfFirst {
                        it is SearchPoiModel.PoiItem && it.id == spotId
                    }
                    if (resultIndex != -1) {
                        searchSheetController.scrollListToPosition(binding.searchResultRecyclerView, resultIndex)
                    }
                }
            },
            { spot ->
                val quickSearch = viewModel.selectedQuickSearch()
                searchMapController.selectPoi(spot.displayId, true)
                searchTracker.trackMarkerInfoClick(searchSheetController.state.value, quickSearch)
            },
            { spot ->
                val quickSearch = viewModel.selectedQuickSearch()
                // Adds the spot to the view model before navigating, then records the click with
                // the current sheet state.
                viewModel.addSpot(spot)
                poiEventHandler.navigateToSpot(spot)
                searchTracker.trackSpotAddClick(searchSheetController.state.value, quickSearch)
            },
            {
                // The bottom button is shown only while the sheet is in the SearchResult state.
                if (searchSheetController.state.value is SearchSheetState.SearchResult) {
                    searchSheetController.setBottomButtonVisible(true)
                }
            },
            {
                // Collapses the sheet only when it is half expanded; other states are left alone.
                if (searchSheetController.getCurrentState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    searchSheetController.updateState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        )
    }

    private val bottomSheetBehavior by lazy {
        // The layout's sheet must use LockableBottomSheetBehavior; otherwise the cast throws on
        // first access.
        BottomSheetBehavior.from(binding.searchLayout) as LockableBottomSheetBehavior<ConstraintLayout>
    }

    private val searchSheetController: SearchPoiMapCoordinator by lazy {
        // The coordinator drives the sheet through the binding and behavior, and calls back into
        // resetPaging.
        SearchPoiMapCoordinator(
            binding,
            bottomSheetBehavior,
            this,
            { resetPaging() },
            map
        )
    }

    /**
     * The dimension lookups here are lazy, so resources are read only on first use, after the
     * activity exists.
     */
    private val searchBarHeight by lazy {
        getDimensionPixelSize2(R.dimen.search_poi_map_search_bar_height)
    }

    private val selectedItemHeight by lazy {
        getDimensionPixelSize2(R.dimen.search_poi_map_selected_item_height)
    }

    private val statusBarHeight by lazy {
        getDimensionPixelSize2(R.dimen.search_poi_map_status_bar_padding)
    }

    private val mapButtonMargin by lazy {
        getDimensionPixelSize2(R.dimen.search_poi_map_button_margin)
    }

    private val mapPadding by lazy {
        getDimensionPixelSize2(R.dimen.search_poi_map_padding)
    }

    private val bottomSheetExtra by lazy {
        getDimensionPixelSize2(R.dimen.search_poi_map_bottom_sheet_extra)
    }

    private val navigationHeight by lazy {
        getDimensionPixelSize2(R.dimen.search_poi_map_navigation_height)
    }

    private val selectedItemContainerHeight by lazy {
        getDimensionPixelSize2(R.dimen.search_poi_map_selected_item_container_height)
    }

    /**
     * Screen category comes from the intent or the default resource set in readIntentExtras.
     */
    override val code: Int get() = screenCategory

    override fun createViewBinding(): ActivitySearchPoiMapBinding =
        ActivitySearchPoiMapBinding.inflate(layoutInflater)

    override val token: String get() =
        getString(R.string.search_poi_map_title, viewModel.getDestinationOrNull()?.getName())

    override val layoutMode: MapUiLevel get() = defaultMapUiLevel

    override val statusBarStyle: SystemBarsMode get() = systemBars

    override fun readIntentExtras(intent: Intent) {
        // getString is used only for "tripId"; the other extras use the OrNull or defaulted
        // readers.
        tripId = intent.getString("tripId")
        region = intent.getDestinationId()
        searchHint = intent.getStringOrNull("searchHint")
        planDay = intent.getIntOrNull("planDay")
        screenCategory = intent.getInt("screenCategory", R.string.screen_category_search_poi_map)
        screenZoomLevel = zoomCalculator.calculateZoomLevel(resources.displayMetrics.widthPixels)
        // The keyword from "q" is trimmed, and an absent extra gives an empty keyword.
        searchQuery.keyword.set(intent.getStringOrNull("q")?.trim() ?: "")
    }

    @OptIn(FlowPreview::class)
    override fun onPreViewSetup() {
        binding.submitButton.setOnSingleClickListener { onSubmitClicked(it) }
        binding.emptyView.titleView.setOnSingleClickListener { onAddCustomPoiClicked(it) }
        binding.backButton.setOnSingleClickListener { onBackClicked(it) }
        // Touches on the overlay hide markers and are then passed to the keyboard-hiding touch
        // listener.
        binding.touchOverlay.setOnTouchListener(::onTouch)
        binding.editText.setOnEditorActionListener(::onEditorAction)
        binding.editText.setOnFocusChangeListener(::onSearchFocusChanged)
        binding.editText.setListener(object : ClearableEditText.OnClearListener {
            override fun onClear() {
                // Clearing the text resets the bottom layout with the same flags onBackRequested
                // uses when returning to presets.
                searchSheetController.applyBottomLayout(false, false, true)
            }
        })
        binding.clearButton.setOnSingleClickListener { onClearClicked(it) }
        binding.searchButton.setOnSingleClickListener { onSearchClicked(it) }

        // A search runs 400 ms after the last edit, using the trimmed text. collectLatest drops a
        // search still waiting when new text arrives, so typing "caf" then "cafe" within 400 ms
        // searches only "cafe". Empty text starts no search, and the search has no coordinates.
        lifecycleScope.safelyLaunch(block = {
            binding.editText.afterTextChangeEvents()
                .debounce(400.milliseconds)
                .map { getSearchText() }
                .collectLatest { keyword ->
                    if (keyword.isNotEmpty()) {
                        search(KeywordSearchParams.createAroundSearch(keyword, null, null, circleRadius))
                    }
                }
        })

        // Not debounced, so the search button shows or hides as soon as the text becomes empty or
        // non-empty.
        lifecycleScope.safelyLaunch(block = {
            binding.editText.afterTextChangeEvents().collectLatest {
                binding.searchButton.setVisible(getSearchText().isEmpty())
            }
        })

        // The enabled callback takes every system back press and sends it through onBackRequested,
        // so an open result list is closed before the screen finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackRequested()
            }
        })
    }

    override fun onViewReady() {
        // The keyword set from the intent is copied into the edit text only when it is not blank.
        val keyword = searchQuery.keyword.get()?.trim() ?: ""
        if (!keyword.isBlank()) {
            binding.editText.setTextSafely(keyword)
        }

        // The sheet is expanded before the first layout; expandBottomSheet later repeats this with
        // fitToContents turned off.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        setUpWindowInsets()
        val root = binding.root
        // The listener removes itself on the first pass, so the setup below runs once, after views
        // have been measured. updateListMaxHeight and updateMapCamera depend on non-zero sizes.
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                onViewsReady()
                setUpSystemBars()
                setUpRegion()
                observeRegionReady()
            }
        })
    }

    private fun onViewsReady() {
        searchSheetController.startCollectors()
        // The map may not be ready yet, so it is handed to the coordinator only if present.
        map?.let {
            searchSheetController.setMap(it)
        }
        setUpViewModel()
        if (!searchHint.isNullOrBlank()) {
            binding.editText.hint = searchHint
        }

        with(binding.quickSearchRecyclerView) {
            adapter = recentSearchAdapter
            // The quick-search row uses a SpacingItemDecoration built with 4 dp; the tab row below
            // uses 8 dp.
            addItemDecoration(SpacingItemDecoration(0, 4.dpToPxInt(), 0))
        }

        with(binding.categoryTabRecyclerView) {
            adapter = savedPlaceAdapter
            addItemDecoration(SpacingItemDecoration(0, 8.dpToPxInt(), 0))
        }

        with(binding.presetPoiRecyclerView) {
            adapter = presetPoiAdapter
        }

        with(binding.searchResultRecyclerView) {
            adapter = searchResultAdapter
        }

        with(binding.selectedItemRecyclerView) {
            adapter = selectedPoiAdapter
        }

        // Runs after setUpViewModel has launched the collectors that feed the adapters.
        viewModel.loadInitialData()
    }

    override fun onModelClick(model: QuickSearchModel) {
        // The lambda that writes the name into the edit text, keyword and clear button is handed
        // to the view model, which decides when it runs.
        viewModel.applyQuickSearch(QuickSearchParams.createActionSearch(model)) {
            binding.editText.setText(model.name)
            searchQuery.keyword.set(model.name)
            binding.clearButton.setVisible(true)
        }

        searchTracker.trackDocumentTypeSelected(model)
    }

    override fun onPoiInfoClick(poi: SearchPoiModel.PoiItem) {
        // Markers are hidden before the selection is toggled.
        searchSheetController.hideMarkers()
        viewModel.toggleSelection(poi)
    }

    override fun onItemImpressed(adapter: RecyclerView.Adapter<*>, position: Int) {
        // Only PoiItem rows from the two POI adapters are tracked. Other adapters, other row types
        // and positions outside the list give null and return early.
        val impressedItem = (
            when (adapter) {
                presetPoiAdapter -> {
                    presetPoiAdapter.currentList.getOrNull(position) as? SearchPoiModel.PoiItem
                }
                searchResultAdapter -> {
                    searchResultAdapter.currentList.getOrNull(position) as? SearchPoiModel.PoiItem
                }
                else -> null
            }
            ) ?: return

        val quickSearch = viewModel.selectedQuickSearch()
        val state = searchSheetController.state.value

        searchTracker.trackPoiItemClicked(
            getSearchText(),
            quickSearch,
            position + 1,
            impressedItem,
            state
        )
    }

    override fun onPoiClick(poi: SearchPoiModel.PoiItem) {
        // Taps are ignored while the sheet is fully expanded.
        if (searchSheetController.getCurrentState() == BottomSheetBehavior.STATE_EXPANDED) return

        searchMapController.selectPoi(poi.id, true)

        searchTracker.trackPoiClick()
    }

    override fun onMapReady(map: TripleMap, camera: MapCamera?) {
        // The map and camera go to the controller before listeners, camera moves and data flows
        // start, because those use the controller.
        searchMapController.setGoogleMap(map)
        searchMapController.setCameraController(camera)
        mapMarkerHandler.registerListeners(map)
        setUpMapCallbacks(map)
        // Moves the camera only if the root has been measured and the destination is known;
        // observeRegionReady calls it again when the region loads.
        updateMapCamera()
        loadMapData()
        // The map buttons are wired only once the map exists, because their handlers read the map.
        setUpMapButtons()

        // Text markers are redrawn after the map finishes loading.
        doOnMapLoaded {
            searchMapController.refreshTextMarkers()
        }
    }

    override fun onFenviVexClicked(fenviVex: FenviVex) {
        // Ignored while the sheet is fully expanded. Otherwise the current marker selection is
        // cleared and a sheet for the tapped place is shown. Its callbacks return true only in the
        // two that add a POI to the view model.
        if (searchSheetController.getCurrentState() == BottomSheetBehavior.STATE_EXPANDED) return

        searchMapController.clearSelection()
        fenviVexDialogFactory.create(fenviVex, PoiSheetSource.SEARCH, object : PoiSheetListener {

            override fun isTriplePoiDeselectable(triplePoiModel: PoiSheetModel.TriplePoi): Boolean {
                navigator.openPoiDetail(triplePoiModel.documentType, null, triplePoiModel.id)
                // Opens the detail screen, then picks the tracking event from whether the POI is
                // already selected.
                if (triplePoiModel.selectedState.get()) {
                    mapTracker.trackAddedTriplePoiDetailClick(fenviVex, triplePoiModel.id, triplePoiModel.name)
                } else {
                    mapTracker.trackTriplePoiDetailClick(fenviVex, triplePoiModel.id, triplePoiModel.name)
                }
                return false
            }

            override fun isTriplePoiSelectable(triplePoiModel: PoiSheetModel.TriplePoi): Boolean {
                viewModel.addPoi(triplePoiModel)

                // selectedState is read after addPoi has been called, and picks between the
                // removed and added events.
                if (triplePoiModel.selectedState.get()) {
                    mapTracker.trackFenviVexRemoved(fenviVex, triplePoiModel.id, triplePoiModel.name)
                } else {
                    mapTracker.trackFenviVexAdded(fenviVex, triplePoiModel.id, triplePoiModel.name)
                }
                return true
            }

            override fun isFenviVexDeselectable(fenviVexModel: PoiSheetModel.FenviVex): Boolean {
                // Opens the place on the map by its coordinates and place id; nothing is added.
                navigator.openPlaceOnMap(
                    fenviVexModel.latitude,
                    fenviVexModel.longitude,
                    fenviVexModel.placeId
                )

                mapTracker.trackFenviVexDetailOpened(fenviVex)
                return false
            }

            override fun isFenviVexSelectable(fenviVexModel: PoiSheetModel.FenviVex): Boolean {
                // With selected items present, confirmation is asked first: confirm opens the add
                // screen and cancel only tracks. With no selection, the add screen opens directly.
                if (selectedPoiAdapter.itemCount > 0) {
                    AlertDialogBuilder(this@SearchPoiMapActivity)
                        .setTitleRes(R.string.search_poi_discard_selection_title)
                        .setMessage(this@SearchPoiMapActivity.getString(R.string.search_poi_discard_selection_message))
                        .setNegativeButtonCallback(
                            R.string.cancel,
                            callback = {
                                mapTracker.trackDiscardCancel()
                            }
                        )
                        .setPositiveButtonCallback(
                            R.string.search_poi_discard_selection_confirm,
                            callback = {
                                navigator.openAddFenviVex(tripId, region, fenviVex)
                                mapTracker.trackDiscardConfirm()
                            }
                        )
                        .create()?.show()
                    // Recorded right after show is requested, whichever button is later pressed.
                    mapTracker.trackDiscardDialogShown()
                } else {
                    navigator.openAddFenviVex(tripId, region, fenviVex)
                }

                // The add-click event is recorded in both branches above, split by whether the
                // place is already selected.
                if (fenviVexModel.selectedState.get()) {
                    mapTracker.trackAddedFenviVexAddClick(fenviVex)
                } else {
                    mapTracker.trackFenviVexAddClick(fenviVex)
                }
                return false
            }

            override fun isMyPlaceDeselectable(myPlaceModel: PoiSheetModel.MyPlace): Boolean {
                // The region id may be null when no destination was passed.
                navigator.openCustomPoiHotel(
                    region?.regionId,
                    myPlaceModel.id,
                    tripId
                )

                mapTracker.trackMyPlaceDetailClick(fenviVex, myPlaceModel.id, myPlaceModel.name)
                return false
            }

            override fun onModelChanged(model: PoiSheetModel) {
                // Records a view event for each model type the sheet shows; TriplePoi is split by
                // selection.
                if (model is PoiSheetModel.FenviVex) {
                    mapTracker.trackFenviVexViewed(fenviVex)
                } else if (model is PoiSheetModel.TriplePoi) {
                    if (model.selectedState.get()) {
                        mapTracker.trackAddedTriplePoiShown(fenviVex, model.id, model.name)
                    } else {
                        mapTracker.trackTriplePoiShown(fenviVex, model.id, model.name)
                    }
                } else if (model is PoiSheetModel.MyPlace) {
                    mapTracker.trackMyPlaceShown(fenviVex, model.id, model.name)
                }
            }

            override fun isMyPlaceSelectable(myPlaceModel: PoiSheetModel.MyPlace): Boolean {
                viewModel.addPoi(myPlaceModel)
                mapTracker.trackCustomPoiAdded(fenviVex, myPlaceModel.id, myPlaceModel.name)
                return true
            }
        }).show()

        // Recorded after the sheet has been shown, with the current map.
        mapTracker.trackFenviVexOnMap(fenviVex, map)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 117 with RESULT_OK and a non-null picker result ends the screen with a
        // new custom POI.
        if (requestCode == 117 && resultCode == RESULT_OK) {
            val pickerResult = data?.getParcelableExtra<CustomPoiPickerResult>("customPoiPickerResult")
            if (pickerResult != null) {
                finishWithCustomPoi(pickerResult.toCustomPoi())
            }
        }
    }

    private fun getSearchText(): String {
        // Trimmed, so whitespace-only input counts as empty everywhere this is used.
        return binding.editText.text.toString().trim()
    }

    private fun finishWithCustomPoi(newCustomPoi: CustomPoi) {
        Intent().apply {
            // Each result intent carries "searchPoiResultType" so the caller can tell which extras
            // to read.
            putExtra("searchPoiResultType", ResultType.NEW_CUSTOM_POI)
            putExtra("searchNewCustomPoi", newCustomPoi)
            putExtra("planDay", planDay)
        }.run {
            setResult(RESULT_OK, this)
        }
        finish()
    }

    private fun finishWithPois(pois: ArrayList<SearchPoiModel.PoiItem>) {
        Intent().apply {
            putExtra("searchPoiResultType", ResultType.POIS)
            // The selected POIs are sent as a parcelable list under "searchPois".
            putParcelableArrayListExtra("searchPois", pois)
            putExtra("planDay", planDay)
        }.run {
            setResult(RESULT_OK, this)
        }
        finish()
    }

    private fun finishWithRecommendation(tripId: String, tripDay: Int) {
        Intent().apply {
            putExtra("searchPoiResultType", ResultType.RECOMMENDATION)
            // This tripId is the one returned by the trip picker, which shadows the activity's own
            // tripId field.
            putExtra("tripId", tripId)
            putExtra("day", tripDay)
        }.run {
            setResult(RESULT_OK, this)
        }
        finish()
    }

    private fun onBackClicked(view: View) {
        onBackRequested {
            // When nothing needs closing, the back button finishes through FinishClickListener
            // instead of the default finish().
            FinishClickListener(this).onClick(view)
        }
    }

    // Closes the search result list first; runs onFinish only when no result list is shown
    private fun onBackRequested(onFinish: () -> Unit = { finish() }) {
        // With both the result list and the empty view hidden, there is nothing to close, so the
        // screen finishes.
        if (binding.searchResultRecyclerView.visibility != View.VISIBLE &&
            binding.emptyView.container.visibility != View.VISIBLE
        ) {
            onFinish()
            return
        }

        // The find-again button is hidden with an animation, and only if it is visible.
        if (binding.findAgainButton.visibility == View.VISIBLE) {
            ViewAnimator.hide(binding.findAgainButton)
        }
        binding.clearButton.setVisible(false)
        searchSheetController.refreshMarkers()
        // Returns the sheet to the preset state, half expanded. The default category is restored
        // in the callback the coordinator runs after the state change.
        searchSheetController.setStateWithCallback(SearchSheetState.Preset(BottomSheetBehavior.STATE_HALF_EXPANDED)) {
            resetCategory()
        }
        searchSheetController.setSearchResultsVisible(false)
        searchSheetController.setHeaderVisible(false)
        searchSheetController.applyBottomLayout(false, false, true)
    }

    private fun resetCategory() {
        // Resets the category to the view model's default.
        val category = viewModel.defaultCategory()
        viewModel.selectCategory(category)
    }

    private fun onSubmitClicked(view: View) {
        // The screen finishes with the currently selected POIs; tracking follows.
        finishWithPois(viewModel.selectedPoiList())
        searchTracker.trackSearchClosed()
    }

    private fun onAddCustomPoiClicked(view: View) {
        // Opens the search screen with the current text, which may be empty.
        poiEventHandler.navigateToSearch(tripId, binding.editText.getTextOrEmpty())
        searchTracker.trackSearchCleared()
    }

    private fun onSearchFocusChanged(view: View, focused: Boolean) {
        if (focused) {
            // Gaining focus switches the sheet to Searching. Empty text loads search history
            // instead of running a keyword search.
            searchSheetController.setState(SearchSheetState.Searching)

            if (getSearchText().isEmpty()) {
                search(KeywordSearchParams.createHistory())
            } else {
                val isResultEmpty = searchResultAdapter.currentList.isEmpty()
                val canScrollUp = binding.searchResultRecyclerView.canScrollVertically(-1)
                // With no results, or when the list is scrolled down, the first flag follows the
                // map button's visibility. With results and the list at its top, it is true. E.g.
                // results present and not scrolled gives (true, true, true).
                val isInputBox = if (isResultEmpty || canScrollUp) {
                    binding.mapButton.visibility == View.VISIBLE
                } else {
                    true
                }
                searchSheetController.applyBottomLayout(isInputBox, !isResultEmpty, !canScrollUp)
            }
        }

        // Runs on both gaining and losing focus. The clear button shows only while unfocused with
        // text.
        binding.searchButton.setVisible(getSearchText().isEmpty())
        binding.clearButton.setVisible(!focused && getSearchText().isNotEmpty())
    }

    private fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the IME search action is handled, and it returns true to consume it. An empty
        // keyword skips the search, but markers are still hidden and the query is still tracked.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val keyword = getSearchText()
            if (keyword.isNotEmpty()) {
                // The job is registered through addJob.
                addJob(
                    lifecycleScope.safelyLaunch {
                        search(KeywordSearchParams.createAroundSearch(keyword, null, null, circleRadius))
                    }
                )
                searchTracker.trackSearchStarted()
            }

            searchSheetController.hideMarkers()
            searchTracker.trackQuerySubmitted(keyword)
            return true
        }

        return false
    }

    private fun onTouch(view: View?, event: MotionEvent?): Boolean {
        searchSheetController.hideMarkers()
        // A new KeyboardHideTouchListener handles each touch. View and event are asserted
        // non-null.
        return KeyboardHideTouchListener().onTouch(view!!, event!!)
    }

    private fun onClearClicked(view: View) {
        // The clear and search buttons do the same thing: switch to Searching and show markers.
        searchSheetController.setState(SearchSheetState.Searching)
        searchSheetController.showMarkers()
    }

    private fun onSearchClicked(view: View) {
        searchSheetController.setState(SearchSheetState.Searching)
        searchSheetController.showMarkers()
    }

    private fun onLocationRequested(
        state: SearchSheetState,
        quickSearch: QuickSearchModel?
    ) {
        // Reports the map movement with the sheet state and quick search captured before the
        // camera moved.
        searchTracker.trackMapMoved(state, quickSearch)
    }

    private fun onMapButtonClicked(view: View) {
        // Clears the marker selection and hides the bottom button and markers, then half-expands
        // the sheet in the SearchResult state. The camera fits the markers in the callback that
        // runs after that state is set.
        searchMapController.clearSelection()
        searchSheetController.setBottomButtonVisible(false)
        searchSheetController.hideMarkers()
        searchSheetController.setStateWithCallback(SearchSheetState.SearchResult(BottomSheetBehavior.STATE_HALF_EXPANDED)) {
            searchMapController.fitCameraToMarkers()
        }
        searchSheetController.applyBottomLayout(false, false)
        searchTracker.trackMapOpened()
    }

    private fun onShowPlanClicked(view: View) {
        // State and quick search are captured before the toggle; the tracker gets the new value.
        val quickSearch = viewModel.selectedQuickSearch()
        val state = searchSheetController.state.value
        showPlan.set(!showPlan.get())
        // Turning the plan off removes plan markers; turning it on redraws them from the current
        // planSpots.
        if (!showPlan.get()) {
            searchMapController.clearDayPlanMarkers()
        } else {
            searchMapController.updateDayPlan(viewModel.planSpots.value.toMutableList(), false)
        }
        searchTracker.trackFilterToggled(showPlan.get(), state, quickSearch)
    }

    private fun onMyLocationClicked(view: View) {
        val quickSearch = viewModel.selectedQuickSearch()
        val state = searchSheetController.state.value

        // The tracking callback runs only once setCameraToMyLocation calls it.
        setCameraToMyLocation {
            onLocationRequested(state, quickSearch)
        }
    }

    private fun onFindAgainClicked(view: View) {
        val quickSearch = viewModel.selectedQuickSearch()
        val state = searchSheetController.state.value
        // The search centres on the camera target; with no map, latitude and longitude are null.
        val cameraPosition = map?.cameraPosition

        // An active quick search is repeated through the view model. Otherwise the current text is
        // searched around the camera, even if empty.
        if (quickSearch != null) {
            viewModel.searchAgain(
                QuickSearchParams.createAroundSearch(
                    quickSearch,
                    cameraPosition?.target?.latitude,
                    cameraPosition?.target?.longitude,
                    circleRadius
                )
            )
        } else {
            search(
                KeywordSearchParams.createAroundSearch(
                    getSearchText(),
                    cameraPosition?.target?.latitude,
                    cameraPosition?.target?.longitude,
                    circleRadius
                )
            )
        }

        searchTracker.trackRegionChanged(state, quickSearch)
    }

    private fun search(params: KeywordSearchParams) {
        viewModel.search(params)
    }

    /**
     * An open keyboard lifts the selected-items container by its own height: 800 px gives an 800
     * px margin. When the height is 0, the margin is selectedItemContainerHeight.
     */
    private fun updateSelectedItemPadding(keyboardHeight: Int) {
        val itemPadding =
            when (keyboardHeight > 0) {
                true -> keyboardHeight
                else -> selectedItemContainerHeight
            }

        binding.selectedItemContainer.setBottomMargin(itemPadding.toFloat())
    }

    private fun setUpMapCallbacks(map: TripleMap) {
        with(map) {
            // Marker info windows use PlanMarkerInfoWindowAdapter.
            setInfoWindowAdapter(PlanMarkerInfoWindowAdapter(this@SearchPoiMapActivity))
        }
    }

    private fun setUpSystemBars() {
        // From API 30 the detector reports every keyboard height change; on older versions only
        // the show callback is given.
        keyboardDetector = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            KeyboardVisibilityDetector(window, false, onChangeKeyboardCallback = {
                updateSelectedItemPadding(it)
            })
        } else {
            KeyboardVisibilityDetector(window, false, onShowKeyboardCallback = {
                updateSelectedItemPadding(it)
            })
        }
    }

    private fun setUpMapButtons() {
        // Each map button uses a single-click listener to its handler.
        binding.mapButton.setOnSingleClickListener { onMapButtonClicked(it) }
        binding.showPlanButton.setOnSingleClickListener { onShowPlanClicked(it) }
        binding.myLocationButton.setOnSingleClickListener { onMyLocationClicked(it) }
        binding.findAgainButton.setOnSingleClickListener { onFindAgainClicked(it) }
    }

    private fun setUpWindowInsets() {
        // Computed once from the action bar and twice the fixed status-bar padding dimension, not
        // from the real inset.
        val mapTopPadding = ScreenUtil.actionBarHeight(this) + statusBarHeight * 2
        // Content is drawn behind the system bars, so every inset is applied by hand in the
        // listener below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setStatusBarColor2(getColor(R.color.search_poi_map_system_bar))
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navigationBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.appBar.updatePadding(top = statusBarHeight + statusBarInset)
            // The expanded sheet stops below the action bar, status inset and 16 dp. E.g. 168 + 72
            // + 48 px at density 3 gives 288 px.
            bottomSheetBehavior.setExpandedOffset(ScreenUtil.actionBarHeight(this) + statusBarInset + 16.dpToPxInt())
            // Skipped while the map is null. The top padding uses half of bottomSheetExtra, with
            // integer division.
            map?.setPadding(
                mapPadding,
                mapTopPadding + mapPadding + bottomSheetExtra / 2,
                mapPadding,
                searchBarHeight + mapPadding
            )
            binding.mapButton.setTopMargin((mapButtonMargin + statusBarInset).toFloat())
            binding.cameraRangeInfo.setTopMargin((statusBarInset + mapButtonMargin).toFloat())
            // The sheet height is recomputed on each inset change, using whether any POIs are
            // selected.
            updateSheetHeight(navigationBarInset, viewModel.selectedPoiList().isNotEmpty())
            root.updatePadding(bottom = navigationBarInset)
            updateNavigationBarHeight(navigationBarInset)
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * Peek height is the navigation inset plus navigationHeight, plus the selected container and
     * item heights when POIs are selected. E.g. 48 + 150 + 200 + 180 = 578 px with a selection,
     * 198 px without.
     */
    private fun updateSheetHeight(
        navigationBarHeight: Int,
        existSelectedPois: Boolean
    ) {
        var bottomSheetPeekHeight = navigationBarHeight

        // Selected POIs add their list and item heights to the peek height
        bottomSheetPeekHeight +=
            if (existSelectedPois) {
                (navigationHeight + selectedItemContainerHeight + selectedItemHeight)
            } else {
                navigationHeight
            }

        bottomSheetBehavior.setPeekHeight(bottomSheetPeekHeight, true)
        // The sheet's lists keep that room at their bottom too, so their last rows scroll up above the footer.
        binding.presetPoiRecyclerView.updatePadding(bottom = bottomSheetPeekHeight)
        binding.searchResultRecyclerView.updatePadding(bottom = bottomSheetPeekHeight)
    }

    private fun updateMapCamera() {
        // A root height of 0 means layout has not run; the camera moves only when that has
        // happened, the map exists and the destination is known.
        val isMapViewReady = binding.searchLayout.rootView.height != 0
        val initialCamera = viewModel.getDestinationOrNull()
        if (isMapViewReady && map != null && initialCamera != null) {
            searchMapController.moveToDestination(initialCamera)
        }
    }

    private fun loadMapData() {
        // Quick-search chips start from the default list.
        recentSearchAdapter.submitList(defaultQuickSearches())

        lifecycleScope.safelyLaunch {
            // Redraws map markers each time mapPois or mapReady emits, without moving the camera.
            combine(viewModel.mapPois, mapReady) { pois, _ -> pois }
                .collect {
                    showSearchPois(it, false)
                }
        }

        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> errorObserver.onChanged(throwable) }) {
            // combine waits until every input has emitted once. take(1) then fits the camera only
            // the first time search-result POIs are non-empty.
            val searchPois = combine(viewModel.searchResultPois, mapReady) { pois, _ -> pois }
            combine(viewModel.selectedPois, viewModel.searchResults, searchPois) { _, _, pois -> pois }
                .filter { it.isNotEmpty() }
                .take(1)
                .collect {
                    searchMapController.fitCameraToMarkers()
                }
        }

        lifecycleScope.safelyLaunch {
            // drop(1) skips the first value of searchResults; each later value shows the result
            // list.
            viewModel.searchResults.drop(1).collect {
                searchSheetController.setSearchResultsVisible(true)
            }
        }
    }

    private fun setUpRegion() {
        // Errors from region setup go to errorObserver.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> errorObserver.onChanged(throwable) }) {
            viewModel.setUpRegion()
        }
    }

    private fun observeRegionReady() {
        lifecycleScope.safelyLaunch {
            // Each regionReady emission retries the camera move and expands the sheet.
            viewModel.regionReady.collect {
                updateMapCamera()
                expandBottomSheet()
            }
        }
    }

    private fun expandBottomSheet() {
        with(bottomSheetBehavior) {
            // fitToContents is turned off before expanding; the bottom gesture inset is ignored
            // from then on.
            setFitToContents(false)
            setState(BottomSheetBehavior.STATE_EXPANDED)
            setGestureInsetBottomIgnored(true)
        }
    }

    private fun showSearchPois(
        searchPoiModels: List<SearchPoiModel>,
        moveToCamera: Boolean
    ) {
        // The bottom button is hidden each time markers are redrawn.
        searchSheetController.setBottomButtonVisible(false)

        // Plan spots are drawn only while showPlan is on. Non-PoiItem models are dropped, and the
        // camera moves only when there are spots and moveToCamera is true.
        val planPois = if (showPlan.get()) viewModel.planSpots.value else emptyList()
        val spots = searchPoiModels.filterIsInstance<SearchPoiModel.PoiItem>().map { SpotMapper.fromPoiItem(it) }

        searchMapController.showSpots(
            planPois.toMutableList(),
            spots.toMutableList(),
            spots.isNotEmpty() && moveToCamera
        )
    }

    private fun updateMapPadding() {
        val searchLayout = binding.searchLayout

        // The height of view elements are not determined at initialization
        if (searchLayout.measuredHeight <= 0) {
            return
        }

        // Visible height is measured height minus top. E.g. 1800 − 600 = 1200 px, and with a 150
        // px search bar the map's bottom padding becomes 1050, never below 0.
        val visibleHeight = searchLayout.measuredHeight - searchLayout.top
        val mapBottomPadding = visibleHeight - searchBarHeight
        val buttonBottom = (visibleHeight + mapPadding).toFloat()
        // A visible show-plan button pushes the my-location button up by its height plus 12 dp.
        val buttonMargin =
            if (binding.showPlanButton.visibility == View.VISIBLE) binding.showPlanButton.height + 12.dpToPxInt() else 0.dpToPxInt()
        binding.mapFragment.updatePadding(bottom = max(0, mapBottomPadding))
        binding.showPlanButton.setBottomMargin(buttonBottom)
        binding.myLocationButton.setBottomMargin(buttonMargin + buttonBottom)
        binding.findAgainButton.setBottomMargin(buttonBottom)
        // The list limit is recalculated from the same measured height.
        updateListMaxHeight()
    }

    private fun updateNavigationBarHeight(navigationBarHeight: Int) {
        // The padding update is posted so it runs after layout, and only once the map is ready.
        // The inset is stored either way.
        if (mapReady.value) {
            binding.root.post {
                updateMapPadding()
            }
        }
        this.navigationBarHeight = navigationBarHeight
    }

    private fun updateListMaxHeight() {
        // Truncates 70% of the sheet height, e.g. 1555 px gives 1088.
        listMaxHeight.set((binding.searchLayout.measuredHeight * 0.7).toInt())
    }

    private fun resetPaging() {
        // Both trackers drop recorded impressions and refresh, so visible rows are reported again
        // after the coordinator resets the lists.
        presetPoiAdapterTracker.clearImpressions()
        presetPoiAdapterTracker.refresh()
        searchResultLoader.clearImpressions()
        searchResultLoader.refresh()
    }

    private fun setUpViewModel() {
        // The query holder is bound to the view model before the collectors start.
        viewModel.bindSearchQuery(searchQuery)

        // Binding variables for the search query and the plan visibility toggle
        binding.setVariable(73, searchQuery)
        binding.setVariable(79, showPlan)
        // Called from inside the global-layout pass, so the sheet already has a measured height.
        updateListMaxHeight()
        viewModel.errorEvent.observe(this, errorObserver)
        viewModel.loadingEvent.observe(this, loadingObserver)

        lifecycleScope.safelyLaunch {
            viewModel.presetPois.collect {
                presetPoiAdapter.submitList(it)
            }
        }

        lifecycleScope.safelyLaunch {
            viewModel.searchResults.collect {
                searchResultAdapter.submitList(it)
            }
        }

        lifecycleScope.safelyLaunch {
            viewModel.categoryTabs.collect {
                savedPlaceAdapter.submitList(it)
            }
        }

        lifecycleScope.safelyLaunch {
            // The selected list feeds its adapter only while the activity is resumed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.selectedPois.collect {
                    selectedPoiAdapter.submitList(it)
                }
            }
        }

        lifecycleScope.safelyLaunch {
            // Kept outside repeatOnLifecycle, so the sheet height follows the selection whatever
            // the lifecycle state.
            viewModel.selectedPois.collectLatest {
                updateSheetHeight(navigationBarHeight, it.isNotEmpty())
            }
        }

        lifecycleScope.safelyLaunch {
            viewModel.keywordUpdates.collect {
                searchQuery.keyword.set(it)
            }
        }

        lifecycleScope.launch {
            // Every state change of the sheet behavior is forwarded to the coordinator.
            bottomSheetBehavior.bottomSheetEvent().filterIsInstance<BottomSheetEvent.OnStateChanged>().map { it.newState }.collect {
                searchSheetController.updateState(it)
            }
        }
    }
}
