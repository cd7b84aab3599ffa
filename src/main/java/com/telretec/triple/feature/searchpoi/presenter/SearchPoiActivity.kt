/*
 * Runs a trip's place-search screen: a map under a lockable bottom sheet that holds preset
 * sections, typed search results and a row of picked places. Start-up goes readIntentExtras, then
 * onViewReady, then setUpRegion, which loads destination and calls onRegionReady; that wires the
 * view model, the debounced text input and the adapters. Because the lazy handlers capture
 * destination when first touched, nothing may reach them before setUpRegion has assigned it.
 * onMapReady registers the map listeners; loadMapData waits for view-model data, spots and map
 * readiness before drawing markers. Every exit writes a SearchPoiResultType tag and its payload
 * into the result Intent and then finishes.
 */
package com.telretec.triple.feature.searchpoi.presenter

import search.ui.SearchResultAdapter as PoiListAdapter
import search.ui.SearchPoiAdapter as PoiTypeAdapter
import search.ui.SearchPoiAdapter as RecentSearchAdapter
import search.ui.SearchPoiAdapter as RegionAdapter
import adapter.SearchItemListener
import search.ui.SearchPoiAdapter as SelectedItemsAdapter
import search.ui.PoiListAdapter as SelectedPoiAdapter
import search.ui.SearchPoiAdapter as SpotAdapter
import search.ui.SearchPoiAdapter as SuggestionAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.animation.ViewAnimator as ViewAnimations
import app.map.MapCamera
import app.view.setOnSingleClickListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telretec.triple.view.DocumentPlace as CustomPoiPickerResult
import com.telretec.triple.view.ZoomCalculator
import com.telretec.triple.view.widget.LockableBottomSheetBehavior
import app.extension2.safelyLaunch as launchCatching
import app.extension2.safelyLaunch as launchWithLifecycle
import databinding.ActivitySearchPoiMapBinding as ActivitySearchPoiBinding
import app.ext.getBoolean as getBooleanOrDefault
import app.ext.getSerializableOr as getEnumExtra
import app.ext.getInt as getIntOrDefault
import app.ext.getIntOrNull
import app.ext.getStringOrNull
import app.ext.getString as requireString
import searchpoi.map.SearchPoiNavigator as PoiDetailHandler
import handler.PoiDetailHandlerImpl
import app.poi.ui.PoiListener as SearchItemHandler
import handler.SearchItemHandlerImpl
import app.feature.title.TextMarkerInfoWindowAdapter as SpotInfoWindowAdapter
import javax.inject.Inject
import app.util.KeyboardVisibilityDetector as KeyboardObserver
import app.extension.hideKeyboard
import app.extension.showKeyboard
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.extras.BackClickListener as BackButtonClickListener
import app.loading.NonNullObserver as EventObserver
import app.loading.LoadingState as FooterState
import app.feature.selection.CardSize as MarkerType
import app.spot.ListItem as SearchItem
import app.spot.Spot
import app.adapter.PaginatedAdapter as FooterAdapter
import trip.repository.TripRepository
import res.R
import app.analytics3.CodeProvider as ScreenTrackable
import app.binding.RecyclerViewUtils
import app.paging.setPaginatedLoadHandler
import com.telretec.triple.feature.searchpoi.map.SearchPoiMapController as MapMarkerController
import poisearch.SearchPoiUiModel as SearchQuery
import touch.ConsumeTouchListener
import tracker.SearchPoiTracker
import tracker.SearchPoiTrackerImpl
import app.config.Destination
import app.config.DestinationId as TripInfo
import app.config.getDestinationId as toTripInfo
import search.SearchPoiType
import search.SelectionMode
import app.extension.dpToPxInt
import androidx.core.content.res.ResourcesCompat
import app.extension.isVisible
import app.extension.setVisible
import app.extension.showToast
import app.extension.getTextOrEmpty as textString
import bottomsheet.afterTextChangeEvents as textChanges
import app.binding.setBottomMargin as setMarginBottom
import app.binding.setTextSafely as setTextWithSelection
import androidx.lifecycle.Observer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapstate.MapState
import app.config.Destination as RegionEvent

/**
 * ScreenTrackable is met through code and token near the end of the class, and SearchItemListener
 * through onItemSelected and onSearchItemSelected.
 */
class SearchPoiActivity : SearchPoiBaseActivity<ActivitySearchPoiBinding>(), ScreenTrackable, SearchItemListener {

    /**
     * Read from the intent with false as default; it decides whether the empty view's title and
     * subtitle can be seen and is handed to the view model on initialize.
     */
    private var canAddCustomPoi: Boolean = false

    /**
     * Assigned only inside the setUpRegion coroutine; token checks isInitialized, but
     * poiSelectionHandler, poiDetailHandler and openCustomPoiPicker read it directly and throw if
     * it is still unset.
     */
    private lateinit var destination: Destination

    /**
     * Holds the result of ZoomCalculator.calculateZoomLevel for the screen width, and it is passed
     * as the third argument of camera.moveTo when only one spot is shown.
     */
    private var density = 0f

    /**
     * Created in setupSystemBars, with a different callback set depending on the platform level.
     */
    private var keyboardObserver: KeyboardObserver? = null

    @Inject
    lateinit var dataSource: TripRepository

    /**
     * Required extra read in readIntentExtras; it is used for region lookup, view-model setup and
     * opening the custom-place picker.
     */
    lateinit var tripId: String

    /**
     * Built from the launching intent and passed with tripId to destinationLogic when the region
     * is resolved.
     */
    var tripInfo: TripInfo? = null
        private set

    private var searchHint: String? = null
    /**
     * Null when the extra is missing; it then goes into the result extras as null, and the
     * trip-day shortcut falls back to day 1.
     */
    private var planDay: Int? = null

    /**
     * String resource id that is exposed unchanged as code; an intent extra can replace the
     * default.
     */
    private var screenCategory = R.string.search_poi_screen_category

