package com.telretec.triple.view

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import adapter.PoiLoadStateAdapter
import analytics3.FaParam
import app.feature.image.setAppBarLocked
import click.removeThrottledClickListener
import app.view.setOnSingleClickListener
import com.google.android.material.appbar.AppBarLayout
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.PoiPilotAdNote
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.util.PopupHelper
import coroutine.launchSafely
import coroutine.launchWithCallbacks
import app.binding2.AppBarListBinding
import app.decoration.DividerDecoration
import app.config.Destination
import app.config.DestinationId
import app.config.DestinationReferrer
import app.config.TripContextViewModel
import app.config.TripGeotag
import app.config.TripNavigationState
import app.config.getDestinationId
import app.config.toDestinationId
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.dialog.InduceLocationPermissionDialog
import dialog.PoiFilterDialogFragment
import app.dialog.SelectableItemDialog
import extension.combineLatest
import app.extension.getDimensionPixelSize2
import extension.getDrawableCompat
import app.extension.skipFirst
import app.ext.getBoolean
import app.ext.getSerializableOrNull
import app.ext.getStringOrNull
import filterlist.FilterListAdapter
import app.filter.CategoryFilterItem
import app.filter.DocumentTypeItem
import app.filter.DynamicFilterItem
import app.filter.FilterItem
import app.filter.FilterItemFactory
import app.filter.FilterState
import app.filter.GeotagItem
import app.filter.LocationItem
import app.filter.ScrapTabItem
import filters.SelectableFilter
import app.filter.SortItem
import analytics.AnalyticsHost
import analytics2.AnalyticsEventSender
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.scroll.OneShotScrollListener
import app.lnb2.LnbHost
import app.lnb2.LnbState
import app.logic.DestinationLogic
import app.logic.InventoryLogic
import app.logic.LocationLogic
import app.logic.ScrapLogic
import app.logic.TooltipLogic
import app.logic.TripLogic
import app.helper.LocationSettingsChecker
import app.helper.Navigator
import permission.PermitLauncher
import feature.list.PoiItemHandler
import feature.list.PoiListActivityUiModel
import feature.list.PoiListAdapter
import feature.list.PoiListViewModel
import app.map.PoiFilterRequest
import recycler.doOnScroll
import res.R
import capture.ScrollHelper
import selection.SelectableItem
import selection.SimpleSelectableItem
import app.spot.SearchType
import app.spot.Spot
import app.spot.SpotFactory
import timber.log.Timber
import app.extras.FinishClickListener
import kotlin.math.abs
import javax.inject.Inject

/**
 * Base screen for a POI list of one document type. Subclasses supply poiType and the title text,
 * and this class does the loading, filtering, paging and logging.
 */
abstract class PoiListBaseActivity : RegularActivity<AppBarListBinding>(), AnalyticsHost, LnbHost {

    lateinit var destinationId: DestinationId

    var tripId: String? = null
        private set

    /**
     * These intent-derived values seed only the first filter state, in applyDestinationState.
     * resetDestinationState ignores them when the user later switches destination.
     */
    private var range: Int? = null
    private var businessHourOnly: Boolean = false
    private var categoryId: String? = null
    private var geotags: List<NamedGeotag>? = null
    private var sortBy: String? = null

    @Inject lateinit var locationLogic: LocationLogic
    @Inject lateinit var destinationLogic: DestinationLogic
    @Inject lateinit var tooltipLogic: TooltipLogic
    @Inject lateinit var scrapLogic: ScrapLogic
    @Inject lateinit var inventoryLogic: InventoryLogic
    @Inject lateinit var tripLogic: TripLogic
    @Inject lateinit var locationEnabled: LocationSettingsChecker
    @Inject lateinit var permitLauncher: PermitLauncher

    private lateinit var filterList: List<FilterItem>
    private var referrer: DestinationReferrer? = null

    private var popupShowing = false

    private val viewModel: PoiListViewModel by viewModels()

    /**
     * Lazy because poiType is an abstract property. A subclass override is not yet initialised
     * while this base class is being constructed.
     */
    private val filterState by lazy { FilterState(poiType) }