    /**
     * Chosen by the launcher; the map button can only appear for TRIP_PLAN, and the selected-item
     * row gets an adapter only when the selection mode is not SINGLE.
     */
    var searchPoiType = SearchPoiType.DEFAULT
        private set

    /**
     * Built on first use around eventLogger from the base activity; every click and impression in
     * this class is reported through it.
     */
    private val analyticsTracker: SearchPoiTracker by lazy {
        SearchPoiTrackerImpl(eventLogger)
    }

    private val searchViewModel: SearchPoiViewModel by viewModels()

    /**
     * One shared query object: the six section adapters, the results adapter, the view model and
     * the layout binding all hold this instance, so a keyword set here is seen by each of them.
     */
    private val searchQuery = SearchQuery()

    // Height bound to the list rows; set once the sheet is measured.
    private val listMaxHeight = ObservableInt()

    // Footer shown below the search results while more pages are loading
    private val mapMarkerView: View by lazy {
        // Inflated against the results list with attachToRoot false, so it takes that list's
        // layout params but is only attached when currentListHelper adds it.
        LayoutInflater.from(this).inflate(R.layout.item_search_poi_footer, binding.searchResultRecyclerView, false)
    }

    /**
     * Built on first use and captures destination at that moment. The lambdas open POI details,
     * open the custom-place picker, and open the trip day with resultLauncher so that screen's
     * answer comes back through resultLauncher.
     */
    private val poiSelectionHandler: SearchItemHandler by lazy {
        SearchItemHandlerImpl(
            searchViewModel,
            destination,
            ::highlightSearchResultItem,
            bottomSheetBehavior,
            analyticsTracker,
            { poi -> poiDetailHandler.navigateToPoi(poi) },
            mapMarkerController,
            { openCustomPoiPicker() },
            { navigator.openTripDay(tripId, planDay ?: 1, resultLauncher) },
        )
    }

    /**
     * Lazy like the selection handler, and for the same reason it needs destination to be assigned
     * first.
     */
    private val poiDetailHandler: PoiDetailHandler by lazy {
        PoiDetailHandlerImpl(destination, searchViewModel, navigator)
    }

    /**
     * The six section adapters below all get the same handler, query object and row height limit;
     * only the list each one is given differs.
     */
    private val recentSearchAdapter by lazy {
        RecentSearchAdapter(poiSelectionHandler, searchQuery, listMaxHeight)
    }

    private val regionAdapter by lazy {
        RegionAdapter(poiSelectionHandler, searchQuery, listMaxHeight)
    }

    private val poiTypeAdapter by lazy {
        PoiTypeAdapter(poiSelectionHandler, searchQuery, listMaxHeight)
    }

    private val selectedItemsAdapter by lazy {
        SelectedItemsAdapter(poiSelectionHandler, searchQuery, listMaxHeight)
    }

    private val suggestionAdapter by lazy {
        SuggestionAdapter(poiSelectionHandler, searchQuery, listMaxHeight)
    }

    private val spotAdapter by lazy {
        SpotAdapter(poiSelectionHandler, searchQuery, listMaxHeight)
    }

    /**
     * Sections appear in the preset list in this order: recent searches, regions, place types,
     * saved items, suggestions, spots.
     */
    private val searchResultAdapter by lazy {
        ConcatAdapter(
            recentSearchAdapter,
            regionAdapter,
            poiTypeAdapter,
            selectedItemsAdapter,
            suggestionAdapter,
            spotAdapter,
        )
    }

    /**
     * Backs the typed-search results list; highlightSearchResultItem searches its currentList for
     * the row to flash.
     */
    private val currentListAdapter by lazy {
        PoiListAdapter(poiSelectionHandler, searchQuery, listMaxHeight)
    }

    /**
     * Wraps the results adapter so the footerState observer can add or remove the loading footer
     * without touching the rows.
     */
    private val currentListHelper by lazy {
        FooterAdapter(currentListAdapter)
    }

    /**
     * Created eagerly when the activity is constructed, unlike the lazy section adapters, and
     * bound to the selected-item row only in multi-select modes.
     */
    private var selectedItemAdapter = SelectedPoiAdapter(this)

    /**
     * Registered as a property because activity result launchers have to be registered before the
     * activity reaches STARTED. Only RESULT_OK with a non-null tripId is forwarded; a missing
     * tripDay becomes 1.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val resultTripId = result.data?.getStringOrNull("tripId")
            if (resultTripId != null) {
                returnRecommendationResult(resultTripId, result.data?.getIntOrDefault("tripDay", 1) ?: 1)
            }
        }
    }

    private val mapMarkerController by lazy {
        MapMarkerController(this)
    }

    /**
     * Created eagerly but attached to the map only in onMapReady through register.
     */
    private val mapListener: MapListener = SearchPoiMapListener()

    /**
     * Starts true and only onShowPlanClick flips it, never a sheet state change. While it is
     * false, planSpots updates do not redraw the day-plan markers, and the layout reads it through
     * the binding variable.
     */
    private var isBottomSheetExpanded = ObservableBoolean(true)

    private val bottomSheetBehavior: LockableBottomSheetBehavior<ConstraintLayout> by lazy {
        // The cast works only if the layout declares LockableBottomSheetBehavior on searchLayout;
        // any other behavior throws ClassCastException on first access.
        BottomSheetBehavior.from(binding.searchLayout) as LockableBottomSheetBehavior<ConstraintLayout>
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback by lazy {
        object : BottomSheetBehavior.BottomSheetCallback() {
            /**
             * Runs on every sheet state change, because updateListPadding clears the padding
             * whenever the sheet is not fully expanded and animates it back when it is.
             */
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                updateListPadding(!searchViewModel.selectedPois.value.isNullOrEmpty())
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        }
    }

    /**
     * Bottom margins for the map button: 20dp is the resting gap, and 78dp is the minimum once
     * picked places take up the bottom.
     */
    private val mapButtonBaseMargin = 20.dpToPxInt()
    private val mapButtonMaxMargin = 78.dpToPxInt()

    private val searchText: String
        get() = binding.editText.text.toString().trim()

    // Read by the sheet and search helpers of this package (BottomSheetStateListener, QueryProvider ...).
    internal fun getQuery(): String = searchText

    internal fun getSearchViewModel(): SearchPoiViewModel = searchViewModel

    internal fun getRecentSearchAdapter() = recentSearchAdapter

    internal fun getBottomSheetBehaviorInstance() = bottomSheetBehavior

    internal fun getMapController(): GoogleMap? = map

    /**
     * Same value as the sheet's peek height, so the map's bottom padding follows the sheet size.
     */
    internal fun getMapBottomPadding(): Int = computePeekHeight()

    /**
     * The measured sheet height times the ratio resource, plus 6dp. With a height of 2000px, a
     * ratio of 0.5 and 3x density this is 1000 + 18 = 1018px; before layout the height is 0, so
     * only the 6dp is left.
     */
    internal fun computePeekHeight() =
        (binding.searchLayout.measuredHeight * getSheetHeightRatio() + 6.dpToPxInt()).toInt()

    private fun getSheetHeightRatio(): Float = ResourcesCompat.getFloat(resources, R.dimen.search_poi_sheet_height_ratio)

    private fun updatePeekHeight(hasSelectedItems: Boolean) {
        val peekHeight = resources.getDimensionPixelSize(R.dimen.search_poi_peek_height)
        // The peek doubles while places are picked, so the picked row stays visible above the
        // collapsed sheet; passing true animates the change.
        val height = if (hasSelectedItems) peekHeight * 2 else peekHeight
        bottomSheetBehavior.setPeekHeight(height, true)
    }

    private fun buildSpotBounds(spotList: List<Spot>): LatLngBounds =
        LatLngBounds.builder().run {
            // Spots whose latLng is null are skipped, so the bounds cover only spots with
            // coordinates.
            spotList.mapNotNull { it.latLng }.forEach { include(it) }
            build()
        }

    private fun setupMapListener(map: GoogleMap) {
        map.setInfoWindowAdapter(SpotInfoWindowAdapter(this))
    }

    /**
     * Steps in order: map listeners, then the marker controller gets the map, then the info window
     * adapter, padding, marker loading and finally the button listeners. As a result the map,
     * plan, clear, find-again buttons and the focus listener only respond once a map exists.
     */
    override fun onMapReady(map: GoogleMap, camera: MapCamera?) {
        mapListener.register(map)
        mapMarkerController.setGoogleMap(map)
        setupMapListener(map)
        updateMapPadding()
        loadMapData()
        setupClickListeners()
    }

    private fun loadMapData() {
        // Any failure goes to handleError, and its retry runs this whole method again.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> handleError(throwable) { loadMapData() } }) {
            // Each first() suspends right here, one after the other: until isMapDataReady is true,
            // then until spotState has given a spots list, then until mapReady is true. Each
            // flowOf then emits just that one value.
            val mapDataReady = flowOf(searchViewModel.isMapDataReady.filter { it }.first())
            val spots = flowOf(searchViewModel.spotState.map { it.spots }.first())
            val mapLoaded = flowOf(mapReady.filter { it }.first())
            // Emits once, after all three one-shot values exist; it only acts as a gate for the
            // collection below.
            val readySpots = combine(
                combine(mapDataReady, spots) { _, spotList -> spotList },
                mapLoaded,
            ) { spotList, _ -> spotList }

            // After the gate has emitted, every change to planSpots or spotState redraws the
            // markers; collectLatest cancels a redraw that is still running when a newer pair
            // arrives.
            combine(
                combine(searchViewModel.planSpots, searchViewModel.spotState) { planSpots, state -> planSpots to state.spots },
                readySpots,
            ) { spotPair, _ -> spotPair }
                .collectLatest { (planSpots, spotList) ->
                    updateSpotMarkers(planSpots, spotList)
                }
        }
    }

    private fun updateMapPadding() {
        // Skipped before the first layout, when the root height is 0, and while there is no map.
        // Otherwise the camera controller is set and the map's bottom padding equals the sheet
        // peek, so map content is laid out above the sheet.
        if (binding.searchLayout.rootView.height != 0 && map != null) {
            camera?.let { mapMarkerController.setCameraController(it) }
            map?.setPadding(0, 0, 0, computePeekHeight())
        }
    }