    /**
     * Created on first use, so it keeps the tripId current at that moment. A later change from
     * onTripLoaded does not reach an instance already built.
     */
    private val destinationActions: DestinationActions by lazy {
        DefaultDestinationActions(tripId, poiType, navigator, userInteraction)
    }

    private val poiAdapter by lazy { PoiListAdapter(poiActionListener) }

    /**
     * Starts true so the first finished load scrolls to the top. Every destination switch sets it
     * back to true.
     */
    private var awaitingRefresh = true

    /**
     * Each filter type's tooltip is shown at most once per activity instance.
     */
    private val shownPopups = ArrayList<FilterItem.FilterItemType>()

    protected abstract val poiType: DocumentType

    protected abstract fun getDestinationTitle(destination: Destination): String

    private val poiActionListener = object : PoiItemHandler {

        // Rebuilt on every access, so each event logs the filter state current at that moment.
        private val currentLogParam: FaParam
            get() = FaParam(
                    "filter" to filterState.destination.id,
                    "sort_type" to getString(filterState.sort.titleResId),
                    "filter_name" to filterState.selectedFilterNames,
                    "item_category" to filterState.category?.name
            ).merge(filterState.logParams)

        override fun onItemClick(poi: HasReview<out POI>, ad: PoiPilotAdNote?) {
            if (ad != null) {
                navigator.openUrl(ad.target)

                logFaEvent(
                        R.string.poi_list_ad_note_click,
                        FaParam(
                                "item_id" to poi.id,
                                "button_name" to ad.text,
                                "url" to ad.target
                        )
                )
            }
        }

        // Positions are logged one-based, so the first row logs 1.
        override fun onItemBind(poi: HasReview<out POI>, ad: PoiPilotAdNote?, position: Int) {
            logFaEvent(
                    R.string.poi_list_item_impression,
                    currentLogParam.putAllNonNull(
                            "item_id" to poi.id,
                            "position" to position + 1,
                            "type" to if (ad != null) "sponsored" else null
                    )
            )
        }

        override fun onReviewClick(poi: HasReview<out POI>) {
            if (poi.clusterId != null) {
                navigator.openPoiOtherBranchList(poi, filterState, destinationId)

                logFaEvent(
                        R.string.poi_list_review_click,
                        currentLogParam.putAllNonNull(
                                "item_id" to poi.id,
                                "item_name" to poi.title
                        )
                )
            }
        }

        override fun onAdClick(poi: HasReview<out POI>, ad: PoiPilotAdNote?, position: Int) {
            navigator.openPoi(poi.source)
            logFaEvent(
                    R.string.poi_list_item_click,
                    currentLogParam.putAllNonNull(
                            "item_id" to poi.id,
                            "position" to position + 1,
                            "type" to if (ad != null) "sponsored" else null
                    )
            )
        }

        override fun onScrapChanged(poi: HasReview<out POI>, isScrapped: Boolean) {
            val param =
                    currentLogParam.putAllNonNull(
                    "item_id" to poi.id,
                    "item_name" to poi.title,
                    "content_type" to ScrapType.fromDocumentType(poi.type)?.contentType
            )

            if (isScrapped) {
                // The empty handler drops any failure of addScrap or removeScrap. The scrap or
                // unscrap event is logged whatever the outcome.
                lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) { scrapLogic.addScrap(poi) }

                logFaEvent(
                        R.string.poi_list_scrap,
                        param
                )
                // Stops the unscrap path below from also running.
                return
            }

            lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) { scrapLogic.removeScrap(poi) }

            logFaEvent(
                    R.string.poi_list_unscrap,
                    param
            )
        }
    }

    private val filterItemListener = object : FilterItem.FilterItemClickHandler {

        override fun onDynamicClick(model: GeotagItem) { }

        override fun onCategoryToggle(model: CategoryFilterItem, isOn: Boolean) {
            // Categories are single-select. Every other category item, matched by id, is
            // deselected before the new choice is stored.
            filterList.forEach {
                if (it is CategoryFilterItem && model.category.id != it.category.id) {
                    it.selected = false
                }
            }

            filterState.category = if (isOn) model.category else null
            onFilterSelected()

            model.trackFilterAnalytics(
                    analytics,
                    getString(R.string.poi_list_filter_click),
                    FaParam()
            )

            ScrollHelper.scrollToItem(binding.filterRecyclerView, filterList.indexOf(model))
        }

        override fun onTypeClick(model: DynamicFilterItem, view: View) {
            // Does nothing if filterState has no filter with this model's id.
            filterState.filters.firstOrNull { it.filter.id == model.id }?.let {
                it.isSelected = model.state.isOn
                onFilterSelected()
                showFilterPopup(model, view)

                model.trackAction(
                        analytics,
                        getString(R.string.poi_list_filter_click),
                        FaParam()
                )

                ScrollHelper.scrollToItem(binding.filterRecyclerView, filterList.indexOf(model))
            }
        }

        override fun onGeotagClick(model: LocationItem) {
            val dialog = PoiFilterDialogFragment.newInstance(model, filterState.destination)
            dialog.safeShow(supportFragmentManager, "PoiFilterDialogFragment")
            dialog.setOnFilterAppliedListener {
                onFilterSelected()
            }

            model.trackEvent(
                    analytics,
                    getString(screenNameRes),
                    getString(R.string.poi_list_filter_open)
            )

            ScrollHelper.scrollToItem(binding.filterRecyclerView, filterList.indexOf(model))
        }

        override fun onScrapToggle(model: DocumentTypeItem, isOn: Boolean) { }

        override fun onSortChanged(model: SortItem) {
            val items = ArrayList<SelectableItem>()
            val sortTypes = model.supportSortTypes
            sortTypes.forEach {
                items.add(
                        SimpleSelectableItem.builder()
                                .title(getString(it.titleResId))
                                .selected(model.sortType == it)
                                .build()
                )
            }

            val dialog = SelectableItemDialog.newInstance(
                    getString(R.string.sort),
                    items
            )
            // `which` indexes sortTypes, because items was built from it in the same order.
            dialog.setCallbacks({ _, which ->
                val selected = sortTypes[which]
                model.sortType = selected
                filterState.sort = selected
                onFilterSelected()

                model.trackSelect(
                        analytics,
                        getString(R.string.poi_list_sort_select),
                        FaParam("selected" to getString(model.sortType.titleResId))
                )
            })
            dialog.safeShow(supportFragmentManager, "PoiListSort")

            model.trackClick(analytics, getString(screenNameRes), getString(R.string.poi_list_sort_click))
            ScrollHelper.scrollToItem(binding.filterRecyclerView, filterList.indexOf(model))
        }

        override fun onLocationClick(model: ScrapTabItem, view: View) { }
    }

    override fun readIntentExtras(intent: Intent) {
        destinationId = intent.getDestinationId()
        // Falls back to the trip held in TripContextViewModel when the intent has no tripId.
        tripId = intent.getStringOrNull("tripId") ?: TripContextViewModel.currentTripId()

        range = intent.getStringOrNull("range")?.toIntOrNull()
        businessHourOnly = intent.getBoolean("business_hour", false)
        categoryId = intent.getStringOrNull("category_id")
        sortBy = intent.getStringOrNull("sort_by")

        // Precedence: a serialized "selected_geotag" replaces the "geotags" query string.
        // "area_id" is used only when neither produced geotags.
        intent.getStringOrNull("geotags")?.let { geotags = NamedGeotag.fromQueryString(it) }
        (intent.getSerializableOrNull("selected_geotag") as NamedGeotag?)?.let { geotags = listOf(it) }
        if (geotags == null) {
            NamedGeotag.fromAreaId(intent.getStringOrNull("area_id"))?.let { geotags = listOf(it) }
        }
    }

    override fun onPreViewSetup() {
        startPageLoadTrace()
        setUpAppBar()

        // Trip first, then the destination that depends on it. Observers and the list are set up
        // only in onDestinationChanged. If this fails, the loading view is hidden and the list is
        // never set up.
        lifecycleScope.launchWithCallbacks(
                onStart = { showLoading() },
                block = {
                    val trip = tripLogic.getTrip(destinationId, tripId)
                    val destination = destinationLogic.getDestination(trip, destinationId)
                    viewModel.setTrip(trip)
                    onDestinationChanged(destination)
                },
                onError = {
                    errorHandler.invoke(it)
                    setLoadingVisible(false)
                }
        )
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.mapButton.setOnSingleClickListener { onMapButtonClick(it) }
        binding.searchButton.setOnSingleClickListener { onSearchButtonClick(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        binding.topBannerImageView.setOnSingleClickListener { onTopBannerClick(it) }
    }

    override fun createViewBinding(): AppBarListBinding = AppBarListBinding.inflate(layoutInflater)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When request 112 returns anything but RESULT_OK, the activity is recreated.
        if (resultCode != Activity.RESULT_OK && requestCode == 112) {
            recreate()
        }
    }

    override val navigationState: TripNavigationState get() {
        return TripNavigationState(
                tripId = tripId,
                destinationId = destinationId
        )
    }

    override fun getLnbState(): LnbState {
        return LnbState.VisibleState()
    }

    // region View
    private fun observeViewModel() {
        // Called once, from onDestinationChanged. Calling it again would register every observer a
        // second time.
        viewModel.trip.observe(this, ::onTripLoaded)
        viewModel.destination.observe(this, ::onDestinationLoaded)
        viewModel.destination.observe(this, ::onDestinationTitleChanged)
        // skipFirst ignores the initial destination, which applyDestinationState already
        // configured. Only later switches rebuild the UI model and refresh the list.
        viewModel.destination.skipFirst().distinctUntilChanged().observe(this, ::onDestinationFilterChanged)
        viewModel.pois.observe(this, ::onFilterListChanged)

        // Re-checks whether the destination belongs to the trip each time the trip or destination
        // pair actually changes.
        combineLatest(viewModel.trip, viewModel.destination) { trip, destination -> Pair(trip, destination) }
                .distinctUntilChanged()
                .observe(this, ::onTripAndDestinationChanged)
        viewModel.inventoryAdded.observe(this, ::onAppBarExpandRequested)

        binding.setVariable(101, viewModel)
    }

    private fun setUpAppBar() {
        val secondBar = binding.includedBar.root
        secondBar.visibility = View.GONE

        // The included bar is shown only while the app bar is fully collapsed
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            secondBar.isVisible = abs(verticalOffset) >= appBarLayout.totalScrollRange
        })
        // The app bar starts collapsed and locked. Only onAppBarExpandRequested expands and
        // unlocks it.
        binding.appBarLayout.setExpanded(false, false)
        binding.appBarLayout.setAppBarLocked(true)
    }

    private fun setUpRecyclerView() {
        val uiModel = PoiListActivityUiModel(
                currentLocation = currentLocation,
                expandable = true,
                filterState = filterState
        )

        val divider = DividerDecoration(getDrawableCompat(R.drawable.divider_poi_list)!!).apply {
            setMaxWidth(getDimensionPixelSize2(R.dimen.poi_list_divider_width))
            setLeadingDividerColor(getColor(R.color.divider_color))
        }

        poiAdapter.activityUiModel = uiModel

        binding.recyclerView.run {
            itemAnimator = null
            adapter = poiAdapter.withLoadStateFooter(PoiLoadStateAdapter())
            addItemDecoration(divider)

            doOnScroll {
                onListScrolled()
            }

            addOnScrollListener(OneShotScrollListener(
                onThresholdReached = { logEvent(R.string.poi_list_scroll) }
            ))
        }

        lifecycleScope.launch {
            scrapLogic.observeScraps().collect {
                poiAdapter.updateScrap(it)
            }
        }

        // Scrolls back to the top once a requested refresh has finished loading
        lifecycleScope.launch {
            // Deduplicating on the refresh state reacts once per transition. The scroll to top
            // happens only for a refresh this class asked for.
            poiAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .filter { awaitingRefresh }
                .collect {
                    awaitingRefresh = false
                    binding.recyclerView.scrollToPosition(0)
                }
        }

        // Ends the pull-to-refresh spinner once the refresh is no longer loading, whether it
        // finished or failed.
        lifecycleScope.launch {
            poiAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh !is LoadState.Loading }
                .collect {
                    binding.refreshLayout.isRefreshing = false
                }
        }

        // Only the refresh state drives the loading view. Appending further pages does not show
        // it.
        lifecycleScope.launch {
            poiAdapter.loadStateFlow
                .map { it.refresh is LoadState.Loading }
                .distinctUntilChanged()
                .collect { isLoading ->
                    setLoadingVisible(isLoading)
                }
        }

        // Paging data is submitted only from here, so no page is requested before this is called.
        fun collectPagingDataFlow() {
            lifecycleScope.launch {
                viewModel.pagingData.collect { pagingData ->
                    poiAdapter.submitData(lifecycle, pagingData)
                }
            }
        }

        // When range or distance sort is active, the location permission is checked first. That
        // way the first page can be requested with the current location.
        if (hasActiveFilters()) {
            lifecycleScope.launchWithCallbacks(
                    block = {
                        if (locationLogic.checkLocationPermission(this@PoiListBaseActivity, permitLauncher, locationEnabled)) {
                            filterState.location = currentLocation
                        }
                    },
                    onComplete = { collectPagingDataFlow() },
                    onError = { Timber.e(it) }
            )
            return
        }

        collectPagingDataFlow()
    }

    private fun setUpFilterList(destination: Destination) {
        filterList = FilterItemFactory.create(activityContext, destination, filterState, poiType, filterItemListener)

        val filterAdapter = object : FilterListAdapter() {
            override fun onBind(binding: ViewDataBinding, viewType: Int, item: FilterItem) {
                super.onBind(binding, viewType, item)
                // Called on every bind. The guards in showFilterPopup keep each type's tooltip to
                // one showing, and only one at a time.
                showFilterPopup(item, binding.root)
            }
        }
        filterAdapter.setItems(filterList)
        binding.filterRecyclerView.adapter = filterAdapter
    }
    // endregion

    // region User Action
    private fun onMapButtonClick(view: View) {
        // Ignored until a destination has loaded.
        val destination = viewModel.destination.value ?: return

        // Only the items the adapter has loaded so far are passed. onSelectWithFilter then keeps
        // at most 30.
        val spots = poiAdapter.getPoiItems().map { SpotFactory.fromPoi(it.poi) }
        destinationActions.onSelectWithFilter(destination, filterState, spots)
    }

    private fun onSearchButtonClick(view: View) {
        val destination = viewModel.destination.value ?: return

        destinationActions.onSelect(destination)
    }

    private fun onRefresh() {
        poiAdapter.refresh()
    }

    private fun onTopBannerClick(view: View) {
        val inventoryItem = viewModel.inventoryItem.value ?: return
        val destination = viewModel.destination.value ?: return
        val target = inventoryItem.target ?: return

        navigator.openUrl(target)

        val id = inventoryLogic.getInventoryId(destination)

        // This scope is not tied to the activity's lifecycle, so the click event is still sent
        // after the screen finishes.
        CoroutineScope(Dispatchers.IO).launchSafely {
            inventoryLogic.sendClickEvent(id, inventoryItem, destination)
        }

        userInteraction.send(
                R.string.top_banner_click,
                FaParam(
                        "event_id" to inventoryItem.id,
                        "title" to inventoryItem.title
                )
        )
    }
    // endregion

    // region ViewModel Observer
    private fun onDestinationLoaded(destination: Destination) {
        // Keeps destinationId in step with the destination the view model holds, including geotag
        // switches.
        destinationId = destination.toDestinationId()
    }

    private fun onDestinationTitleChanged(destination: Destination) {
        binding.titleTextView.text = getDestinationTitle(destination)

        // The top banner inventory is reloaded for every destination emission.
        viewModel.loadInventory(
                destination,
                poiType
        )
    }

    private fun onDestinationFilterChanged(destination: Destination) {
        // A fresh UI model picks up the current location, which may have changed since
        // setUpRecyclerView.
        poiAdapter.activityUiModel = PoiListActivityUiModel(
                currentLocation = currentLocation,
                expandable = true,
                filterState = filterState
        )
        poiAdapter.refresh()
    }

    private fun onTripLoaded(trip: Trip) {
        tripId = trip.id
    }

    private fun onFilterListChanged(geotagList: List<TripGeotag>) {
        // The title becomes a geotag picker only when there is more than one geotag. Otherwise the
        // arrow and the click listener are removed.
        if (geotagList.size > 1) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_title_arrow_down)
            binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            binding.titleTextView.setOnSingleClickListener {
                showGeotagSelectDialog(geotagList)

                logEvent(R.string.geotag_title_click)
            }
        } else {
            binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.titleTextView.removeThrottledClickListener()
        }
    }

    private fun onTripAndDestinationChanged(data: Pair<Trip, Destination>) {
        val (trip, destination) = data

        // Moves to the trip's first geotag when the current destination is not one of them
        val tripGeotags = TripGeotag.fromTrip(trip)
        // A trip with no geotags leaves the destination unchanged.
        if (tripGeotags.isNotEmpty()) {
            if (tripGeotags.none { it.id == destination.id }) {
                loadDestination(tripGeotags.first())
            }
        }
    }

    private fun onAppBarExpandRequested(expand: Boolean) {
        // A false value is ignored. The app bar is never collapsed or relocked from here.
        if (expand) {
            binding.appBarLayout.setExpanded(true, true)
            binding.appBarLayout.setAppBarLocked(false)
        }
    }
    // endregion

    // region Helper
    private fun loadDestination(geotag: TripGeotag) {
        setLoadJob(lifecycleScope.launch(errorHandler) {
            // Set before the switch so that the refresh it triggers scrolls the list back to the
            // top.
            awaitingRefresh = true
            val destination = destinationLogic.getDestinationByGeotag(geotag)
            // Filter state is reset before the destination is published. The refresh triggered by
            // the destination observer then uses the new filters.
            resetDestinationState(destination)
            viewModel.setDestination(destination)
        })
    }

    // Applies the filter options passed in the intent
    private fun applyDestinationState(destination: Destination) {
        val geotag = destination.geotag
        filterState.location = currentLocation
        filterState.destination = destination
        filterState.source = screenSource

        // The "isOpen" filter is preselected from the "business_hour" extra, which defaults to
        // false.
        val filters = destination.getFilters(poiType).map { SelectableFilter(it) }
        filters.firstOrNull { it.filter.id == "isOpen" }?.isSelected = businessHourOnly
        filterState.filters = filters

        // With no matching or null categoryId, no category is selected.
        filterState.category = destination.getCategories(poiType).firstOrNull { it.id == categoryId }
        filterState.geotags = geotags

        // A range is applied only when the user is inside the destination and no geotag filter is
        // set. The "range" extra wins over the geotag default. For example, "3" gives 3; a missing
        // or non-numeric value gives geotag.defaultRange.
        if (destination.containsLocation(currentLocation)) {
            if (filterState.geotags.isNullOrEmpty()) {
                filterState.range = range ?: geotag?.defaultRange
            }
        }

        filterState.sort = SortItem.SortType.from(sortBy)
        setUpFilterList(destination)
    }

    private fun resetDestinationState(destination: Destination) {
        val geotag = destination.geotag
        filterState.destination = destination
        // Discards every intent-supplied option and returns to defaults for the new destination.
        filterState.sort = SortItem.SortType.defaultType()
        filterState.category = null
        filterState.geotags = null
        filterState.filters = destination.getFilters(poiType).map { SelectableFilter(it) }
        filterState.range = null

        // Same location rule as applyDestinationState, but always using the geotag's default
        // range.
        if (destination.containsLocation(currentLocation)) {
            filterState.range = geotag?.defaultRange
        }

        setUpFilterList(destination)
    }

    private fun onDestinationChanged(destination: Destination) {
        applyDestinationState(destination)

        referrer = DestinationReferrer(destination)

        viewModel.setFilter(filterState)
        viewModel.setDestination(destination)

        if (tooltipLogic.shouldShowLocationGuide()) {
            if (locationLogic.hasAgreedLocationTerms()) {
                InduceLocationPermissionDialog.show(supportFragmentManager, destination)
            } else {
                AcceptTermsOfLocationDialogFragment.show(supportFragmentManager, true)
            }
        }

        // The observers and the list are set up here only, after the first destination has loaded.
        observeViewModel()
        setUpRecyclerView()
    }

    private fun onFilterSelected() {
        // When the filters need a location, the permission check comes first. The list refreshes
        // even if permission is refused, with filterState.location left as it was.
        if (hasActiveFilters()) {
            lifecycleScope.launchSafely {
                if (locationLogic.checkLocationPermission(this@PoiListBaseActivity, permitLauncher, locationEnabled)) {
                    filterState.location = currentLocation
                }
                poiAdapter.refresh()
            }
            return
        }

        poiAdapter.refresh()
    }

    // Range and distance sorting both need the current location
    private fun hasActiveFilters(): Boolean {
        return filterState.range != null || filterState.sort == SortItem.SortType.DISTANCE
    }

    private fun showGeotagSelectDialog(geotagList: List<TripGeotag>) {
        lifecycleScope.launch(errorHandler) {
            val currentId = viewModel.destination.value?.id
            val selected = destinationLogic.selectGeotag(supportFragmentManager, geotagList, currentId)
            // Nothing happens when the dialog is dismissed or the current geotag is picked again.
            if (selected == null || currentId == selected.id) {
                return@launch
            }

            awaitingRefresh = true
            val destination = destinationLogic.getDestinationByGeotag(selected)
            resetDestinationState(destination)
            viewModel.setDestination(destination)

            logFaEvent(R.string.geotag_select, FaParam("filter" to destination.id))
        }
    }

    private fun showFilterPopup(item: FilterItem, anchor: View) {
        val type = item.type
        // A type already shown is skipped, as is any popup while another is still open.
        if (shownPopups.contains(type)) return
        if (popupShowing) return

        // A null tooltip means nothing is shown, and the type stays eligible on later binds.
        val popup = tooltipLogic.createFilterTooltip(activityContext, filterState, type) ?: return

        shownPopups.add(type)
        popupShowing = true
        PopupHelper.show(popup, anchor)

        // Clearing the flag on dismiss lets the next type's tooltip appear.
        popup.setOnDismissListener {
            popupShowing = false
        }
    }

    /**
     * Re-read on every access, and may be null.
     */
    private val currentLocation: Location?
        get() = locationLogic.getLastLocation2()
    // endregion

    interface DestinationActions {
        fun onSelect(destination: Destination)

        fun onSelectWithFilter(
            destination: Destination,
            filter: FilterState,
            spots: List<Spot>
        )
    }

    class DefaultDestinationActions(
        private val tripId: String?,
        private val poiType: DocumentType,
        private val navigator: Navigator,
        private val userInteraction: AnalyticsEventSender
    ) : DestinationActions {
        override fun onSelect(destination: Destination) {
            navigator.toSearch(tripId, destination, SearchType.ALL, poiType)

            userInteraction.send(R.string.search_button_click)
        }

        override fun onSelectWithFilter(
            destination: Destination,
            filter: FilterState,
            spots: List<Spot>
        ) {
            // Only restaurant and attraction lists have their own map screen type. Every other
            // document type opens ScreenType.ALL.
            val screenType = when (poiType) {
                DocumentType.RESTAURANT -> ScreenType.RESTAURANT_LIST
                DocumentType.ATTRACTION -> ScreenType.ATTRACTION_LIST
                else -> ScreenType.ALL
            }

            // The map receives at most 30 spots
            navigator.toMap(screenType, PoiFilterRequest(filter), spots.take(30))
            userInteraction.send(R.string.map_button_click)
        }
    }
}