    private fun setupSystemBars() {
        // From API 30 one change callback reports every keyboard height. Older levels get separate
        // show and hide callbacks, and hide passes 0. Each call recomputes the button margin with
        // the current selection state.
        keyboardObserver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            KeyboardObserver(
                window,
                onChangeKeyboardCallback = { keyboardHeight ->
                    updateMapButtonMargin(keyboardHeight, !searchViewModel.selectedPois.value.isNullOrEmpty())
                },
            )
        } else {
            KeyboardObserver(
                window,
                onShowKeyboardCallback = { keyboardHeight ->
                    updateMapButtonMargin(keyboardHeight, !searchViewModel.selectedPois.value.isNullOrEmpty())
                },
                onHideKeyboardCallback = {
                    updateMapButtonMargin(0, !searchViewModel.selectedPois.value.isNullOrEmpty())
                },
            )
        }
    }

    /**
     * Animates an int from start to end over the platform's short animation time with
     * deceleration, calling animateCallback with each frame's value; nothing cancels an animation
     * that is still running.
     */
    internal fun animateOffset(startOffset: Int, endOffset: Int, animateCallback: (Int) -> Unit) {
        val animator = ValueAnimator.ofInt(startOffset, endOffset)
        animator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            animateCallback(animation.animatedValue as Int)
        }
        animator.start()
    }

    override fun readIntentExtras(intent: Intent) {
        // requireString is the only read here without a fallback; the others fall back to null or
        // a default.
        tripId = intent.requireString("tripId")
        tripInfo = intent.toTripInfo()
        searchHint = intent.getStringOrNull("searchHint")
        planDay = intent.getIntOrNull("planDay")
        screenCategory = intent.getIntOrDefault("screenCategory", R.string.search_poi_screen_category)
        searchPoiType = intent.getEnumExtra("searchPoiType", SearchPoiType.DEFAULT)
        canAddCustomPoi = intent.getBooleanOrDefault("canAddCustomPoi", false)
        density = ZoomCalculator(resources.displayMetrics.density).calculateZoomLevel(resources.displayMetrics.widthPixels)
        // A missing q extra becomes the empty string, so the keyword is never set to null from
        // here.
        searchQuery.keyword.set(intent.getStringOrNull("q")?.trim() ?: "")
    }

    override fun onViewReady() {
        val query = searchQuery.keyword.get()?.trim() ?: ""
        if (query.isNotBlank()) {
            // Fills the box only for a non-blank keyword from the intent, keeping the hint visible
            // otherwise.
            binding.editText.setTextWithSelection(query)
        }

        // Starts the destination load and returns at once; onRegionReady runs later, when the
        // coroutine finishes.
        setUpRegion()

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        val contentLayout = binding.root
        contentLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback, so setUpBottomSheet runs only once, after the
                // sheet has a measured height to base its limits on.
                contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                setUpBottomSheet()
            }
        })

        (binding.submitButton as TextView).text = getString(R.string.search_poi_submit_format, planDay)

        setupSystemBars()
    }

    internal fun setUpRegion() {
        // On failure, handleError is given a retry that calls setUpRegion again.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> handleError(throwable) { setUpRegion() } }) {
            destination = destinationLogic.getDestinationForTripAndDestination(tripId, tripInfo)
            onRegionReady()
        }
    }

    internal fun setUpBottomSheet() {
        // Rows get the same height limit as the map screen's lists, from the measured sheet.
        listMaxHeight.set((binding.searchLayout.measuredHeight * 0.7).toInt())
        // setFitToContents(false) lets the sheet use the half-expanded state that the map button
        // and marker taps switch to. It starts locked, and only onMapButtonClick unlocks it.
        bottomSheetBehavior.apply {
            setFitToContents(false)
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(bottomSheetCallback)
            setLocked(true)
            setGestureInsetBottomIgnored(true)
        }
    }

    @OptIn(FlowPreview::class)
    private fun onRegionReady() {
        // Runs first, because initialize must receive destination and the query object before any
        // observer is attached.
        setUpViewModel()

        binding.backButton.setOnClickListener { view ->
            onNavigationClick(view)
        }

        val hint = searchHint
        if (!hint.isNullOrBlank()) {
            binding.editText.hint = hint
        }

        binding.touchOverlay.setOnTouchListener(ConsumeTouchListener())

        // Typing "c", "ca", "caf" within 400ms produces a single onQueryChanged call. It reads
        // searchText when it fires rather than the event's text, and collectLatest cancels a call
        // that is still running when new text arrives.
        lifecycleScope.launchWithLifecycle(block = {
            binding.editText.textChanges()
                .debounce(400.toDuration(DurationUnit.MILLISECONDS))
                .collectLatest {
                    searchViewModel.onQueryChanged(searchText)
                }
        })

        if (canAddCustomPoi) {
            // INVISIBLE instead of GONE keeps the empty view's size the same in both modes.
            binding.emptyView.titleView.visibility = View.VISIBLE
            binding.emptyView.subtitleView.visibility = View.VISIBLE
        } else {
            binding.emptyView.titleView.visibility = View.INVISIBLE
            binding.emptyView.subtitleView.visibility = View.INVISIBLE
        }

        binding.presetPoiRecyclerView.adapter = searchResultAdapter
        // Each list has its own paging handler: sectionLoadHandler for the preset sections and
        // searchResultLoadHandler for typed results.
        binding.presetPoiRecyclerView.setPaginatedLoadHandler(searchViewModel.sectionLoadHandler)
        binding.searchResultRecyclerView.adapter = currentListHelper
        binding.searchResultRecyclerView.setPaginatedLoadHandler(searchViewModel.searchResultLoadHandler)
        if (searchPoiType.selectionMode != SelectionMode.SINGLE) {
            binding.selectedItemRecyclerView.adapter = selectedItemAdapter
        }

        searchViewModel.setOnInitialized {
            // The keyboard opens only when the screen starts without a query, so a prefilled
            // search shows its results unobstructed.
            if (searchQuery.keyword.get().isNullOrBlank()) {
                binding.editText.showKeyboard()
            }
        }
    }

    override fun onPreViewSetup() {
        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }

        binding.editText.setOnEditorActionListener { v, actionId, event ->
            onSearchButtonEditorActionListener(v, actionId, event)
        }

        binding.emptyView.titleView.setOnClickListener {
            onAddCustomPoiClick(it)
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Checked in order. If the sheet is not fully expanded, it is expanded and the
                // keyboard shown. Otherwise, if neither the empty view nor the results list can be
                // seen, the activity finishes. Otherwise both are hidden along with the map
                // button, and the preset sections come back.
                override fun handleOnBackPressed() {
                    if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                        binding.editText.showKeyboard()
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        return
                    }
                    if (binding.emptyView.container.visibility != View.VISIBLE &&
                        binding.searchResultRecyclerView.visibility != View.VISIBLE
                    ) {
                        finish()
                        return
                    }
                    binding.editText.showKeyboard()
                    binding.emptyView.container.visibility = View.INVISIBLE
                    binding.searchResultRecyclerView.visibility = View.INVISIBLE
                    showMapButton(false)
                }
            },
        )
    }

    private fun setUpViewModel() {
        // Must run before the observers below, since they read the LiveData and flows that
        // initialize sets up.
        searchViewModel.initialize(
            searchQuery,
            destination,
            tripId,
            searchPoiType,
            planDay,
            canAddCustomPoi,
        )

        binding.setVariable(72, searchQuery)
        binding.setVariable(78, isBottomSheetExpanded)
        searchViewModel.loading.observe(this, loadingObserver)
        searchViewModel.error.observe(this, errorObserver)
        // FooterState.NONE removes the loading footer, and any other state adds it.
        searchViewModel.footerState.observe(
            this,
            EventObserver { state ->
                when (state) {
                    FooterState.NONE -> currentListHelper.removeFooter()
                    else -> currentListHelper.addFooter(mapMarkerView)
                }
            },
        )
        searchViewModel.recentSearches.observe(this) { list ->
            recentSearchAdapter.submitList(list)
        }
        searchViewModel.regions.observe(this) { list ->
            regionAdapter.submitList(list)
        }
        searchViewModel.poiTypes.observe(this) { list ->
            poiTypeAdapter.submitList(list)
        }
        // An impression is reported only for a non-empty list, with its size.
        searchViewModel.savedPois.observe(this) { list ->
            selectedItemsAdapter.submitList(list)
            if (!list.isNullOrEmpty()) {
                analyticsTracker.trackSelectedItemsShown(list.size)
            }
        }
        searchViewModel.suggestions.observe(this) { list ->
            suggestionAdapter.submitList(list)
        }
        searchViewModel.spotItems.observe(this) { list ->
            spotAdapter.submitList(list)
        }
        searchViewModel.searchResults.observe(this) { list ->
            updateSearchResults(list)
        }
        searchViewModel.selectedPois.observe(this) { list ->
            selectedItemAdapter.submitList(list) {
                showSelectedItems(list!!)
            }
        }
        searchViewModel.scrollSelectedItemsEvent.observe(this) {
            // Scrolls to the last picked item; coerceAtLeast keeps the position at 0 when the list
            // is empty.
            binding.selectedItemRecyclerView.smoothScrollToPosition((selectedItemAdapter.itemCount - 1).coerceAtLeast(0))
        }
        searchViewModel.poiResult.observe(this) { poi ->
            returnPoiResult(poi!!)
        }
        searchViewModel.toastMessage.observe(this) { message ->
            showToast(message)
        }

        // Every new spot state hides the find-again button, because new spots are shown for the
        // current search area.
        lifecycleScope.launchCatching {
            searchViewModel.spotState.collectLatest {
                setFindAgainVisible(false)
            }
        }

        lifecycleScope.launchCatching {
            // Day-plan markers are redrawn only while isBottomSheetExpanded is true;
            // onShowPlanClick redraws them itself when it turns back on.
            searchViewModel.planSpots.collectLatest { planSpots ->
                if (isBottomSheetExpanded.get()) {
                    mapMarkerController.updateDayPlan(planSpots, false)
                }
            }
        }

        lifecycleScope.launchCatching {
            // Rebinds every row, since this signal says nothing about which items changed.
            searchViewModel.selectedItemsChanged.collect {
                selectedItemAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Three cases: with a blank query both the results list and the empty view are hidden; with
     * rows the list is shown; with a non-blank query but no rows the empty view is shown. The
     * results adapter gets the list in every case.
     */
    private fun updateSearchResults(list: List<SearchItem>?) {
        currentListAdapter.submitList(list)
        if (searchText.isBlank()) {
            binding.emptyView.container.visibility = View.INVISIBLE
            binding.searchResultRecyclerView.visibility = View.INVISIBLE
        } else if (!list.isNullOrEmpty()) {
            binding.emptyView.container.visibility = View.INVISIBLE
            binding.searchResultRecyclerView.visibility = View.VISIBLE
        } else {
            binding.emptyView.container.visibility = View.VISIBLE
            binding.searchResultRecyclerView.visibility = View.INVISIBLE
        }
        // The map button needs all three conditions: rows exist, the type is TRIP_PLAN, and the
        // sheet is fully expanded.
        showMapButton(
            !list.isNullOrEmpty() &&
                searchPoiType == SearchPoiType.TRIP_PLAN &&
                bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED,
        )

        // Track ads only when the first page of results contains one
        val page = searchViewModel.searchResultLoadHandler?.page ?: return
        // This version's rows have no Ad subtype, so an ad row is matched by its class name.
        if (page == 0 && list != null && list.any { it::class.simpleName == "Ad" }) {
            analyticsTracker.trackAdShown()
        }
    }

    internal fun showMapButton(show: Boolean) {
        // Fades only when the visibility actually changes, so repeated calls do not restart an
        // animation that is running.
        if (show && binding.mapButton.visibility != View.VISIBLE) {
            ViewAnimations.fadeIn(binding.mapButton)
            return
        }
        if (!show && binding.mapButton.visibility == View.VISIBLE) {
            ViewAnimations.fadeOut(binding.mapButton)
        }
    }

    internal fun setFindAgainVisible(show: Boolean) {
        // Unlike showMapButton, this animates on every call whatever the current visibility.
        if (show) {
            ViewAnimations.fadeIn(binding.findAgainButton)
        } else {
            ViewAnimations.fadeOut(binding.findAgainButton)
        }
    }

    private fun showSelectedItems(list: List<SearchItem.PoiItem>) {
        updatePeekHeight(list.isNotEmpty())
        updateListPadding(list.isNotEmpty())
        // Passing 0 as keyboardHeight sets the margin as if no keyboard were open, even if one is
        // showing at that moment.
        updateMapButtonMargin(keyboardHeight = 0, hasSelectedItems = list.isNotEmpty())
        // With picks, the row becomes visible and the submit button slides in if it is hidden.
        // Without picks, the row becomes GONE and the button slides out.
        if (list.isNotEmpty()) {
            if (binding.selectedItemContainer.visibility != View.VISIBLE) {
                binding.selectedItemContainer.visibility = View.VISIBLE
            }
            if (binding.submitButton.visibility != View.VISIBLE) {
                ViewAnimations.slideIn(binding.submitButton)
            }
            return
        }
        if (binding.selectedItemContainer.visibility == View.VISIBLE) {
            binding.selectedItemContainer.visibility = View.GONE
        }
        if (binding.submitButton.visibility == View.VISIBLE) {
            ViewAnimations.slideOutToBottom(binding.submitButton)
        }
    }

    private fun updateSpotMarkers(numberSpots: List<Spot>, poiTypeSpots: List<Spot>) {
        // showSpots clears the spot markers before drawing the new ones.
        mapMarkerController.showSpots(numberSpots, poiTypeSpots, false)
    }

    private fun moveCameraToSpots(spotList: List<Spot>) {
        // Two or more spots fit the camera to their bounds with 0.2f as the padding argument. A
        // single spot centres on its coordinates. An empty list, or a null camera, leaves the view
        // unchanged.
        if (spotList.size > 1) {
            camera?.moveToBounds(buildSpotBounds(spotList), 0.2f)
        } else if (spotList.size == 1) {
            camera?.moveTo(spotList[0].latitude, spotList[0].longitude, density)
        }
    }

    private fun openCustomPoiPicker() {
        // Sends the untrimmed box text as the starting query; the picker's answer is read in
        // onActivityResult.
        navigator.toAddCustomPoi(tripId, destination, query = binding.editText.textString())
    }

    /**
     * Each return method below writes the type tag and its payload, adds planDay (the
     * recommendation result adds tripId and tripDay), then calls setResult and finish.
     */
    private fun returnPoiResult(poi: SearchItem.PoiItem) {
        val data = Intent()
        data.putExtra("searchPoiResultType", SearchPoiResultType.POI)
        data.putExtra("searchPoi", poi)
        data.putExtra("planDay", planDay)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun returnPoisResult(pois: ArrayList<SearchItem.PoiItem>) {
        val data = Intent()
        data.putExtra("searchPoiResultType", SearchPoiResultType.POIS)
        // The list is sent as a parcelable ArrayList, so the receiver must read it back with the
        // matching list getter.
        data.putParcelableArrayListExtra("searchPois", pois)
        data.putExtra("planDay", planDay)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun returnRecommendationResult(tripId: String, tripDay: Int) {
        val data = Intent()
        data.putExtra("searchPoiResultType", SearchPoiResultType.RECOMMENDATION)
        data.putExtra("tripId", tripId)
        data.putExtra("tripDay", tripDay)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun returnNewCustomPoiResult(newCustomPoi: SearchItem.PoiItem) {
        val data = Intent()
        data.putExtra("searchPoiResultType", SearchPoiResultType.NEW_CUSTOM_POI)
        data.putExtra("searchNewCustomPoi", newCustomPoi)
        data.putExtra("planDay", planDay)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override val code: Int get() = screenCategory

    /**
     * Before destination is assigned, null is passed as the title's format argument.
     */
    override val token: String get() = getString(R.string.search_poi_title, if (::destination.isInitialized) destination.getName() else null)

    override fun createViewBinding(): ActivitySearchPoiBinding = ActivitySearchPoiBinding.inflate(layoutInflater)

    override fun onItemSelected(selectedItem: SearchItem) {
        // Acts only while the sheet is not fully expanded and the item is a PoiItem, and then
        // selects its marker by resolveId, falling back to id when that is null.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED && selectedItem is SearchItem.PoiItem) {
            mapMarkerController.selectMarker(selectedItem.resolveId() ?: selectedItem.id, true)
            analyticsTracker.trackMapItemSelect()
        }
    }

    override fun onSearchItemSelected(selectedItem: SearchItem) {
        // The keyboard is hidden before the view model handles the choice, which can close the
        // screen through poiResult.
        binding.editText.hideKeyboard()

        searchViewModel.selectItem(selectedItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return with a non-null picker result is handled; it becomes a MY_PLACE
        // item, carrying the picker's name, address, coordinates, placeId and documentType, and is
        // returned at once.
        if (requestCode == 117 && resultCode == Activity.RESULT_OK) {
            val result = data?.getParcelableExtra<CustomPoiPickerResult>("customPoiPickerResult")
            if (result != null) {
                returnNewCustomPoiResult(
                    SearchItem.PoiItem(
                        poiItemType = SearchItem.PoiItem.PoiItemType.MY_PLACE,
                        name = result.name,
                        description = result.address,
                        latitude = result.latitude,
                        longitude = result.longitude,
                        placeId = result.placeId,
                        documentType = result.documentType,
                    ),
                )
            }
        }
    }

    private fun highlightSearchResultItem(id: String, hasNotItem: () -> Unit) {
        // Half-expands the sheet first, so the list and the map can both be seen while the row is
        // looked for.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        // Matches the first PoiItem with this id; any other row type never matches.
        val position = currentListAdapter.currentList.indexOfFirst {
            it is SearchItem.PoiItem && it.id == id
        }

        if (position != -1) {
            binding.searchResultRecyclerView.smoothScrollToPosition(position)

            // Waits 300ms for the smooth scroll before looking up the row's view; if the row is
            // still not laid out by then, there is no blink.
            lifecycleScope.launchCatching {
                delay(300L)
                val itemView = binding.searchResultRecyclerView.layoutManager?.findViewByPosition(position)
                if (itemView != null) {
                    ViewAnimations.blink(
                        itemView,
                        ContextCompat.getColor(this@SearchPoiActivity, R.color.search_poi_highlight),
                        repeatCount = 0,
                    )
                }
            }
            return
        }
        // Runs only when no row matches, letting the caller decide what to do with a missing item.
        hasNotItem.invoke()
    }

    private fun setupClickListeners() {
        // Single-click listeners ignore fast repeated taps on the same button.
        binding.mapButton.setOnSingleClickListener { onMapButtonClick(it) }
        binding.showPlanButton.setOnSingleClickListener { onShowPlanClick(it) }
        binding.editText.setOnFocusChangeListener { v, hasFocus -> onEditFocusChanged(v, hasFocus) }
        binding.clearButton.setOnSingleClickListener { onClearClick(it) }
        binding.findAgainButton.setOnSingleClickListener { onFindAgainClick(it) }
    }

    private fun onMapButtonClick(view: View) {
        // Unlocks the sheet for good; only setUpBottomSheet locks it, so after this first tap the
        // user can drag it.
        bottomSheetBehavior.setLocked(false)
        binding.editText.hideKeyboard()
        binding.searchResultRecyclerView.smoothScrollToPosition(0)
        // Toggles between expanded and half-expanded; any other state, such as collapsed, goes to
        // expanded. The camera moves only when going to half and when spots exist.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            val spotList = searchViewModel.spotState.value.spots
            if (spotList.isNotEmpty()) {
                moveCameraToSpots(spotList)
            }
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        analyticsTracker.trackMapButtonClick()
    }

    private fun onShowPlanClick(view: View) {
        // Toggles the flag, then clears the plan markers when it is off or redraws them from the
        // current planSpots value when it is on. The new value goes to analytics.
        isBottomSheetExpanded.set(!isBottomSheetExpanded.get())
        if (!isBottomSheetExpanded.get()) {
            mapMarkerController.clearDayPlanMarkers()
        } else {
            mapMarkerController.updateDayPlan(searchViewModel.planSpots.value, false)
        }

        analyticsTracker.trackShowPlanClick(isBottomSheetExpanded.get())
    }

    private fun onSubmitClick(view: View) {
        // A null selection becomes an empty list; tracking still runs, because finish does not
        // stop this method.
        returnPoisResult(ArrayList(searchViewModel.selectedPois.value.orEmpty()))
        analyticsTracker.trackSubmitClick()
    }

    private fun onNavigationClick(view: View) {
        // When the sheet is not fully expanded, the text is cleared and the sheet is expanded
        // instead of leaving the screen.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            binding.editText.setText("")
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            return
        }
        BackButtonClickListener(this).onClick(view)
    }

    private fun onAddCustomPoiClick(view: View) {
        openCustomPoiPicker()
        analyticsTracker.trackAddCustomPoiClick()
    }

    private fun onFindAgainClick(view: View) {
        // Searches around the camera target with circleRadius from the base class; with no map
        // both coordinates are null.
        val cameraPosition = map?.cameraPosition
        searchViewModel.searchAround(
            cameraPosition?.target?.latitude,
            cameraPosition?.target?.longitude,
            circleRadius,
        )

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        analyticsTracker.trackFindAgainClick()
    }

    private fun onClearClick(view: View) {
        binding.editText.setText("")

        binding.editText.showKeyboard()
    }

    private fun onEditFocusChanged(v: View?, hasFocus: Boolean) {
        // Focusing the box always brings the sheet back to fully expanded.
        if (hasFocus && bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The clear button shows only when the box is not focused and holds non-blank text.
        binding.clearButton.setVisible(!hasFocus && searchText.isNotEmpty())
    }

    internal fun updateListPadding(hasSelectedItems: Boolean) {
        // Outside the expanded state all padding is reset to 0, so the callback brings it back
        // once the sheet is expanded again.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            binding.searchLayout.setPadding(0, 0, 0, 0)
            return
        }
        val containerHeight = resources.getDimensionPixelSize(R.dimen.selected_item_container_height)
        // The start value is fixed rather than the current padding. For example, with a 120px
        // container and picks, it animates 0 to 120; without picks, 120 to 0.
        val startOffset = if (hasSelectedItems) 0 else containerHeight
        val endOffset = if (hasSelectedItems) containerHeight else 0
        // Nothing happens when the row visibility already matches and the top padding is at its
        // target, which avoids animating again on each sheet callback.
        if (binding.selectedItemContainer.isVisible() == hasSelectedItems &&
            binding.searchLayout.paddingTop == endOffset
        ) {
            return
        }
        animateOffset(startOffset, endOffset) { offset ->
            binding.searchLayout.setPadding(0, offset, 0, 0)
        }
    }

    private fun updateMapButtonMargin(keyboardHeight: Int, hasSelectedItems: Boolean) {
        // At 3x density the base is 60px. A keyboard of 800px gives 860px, which the 234px floor
        // leaves as is; with no keyboard but picks, max(60, 234) = 234px.
        val baseMargin = if (keyboardHeight > 0) {
            keyboardHeight + mapButtonBaseMargin
        } else {
            mapButtonBaseMargin
        }
        val finalMargin = if (hasSelectedItems) {
            baseMargin.coerceAtLeast(mapButtonMaxMargin)
        } else {
            baseMargin
        }
        binding.mapButton.setMarginBottom(finalMargin.toFloat())
    }

    private fun onSearchButtonEditorActionListener(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed. A blank query skips the search and the search
        // metric, but still hides the keyboard and reports the empty query.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = searchText
            if (query.isNotEmpty()) {
                // The job is handed to setLoadingJob so the base class can track the loading
                // search.
                setLoadingJob(lifecycleScope.launchCatching { searchViewModel.search(query) })
                analyticsTracker.trackSearch()
            }

            binding.editText.hideKeyboard()

            analyticsTracker.trackSearchQuery(query)
            return true
        }

        return false
    }

    /**
     * register sets this one object as the click, marker, info-window and camera-move listener,
     * replacing any earlier listeners of those kinds on that map.
     */
    private abstract class MapListener : GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnCameraMoveStartedListener {
        fun register(map: GoogleMap) {
            map.setOnMapClickListener(this)
            map.setOnMarkerClickListener(this)
            map.setOnInfoWindowClickListener(this)
            map.setOnCameraMoveStartedListener(this)
        }
    }

    /**
     * Inner so it can reach the activity's sheet, controller and tracker.
     */
    private inner class SearchPoiMapListener : MapListener() {
        override fun onMarkerClick(marker: com.google.android.gms.maps.model.Marker): Boolean {
            val tag = marker.tag
            // Only markers tagged with a Spot react. A successful selection highlights the
            // matching result row and a failed one clears the selection. Returning true consumes
            // the tap, so the map's default camera move and info window are skipped.
            if (tag is Spot) {
                if (mapMarkerController.selectMarker(tag.displayId, false)) {
                    highlightSearchResultItem(tag.displayId!!) {}
                    analyticsTracker.trackMarkerSelect()
                } else {
                    mapMarkerController.clearSelection()
                    analyticsTracker.trackMarkerDeselect()
                }
            }
            return true
        }

        override fun onMapClick(latLng: LatLng) {
            // A tap on empty map clears the marker selection and collapses the sheet so the map is
            // uncovered.
            mapMarkerController.clearSelection()
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        override fun onCameraMoveStarted(reason: Int) {
            // 1: the camera started moving because of a user gesture
            if (reason == 1 && binding.findAgainButton.visibility != View.VISIBLE) {
                setFindAgainVisible(true)
            }
        }

        override fun onInfoWindowClick(marker: com.google.android.gms.maps.model.Marker) {
            // Only Spot-tagged markers open a detail screen; other tags return without tracking.
            val spot = marker.tag as? Spot ?: return
            poiDetailHandler.navigateToSpot(spot)
            analyticsTracker.trackInfoWindowClick()
        }
    }

    /**
     * The value written under "searchPoiResultType" that tells the caller which extras the result
     * holds.
     */
    enum class SearchPoiResultType {
        POI,
        POIS,
        NEW_CUSTOM_POI,
        RECOMMENDATION,
    }

    // Logs the failure and hands it to the error handler with a retry that reloads the map data.
    class ExceptionHandler(
        private val activity: SearchPoiActivity
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
            /**
             * Registered under the CoroutineExceptionHandler key, so a coroutine started with this
             * element sends uncaught failures here; the exception is logged at info level before
             * it goes to handleError.
             */
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {
                timber.log.Timber.i(exception)
                activity.handleError(
                    exception,
                    RetryAction(activity)
                )
            }
        }

    /**
     * Implements Function0 so it can be passed where a () -> Unit retry is expected; invoking it
     * calls loadMapData on the activity it holds.
     */
    private class RetryAction(
        private val activity: SearchPoiActivity
    ) : Function0<Unit> {
        fun retry() {
            activity.loadMapData()
        }

        override fun invoke() {
            retry()
        }
    }

    private class LoadMapDataCombiner {
        suspend fun combine(
            list: List<Spot>,
            mapState: MapState
        ): Pair<List<Spot>, MapState> {
            // Pairs the list with the map state unchanged; the function never suspends.
            return Pair<List<Spot>, MapState>(list, mapState)
        }
    }

    private class LoadMapDataPairCombiner {
        suspend fun combineWithFlag(
            pairValue: Pair<List<Spot>, MapState>,
            flag: Boolean
        ): Pair<List<Spot>, MapState> {
            // The flag is ignored; the result is a new pair with the same two components.
            return Pair<List<Spot>, MapState>(
                pairValue.first,
                pairValue.second
            )
        }
    }

    private class LoadMapDataCollector(
        private val activity: SearchPoiActivity
    ) {
        suspend fun collect(
            value: Pair<List<Spot>, MapState>
        ) {
            // The pair's list is passed as the first spot list, and the map state's spots as the
            // second.
            val list = value.first
            val mapState = value.second
            activity.updateSpotMarkers(list, mapState.spots())
        }
    }

    // Passes on only the values that are true.
    class FilterFlowA(
        private val upstream: Flow<Boolean>
    ) : Flow<Boolean> {
        /**
         * Each collect subscribes to upstream anew and wraps the caller's collector in the
         * filtering collector.
         */
        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            upstream.collect(
                collector = FilterFlowACollector(
                    downstream = collector
                )
            )
        }

        class FilterFlowACollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // For upstream false, true, false, true the collector receives true, true.
                if (value) {
                    downstream.emit(value)
                }
            }
        }
    }

    // Passes on only the values that are true.
    class FilterFlowB(
        private val upstream: Flow<Boolean>
    ) : Flow<Boolean> {
        /**
         * Same behaviour as FilterFlowA, with its own collector class.
         */
        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            upstream.collect(
                collector = FilterFlowBCollector(
                    downstream = collector
                )
            )
        }

        class FilterFlowBCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
                    downstream.emit(value)
                }
            }
        }
    }

    // Emits whether each map state holds any spots.
    class MapNotEmptyFlow(
        private val upstream: Flow<MapState>
    ) : Flow<Boolean> {
        /**
         * Maps one-to-one: each upstream state gives exactly one Boolean, and nothing is dropped.
         */
        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            upstream.collect(
                collector = MapNotEmptyCollector(
                    downstream = collector
                )
            )
        }

        class MapNotEmptyCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<MapState> {
            override suspend fun emit(value: MapState) {
                // A state with no spots gives false, and one with any spots gives true.
                downstream.emit(
                    value = !value.spots().isEmpty()
                )
            }
        }
    }

    private class MapReadyAndFlag {
        suspend fun and(
            first: Boolean,
            second: Boolean
        ): Boolean {
            // A plain conjunction; despite being suspend it never suspends.
            return first && second
        }
    }

    private class MapReadyBothFlag {
        suspend fun and(
            first: Boolean,
            second: Boolean
        ): Boolean {
            // Same conjunction as MapReadyAndFlag.
            return first && second
        }
    }

    private class RegionReadyAction(
        private val activity: SearchPoiActivity
    ) {
        suspend fun invoke(
            value: RegionEvent
        ) {
            // The event value is ignored; the search uses the box's current trimmed text.
            activity.searchViewModel.search(
                activity.searchText
            )
        }
    }

    // Observer backed by a function; equality and hash follow the wrapped function.
    private class FunctionObserver(
        private val function: Function1<Any?, Unit>
    ) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(value: Any?) {
            // Passes every value through, including null, to the wrapped function.
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            // Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two
            // wrappers around the same function count as the same observer wherever equals
            // decides.
            if (other !is Observer<*> || other !is FunctionAdapter) {
                return false
            } else {
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
        }

        override fun hashCode(): Int {
            // Hash follows the delegate, matching equals, so equal wrappers land in the same hash
            // bucket.
            return getFunctionDelegate().hashCode()
        }
    }
}
