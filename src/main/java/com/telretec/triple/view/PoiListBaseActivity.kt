/*
 * Shows a paged list of POIs of one document type for a destination, with filter chips, sorting, a
 * location range filter, a geotag switcher and a top banner. readIntentExtras stores the options
 * from the launching intent, and onPreViewSetup loads the trip and then the destination.
 * onDestinationChanged applies those options to filterState, hands filterState and the destination
 * to the view model, and only then starts the observers and the list. Chip and dialog handlers
 * change the one shared filterState and then call onFilterSelected, which refreshes the pager.
 * Switching geotags resets filterState and sets a new destination, and the destination observer
 * then refreshes the adapter. The awaitingRefresh flag is shared between the geotag switches and a
 * load-state collector, which scrolls the new list back to the top.
 */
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
import app.adapter.LoadStateAdapter as PoiLoadStateAdapter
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
import app.extension2.safelyLaunch as launchSafely
import app.extension2.typicalLaunch as launchWithCallbacks
import app.binding2.AppBarListBinding
import app.decoration.DividerDecoration
import app.config.Destination
import app.config.DestinationId
import app.config.DestinationReferrer
import app.config.TripContextViewModel
import app.config.TripGeotag
import app.config.TripNavigationState
import app.config.fromIntent
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.dialog.InduceLocationPermissionDialog
import app.dialog.LocationFilterFragment as PoiFilterDialogFragment
import app.dialog.SelectableItemDialog
import app.extension.combine
import app.extension.getDimensionPixelSize2
import app.extension.getDrawable as getDrawableCompat
import app.extension.skipFirst
import app.ext.getBoolean
import app.ext.getSerializableOrNull
import app.ext.getStringOrNull
import app.feature.title.CategoryItemAdapter as FilterListAdapter
import app.filter.CategoryFilterItem
import app.filter.DocumentTypeItem
import app.filter.DynamicFilterItem
import app.filter.FilterItem
import app.filter.FilterItemFactory
import app.filter.FilterState
import app.filter.GeotagItem
import app.filter.LocationItem
import app.filter.ScrapTabItem
import app.filter.DynamicFilterModel as SelectableFilter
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
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import res.R
import capture.ScrollHelper
import app.model.SelectableItem
import app.spot.SearchType
import app.spot.Spot
import app.spot.SpotFactory
import timber.log.Timber
import app.extras.FinishClickListener
import kotlin.math.abs
import javax.inject.Inject

/**
 * Base screen for a POI list of one document type. Subclasses supply poiType and the title text.
 * The list, chips and observers are set up only after the trip and destination have loaded in
 * onPreViewSetup.
 */
abstract class PoiListBaseActivity : RegularActivity<AppBarListBinding>(), AnalyticsHost, LnbHost {

    /**
     * Set from the intent first. Replaced from each destination the view model emits, so after a
     * geotag switch it names the destination now shown.
     */
    lateinit var destinationId: DestinationId

    /**
     * Comes from the "tripId" extra, or else from the current trip context. Overwritten whenever
     * the view model emits a trip.
     */
    var tripId: String? = null
        private set

    /**
     * Options from the launching intent. They are applied only by applyDestinationState, for the
     * first destination. resetDestinationState ignores them, so they do not carry over when the
     * user switches geotags.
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
    @Inject lateinit var locationSettingsChecker: LocationSettingsChecker
    @Inject lateinit var permitLauncher: PermitLauncher

    /**
     * Assigned in setUpFilterList for each destination. Chip handlers look up a chip's index here
     * to scroll the chip row to it. Reading it before a destination is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterList: List<FilterItem>
    private var referrer: DestinationReferrer? = null

    /**
     * True while a filter tooltip is on screen; the tooltip's dismiss listener clears it. While it
     * is true, showFilterPopup shows no second tooltip.
     */
    private var popupShowing = false

    // The filter tooltip shown last; onListScrolled hides it.
    private var filterPopup: PopupWindow? = null

    private val viewModel: PoiListViewModel by viewModels()

    /**
     * Built lazily because poiType is abstract and is only safe to read once the subclass is
     * constructed. This one mutable object is read and written by the chips, the dialogs, the
     * adapter's UI model, the view model and the analytics parameters.
     */
    private val filterState by lazy { FilterState(poiType) }

    /**
     * The lazy block reads tripId when it first runs. A later change to tripId, for example from
     * onTripLoaded, does not reach the DefaultDestinationActions already built.
     */
    private val destinationActions: DestinationActions by lazy {
        DefaultDestinationActions(tripId, poiType, navigator, eventLogger)
    }

    /**
     * Lazy because poiActionListener is declared below and is not yet initialized when this
     * property is initialized. By the first real access, it is.
     */
    private val poiAdapter by lazy { PoiListAdapter(poiActionListener) }

    /**
     * Starts true so that the first finished load scrolls to the top. It is set back to true
     * before each geotag switch, and the load-state collector clears it after one scroll.
     */
    private var awaitingRefresh = true

    /**
     * Filter types whose tooltip has already been shown. Each type gets its tooltip at most once
     * per activity instance.
     */
    private val shownPopups = ArrayList<FilterItem.FilterItemType>()

    protected abstract val poiType: DocumentType

    protected abstract fun getDestinationTitle(destination: Destination): String

    /**
     * The screen type of this list, the one DefaultDestinationActions opens the map as. Recorded
     * in the filter state as its source.
     */
    private val screenSource: ScreenType
        get() = when (poiType) {
            DocumentType.RESTAURANT -> ScreenType.RESTAURANT_LIST
            DocumentType.ATTRACTION -> ScreenType.ATTRACTION_LIST
            else -> ScreenType.ALL
        }

    private val poiActionListener = object : PoiItemHandler {

        // Rebuilt from filterState on every access, so each event logs the filters, sort and
        // category in force at the moment it fires.
        private val currentLogParam: FaParam
            get() = FaParam(
                    "filter" to filterState.destination.destinationId,
                    "sort_type" to getString(filterState.sort.getTitleResId()),
                    "filter_name" to filterState.getSelectedFilterNames(),
                    "item_category" to filterState.category?.name
            ).merge(filterState.toAnalyticsParams())

        // Does nothing for an item without an ad note. With one, it resolves the note's target and
        // logs the click with the note text and URL.
        override fun onItemClick(poi: HasReview<out POI>, ad: PoiPilotAdNote?) {
            if (ad != null) {
                navigator.resolve(ad.target)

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

        // The logged position is 1-based: adapter position 0 is logged as 1. "type" is "sponsored"
        // when the item has an ad note and null otherwise.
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

        // Only a POI with a clusterId opens the list of its other branches. Other POIs ignore
        // review clicks.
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

        // Opens the POI's own page whether or not an ad note is present. Only the logged "type"
        // depends on the ad.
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

        // The same parameters serve both the scrap and the unscrap events. "content_type" is null
        // when the document type has no ScrapType.
        override fun onScrapChanged(poi: HasReview<out POI>, isScrapped: Boolean) {
            val param =
                    currentLogParam.putAllNonNull(
                    "item_id" to poi.id,
                    "item_name" to poi.title,
                    "content_type" to ScrapType.fromDocumentType(poi.type)?.contentType
            )

            if (isScrapped) {
                // Runs with an empty exception handler, so a failed add is dropped silently. The
                // analytics event below is sent at once, without waiting for the add or checking
                // whether it succeeded.
                lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) { scrapLogic.add(this@PoiListBaseActivity, ScrapType.fromDocumentType(poi.type), poi.id, poi.regionId) }

                logFaEvent(
                        R.string.poi_list_scrap,
                        param
                )
                // Returning here keeps the unscrap branch below from also running after a scrap.
                return
            }

            // Also runs with an empty exception handler, so a failed delete leaves no trace. The
            // unscrap event is logged regardless.
            lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) { scrapLogic.delete(this@PoiListBaseActivity, ScrapType.fromDocumentType(poi.type), poi.id, poi.regionId) }

            logFaEvent(
                    R.string.poi_list_unscrap,
                    param
            )
        }
    }

    /**
     * Handles taps on filter chips. The geotag, document type and scrap tab callbacks do nothing
     * on this screen.
     */
    private val filterItemListener = object : FilterItem.FilterItemClickHandler {

        override fun onGeotagClick(model: GeotagItem) { }

        override fun onCategoryToggle(model: CategoryFilterItem, isOn: Boolean) {
            // Keeps categories single-select: every other category chip is deselected before the
            // tapped one is applied.
            filterList.forEach {
                if (it is CategoryFilterItem && model.category.id != it.category.id) {
                    it.isSelected = false
                }
            }

            // Turning a chip off clears the category, so no category filter is applied.
            filterState.category = if (isOn) model.category else null
            onFilterSelected()

            model.trackFilterAnalytics(
                    analytics,
                    getString(R.string.poi_list_filter_click),
                    FaParam()
            )

            // Scrolls the chip row so that the tapped chip is visible.
            ScrollHelper.scrollToPosition(binding.secondList, filterList.indexOf(model))
        }

        override fun onDynamicClick(model: DynamicFilterItem, view: View) {
            // Acts only when filterState holds a filter with the chip's id. An unknown chip id
            // leaves the state unchanged and triggers no refresh, no tooltip and no log.
            filterState.filters.firstOrNull { it.filter.id == model.getId() }?.let {
                it.selected = model.isSelected
                onFilterSelected()
                showFilterPopup(model, view)

                model.trackAction(
                        analytics,
                        getString(R.string.poi_list_filter_click),
                        FaParam()
                )

                ScrollHelper.scrollToPosition(binding.secondList, filterList.indexOf(model))
            }
        }

        override fun onLocationClick(model: LocationItem) {
            // The dialog gets the current destination and its own locationLogic, so it can offer
            // that destination's geotags and a distance range.
            val dialog = PoiFilterDialogFragment.create(model, filterState.destination)
            dialog.locationLogic = locationLogic
            dialog.showDialogOnce(supportFragmentManager, "PoiFilterDialogFragment")
            // The listener is attached after showDialogOnce. The chosen geotags and range are
            // written into the LocationItem, then the list refreshes.
            dialog.setOnSelectedListener(object : PoiFilterDialogFragment.OnSelectedListener {
                override fun onSelected(geotags: List<NamedGeotag>?, range: Int?) {
                model.setSelectedGeotags(geotags)
                model.setSelectedRange(range)
                onFilterSelected()
            } })

            model.trackEvent(
                    analytics,
                    getString(code),
                    getString(R.string.poi_list_filter_open)
            )

            ScrollHelper.scrollToPosition(binding.secondList, filterList.indexOf(model))
        }

        override fun onTypeToggle(model: DocumentTypeItem, isOn: Boolean) { }

        override fun onSortChanged(model: SortItem) {
            // Builds one entry per supported sort type, in the same order as sortTypes, and marks
            // the current one as selected.
            val items = ArrayList<SelectableItem>()
            val sortTypes = model.getSupportSortTypes()
            sortTypes.forEach {
                items.add(
                        SelectableItem(
                                title = getString(it.getTitleResId()),
                                selected = model.getSortType() == it
                        )
                )
            }

            val dialog = SelectableItemDialog.newInstance(
                    getString(R.string.sort),
                    items
            )
            dialog.withCallbacks({ _, which ->
                val selected = sortTypes[which]
                model.setSortType(selected)
                // Both the chip and filterState are updated, so the chip's label and the next page
                // request agree.
                filterState.sort = selected
                onFilterSelected()

                model.trackAction(
                        analytics,
                        getString(R.string.poi_list_sort_select),
                        FaParam("selected" to getString(model.getSortType().getTitleResId()))
                )
            })
            dialog.showDialogOnce(supportFragmentManager, "PoiListSort")

            model.trackEvent(analytics, getString(code), getString(R.string.poi_list_sort_click))
            ScrollHelper.scrollToPosition(binding.secondList, filterList.indexOf(model))
        }

        override fun onScrapTabClick(model: ScrapTabItem, view: View) { }
    }

    override fun readIntentExtras(intent: Intent) {
        destinationId = intent.fromIntent()
        // An explicit "tripId" extra wins over the trip in the current trip context.
        tripId = intent.getStringOrNull("tripId") ?: TripContextViewModel.currentState?.tripId

        // A missing or non-numeric "range" extra leaves the range null.
        range = intent.getStringOrNull("range")?.toIntOrNull()
        businessHourOnly = intent.getBoolean("business_hour", false)
        categoryId = intent.getStringOrNull("category_id")
        sortBy = intent.getStringOrNull("sort_by")

        // Precedence, in order: "selected_geotag" overrides "geotags", and "area_id" is used only
        // when neither was given. With both "geotags" and "selected_geotag" present, the list
        // holds just the selected geotag.
        intent.getStringOrNull("geotags")?.let { geotags = NamedGeotag.fromQueryString(it) }
        (intent.getSerializableOrNull("selected_geotag") as NamedGeotag?)?.let { geotags = listOf(it) }
        if (geotags == null) {
            NamedGeotag.fromAreaId(intent.getStringOrNull("area_id"))?.let { geotags = listOf(it) }
        }
    }

    /**
     * Sets up the app bar before loading, so it starts collapsed and locked behind the loading
     * state.
     */
    override fun onPreViewSetup() {
        startPageLoadTrace()
        setUpAppBar()

        // Loads the trip first, because the destination is resolved for that trip.
        // onDestinationChanged then builds the rest of the screen. On failure, the error handler
        // runs and the loading view is hidden, and the list is never set up.
        lifecycleScope.launchWithCallbacks(
                start = { showLoading() },
                block = {
                    val trip = tripLogic.getTripByDestination(destinationId, tripId)
                    val destination = destinationLogic.getDestinationForTrip(trip, destinationId)
                    viewModel.setTrip(trip)
                    onDestinationChanged(destination)
                },
                error = {
                    errorHandler.invoke(it)
                    setLoadingVisible(false)
                }
        )
    }

    override fun onViewReady() {
        // Wires the toolbar and buttons. Their handlers return early until the view model holds a
        // destination.
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.actionButton.setOnSingleClickListener { onMapButtonClick(it) }
        binding.closeButton.setOnSingleClickListener { onSearchButtonClick(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        binding.logoImage.setOnSingleClickListener { onTopBannerClick(it) }
    }

    override fun createViewBinding(): AppBarListBinding = AppBarListBinding.inflate(layoutInflater)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The activity is recreated only when request 112 comes back without RESULT_OK. Other
        // requests and results are ignored here.
        if (resultCode != Activity.RESULT_OK && requestCode == 112) {
            recreate()
        }
    }

    /**
     * Built fresh on each read, so it reflects the trip and destination of the moment.
     */
    override val navigationState: TripNavigationState get() {
        return TripNavigationState(
                tripId = tripId,
                destinationId = destinationId
        )
    }

    /**
     * The bottom navigation is always shown on this screen.
     */
    override fun getLnbState(): LnbState {
        return LnbState.VisibleState()
    }

    // region View
    private fun observeViewModel() {
        // onTripLoaded keeps tripId in step with the trip the view model holds.
        viewModel.trip.observe(this, ::onTripLoaded)
        viewModel.destination.observe(this, ::onDestinationLoaded)
        // The same destination stream updates destinationId and the title, and triggers the top
        // banner load.
        viewModel.destination.observe(this, ::onDestinationTitleChanged)
        // skipFirst skips the first destination, which onDestinationChanged and setUpRecyclerView
        // have already applied. Only later, distinct destinations rebuild the adapter's UI model
        // and refresh it.
        viewModel.destination.skipFirst().distinctUntilChanged().observe(this, ::onDestinationFilterChanged)
        viewModel.pois.observe(this, ::onFilterListChanged)

        // Pairs the trip with the destination and drops repeated pairs, so the geotag check runs
        // only when either one actually changes.
        viewModel.trip.combine(viewModel.destination) { trip, destination -> Pair(trip, destination) }
                .distinctUntilChanged()
                .observe(this, ::onTripAndDestinationChanged)
        viewModel.inventoryAdded.observe(this, ::onAppBarExpandRequested)

        binding.setVariable(101, viewModel)
    }

    /**
     * The app bar starts collapsed without animation and locked. Only onAppBarExpandRequested
     * unlocks it.
     */
    private fun setUpAppBar() {
        val secondBar = binding.includedBar.root
        secondBar.visibility = View.GONE

        // The included bar is shown only while the app bar is fully collapsed
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            secondBar.isVisible = abs(verticalOffset) >= appBarLayout.totalScrollRange
        })
        binding.appBar.setExpanded(false, false)
        binding.appBar.setAppBarLocked(true)
    }

    private fun setUpRecyclerView() {
        // The UI model takes the location at setup time along with the shared filterState.
        val uiModel = PoiListActivityUiModel(
                myLocation = currentLocation,
                showCluster = true,
                poiFilter = filterState
        )

        val divider = DividerDecoration(getDrawableCompat(R.drawable.divider_poi_list)!!).apply {
            setMaxWidth(getDimensionPixelSize2(R.dimen.poi_list_divider_width))
            setLeadingDividerColor(getColor(R.color.divider_color))
        }

        poiAdapter.setActivityUiModel(uiModel)

        binding.itemList.run {
            // With no item animator, refreshed pages replace the rows without change animations.
            itemAnimator = null
            // Pages come through the adapter, with a footer that shows the append load state.
            adapter = poiAdapter.withLoadStateFooter(PoiLoadStateAdapter())
            addItemDecoration(divider)

            doOnScroll {
                onListScrolled()
            }

            // Logs the first user scroll only once.
            addOnScrollListener(OneShotScrollListener(
                callback = { logAction(R.string.poi_list_scroll) }
            ))
        }

        lifecycleScope.launch {
            // Keeps the scrap marks on the rows in step with scraps made elsewhere, matched by
            // object id.
            scrapLogic.scrapEvents.collect {
                poiAdapter.updateScraped(it.objectId, it.isAdd)
            }
        }

        // Scrolls back to the top once a requested refresh has finished loading
        lifecycleScope.launch {
            poiAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .filter { awaitingRefresh }
                .collect {
                    awaitingRefresh = false
                    binding.itemList.scrollToPosition(0)
                }
        }

        lifecycleScope.launch {
            // Stops the pull-to-refresh spinner on any refresh state other than Loading, which
            // covers both finishing and failing.
            poiAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh !is LoadState.Loading }
                .collect {
                    binding.refreshLayout.isRefreshing = false
                }
        }

        lifecycleScope.launch {
            // The loading overlay follows the refresh state. distinctUntilChanged shows or hides
            // it only when Loading starts or stops.
            poiAdapter.loadStateFlow
                .map { it.refresh is LoadState.Loading }
                .distinctUntilChanged()
                .collect { isLoading ->
                    setLoadingVisible(isLoading)
                }
        }

        // The collector is launched only once. It is started either right away or after the
        // location check below.
        fun collectPagingDataFlow() {
            lifecycleScope.launch {
                viewModel.pagingData.collect { pagingData ->
                    poiAdapter.submitData(lifecycle, pagingData)
                }
            }
        }

        // When a range or distance sort is active, the location status is checked, and the
        // location refreshed, before collection starts. That way the first page is requested with
        // a current location.
        if (hasActiveFilters()) {
            lifecycleScope.launchWithCallbacks(
                    block = {
                        if (locationLogic.checkLocationStatus(this@PoiListBaseActivity, permitLauncher, locationSettingsChecker)) {
                            filterState.setLocation(currentLocation)
                        }
                    },
                    end = { collectPagingDataFlow() },
                    error = { Timber.e(it) }
            )
            return
        }

        collectPagingDataFlow()
    }

    private fun setUpFilterList(destination: Destination) {
        // Chips are built from the destination and the current filterState, so they open with the
        // selections already applied.
        filterList = FilterItemFactory.createFilterItems(this, destination, filterState, poiType, filterItemListener)

        val filterAdapter = object : FilterListAdapter() {
            override fun bindItem(binding: ViewDataBinding, viewType: Int, item: FilterItem) {
                super.bindItem(binding, viewType, item)
                // Each chip bind offers its filter tooltip. shownPopups and popupShowing cut this
                // down to one tooltip at a time, and one per type.
                showFilterPopup(item, binding.root)
            }
        }
        filterAdapter.replaceAll(filterList)
        binding.secondList.adapter = filterAdapter
    }
    // endregion

    // region User Action
    private fun onMapButtonClick(view: View) {
        // Nothing happens until a destination has loaded.
        val destination = viewModel.destination.value ?: return

        // Only the items the adapter has loaded so far become spots, and the list of spots is cut
        // to 30 further on.
        val spots = poiAdapter.getPoiItems().map { SpotFactory.fromDocument(it.poi) }
        destinationActions.onSelectWithFilter(destination, filterState, spots)
    }

    private fun onSearchButtonClick(view: View) {
        val destination = viewModel.destination.value ?: return

        destinationActions.onSelect(destination)
    }

    private fun onRefresh() {
        // A manual refresh reloads the current filterState and does not set awaitingRefresh, so
        // the list keeps its scroll position.
        poiAdapter.refresh()
    }

    private fun onTopBannerClick(view: View) {
        // All three values are required; if the banner, the destination or the banner's target is
        // missing, the click does nothing.
        val inventoryItem = viewModel.inventoryItem.value ?: return
        val destination = viewModel.destination.value ?: return
        val target = inventoryItem.target ?: return

        navigator.openUrl(target)

        val id = inventoryLogic.getTopBannerInventoryId(destination)

        // The click report runs on a new IO scope that is not tied to the activity, so it keeps
        // going after the activity finishes. launchSafely wraps the call.
        CoroutineScope(Dispatchers.IO).launchSafely {
            inventoryLogic.clickInventoryForDestination(id, inventoryItem.id, destination)
        }

        eventLogger.send(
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
        // Keeps destinationId on the destination now shown, so navigationState and later requests
        // use it.
        destinationId = DestinationId(destination)
    }

    private fun onDestinationTitleChanged(destination: Destination) {
        // Also loads the top banner for each destination, including the first.
        binding.titleText.text = getDestinationTitle(destination)

        viewModel.loadTopBanner(
                destination,
                poiType
        )
    }

    private fun onDestinationFilterChanged(destination: Destination) {
        // Rebuilds the UI model with the current location and the reset filterState before
        // refreshing, so the rows show distances and filter state for the new destination.
        poiAdapter.setActivityUiModel(PoiListActivityUiModel(
                myLocation = currentLocation,
                showCluster = true,
                poiFilter = filterState
        ))
        poiAdapter.refresh()
    }

    private fun onTripLoaded(trip: Trip) {
        tripId = trip.id
    }

    private fun onFilterListChanged(geotagList: List<TripGeotag>) {
        // The title turns into a dropdown only when there is more than one geotag. With exactly
        // one geotag, or none, the arrow is cleared and the click listener removed.
        if (geotagList.size > 1) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_title_arrow_down)
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            binding.titleText.setOnSingleClickListener {
                showGeotagSelectDialog(geotagList)

                logAction(R.string.geotag_title_click)
            }
        } else {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.titleText.removeThrottledClickListener()
        }
    }

    private fun onTripAndDestinationChanged(data: Pair<Trip, Destination>) {
        val (trip, destination) = data

        // Moves to the trip's first geotag when the current destination is not one of them
        val tripGeotags = TripGeotag.buildTripGeotags(trip)
        // Nothing happens for a trip without geotags. With geotags, if the current destination's
        // id matches none of them, the first one is loaded.
        if (tripGeotags.isNotEmpty()) {
            if (tripGeotags.none { it.id == destination.destinationId }) {
                loadDestination(tripGeotags.first())
            }
        }
    }

    private fun onAppBarExpandRequested(expand: Boolean) {
        // A false value is ignored. Once expanded and unlocked, the app bar stays unlocked.
        if (expand) {
            binding.appBar.setExpanded(true, true)
            binding.appBar.setAppBarLocked(false)
        }
    }
    // endregion

    // region Helper
    private fun loadDestination(geotag: TripGeotag) {
        // Launched with errorHandler, and the loading view is shown while it runs.
        lifecycleScope.launch(errorHandler) {
            // Set before loading so that the next finished page load scrolls the new list to the
            // top.
            awaitingRefresh = true
            val destination = destinationLogic.getDestinationForGeotag(geotag)
            // The state is reset before setDestination, so the refresh that the destination
            // observer triggers reads the reset filters.
            resetDestinationState(destination)
            viewModel.setDestination(destination)
        }.subscribeWithLoading()
    }

    // Applies the filter options passed in the intent
    private fun applyDestinationState(destination: Destination) {
        val geotag = destination.region
        // Each location-dependent option below is set against the location read at this moment.
        filterState.setLocation(currentLocation)
        filterState.destination = destination
        filterState.source = screenSource

        val filters = destination.getFilters(poiType).map { SelectableFilter(it) }
        // Only the filter with id "isOpen" follows the business-hour extra. Other filters keep
        // their default selection.
        filters.firstOrNull { it.filter.id == "isOpen" }?.selected = businessHourOnly
        filterState.filters = filters

        // A missing or unknown category id leaves the category null.
        filterState.category = destination.getCategories(poiType).firstOrNull { it.id == categoryId }
        filterState.geotags = geotags

        // The default range applies only when the user is inside the destination and no geotags
        // were passed. The intent's range wins over the region default; with range null and a
        // defaultRange of 3, count becomes 3.
        if (destination.isInside(currentLocation)) {
            if (filterState.geotags.isNullOrEmpty()) {
                filterState.count = range ?: geotag?.defaultRange
            }
        }

        // The "sort_by" extra is turned into a sort type here, so a value passed in the intent
        // survives the first setup.
        filterState.sort = SortItem.SortType.fromParameter(sortBy)
        setUpFilterList(destination)
    }

    /**
     * Used for geotag switches. It drops every intent option: sort goes back to the default and
     * category and geotags are cleared.
     */
    private fun resetDestinationState(destination: Destination) {
        val geotag = destination.region
        filterState.destination = destination
        filterState.sort = SortItem.SortType.getDefault()
        filterState.category = null
        filterState.geotags = null
        // Each switch rebuilds the filter list from the new destination's filters.
        filterState.filters = destination.getFilters(poiType).map { SelectableFilter(it) }
        // Count is cleared first, so a user outside the new destination ends up with no range
        // filter.
        filterState.count = null

        if (destination.isInside(currentLocation)) {
            // Inside the destination, the region's default range is applied even when the previous
            // destination had no range.
            filterState.count = geotag?.defaultRange
        }

        setUpFilterList(destination)
    }

    private fun onDestinationChanged(destination: Destination) {
        // filterState is filled before it reaches the view model, so the first page request
        // already has the intent options.
        applyDestinationState(destination)

        referrer = DestinationReferrer(destination)

        viewModel.setFilterState(filterState)
        viewModel.setDestination(destination)

        // Shown only while the tooltip is pending and not yet shown. The permission prompt appears
        // if the location terms are accepted, and otherwise the terms dialog appears.
        if (tooltipLogic.isPendingAndNotShown()) {
            if (locationLogic.isTermsOfLocationAccepted()) {
                InduceLocationPermissionDialog.show(supportFragmentManager, destination)
            } else {
                AcceptTermsOfLocationDialogFragment.show(supportFragmentManager, true)
            }
        }

        // Runs once, after the first destination has loaded. Observers start only now, which is
        // why the destination observer skips its first value.
        observeViewModel()
        setUpRecyclerView()
    }

    /**
     * Applies a chip or dialog change by refreshing the pager.
     */
    private fun onFilterSelected() {
        // With an active range or distance sort, the location is checked and refreshed first, then
        // the pager refreshes inside the same coroutine. Without one, it refreshes at once.
        if (hasActiveFilters()) {
            lifecycleScope.launchSafely {
                if (locationLogic.checkLocationStatus(this@PoiListBaseActivity, permitLauncher, locationSettingsChecker)) {
                    filterState.setLocation(currentLocation)
                }
                poiAdapter.refresh()
            }
            return
        }

        poiAdapter.refresh()
    }

    // Range and distance sorting both need the current location
    private fun hasActiveFilters(): Boolean {
        // For example, a null count with a sort other than DISTANCE returns false, so no location
        // check runs.
        return filterState.count != null || filterState.sort == SortItem.SortType.DISTANCE
    }

    private fun showGeotagSelectDialog(geotagList: List<TripGeotag>) {
        // Launched with errorHandler. It suspends until the geotag dialog returns.
        lifecycleScope.launch(errorHandler) {
            val currentId = viewModel.destination.value?.destinationId
            val selected = destinationLogic.showGeotagSelectDialog(supportFragmentManager, geotagList, currentId)
            // Cancelling the dialog, or picking the destination already shown, changes nothing and
            // logs nothing.
            if (selected == null || currentId == selected.id) {
                return@launch
            }

            // Same order as in loadDestination: flag first, then the state reset, then the new
            // destination.
            awaitingRefresh = true
            val destination = destinationLogic.getDestinationForGeotag(selected)
            resetDestinationState(destination)
            viewModel.setDestination(destination)

            logFaEvent(R.string.geotag_select, FaParam("filter" to destination.destinationId))
        }
    }

    private fun showFilterPopup(item: FilterItem, anchor: View) {
        val type = item.filterType
        // The shown check comes before the tooltip is created, so a type already shown never
        // builds another PopupWindow.
        if (shownPopups.contains(type)) return
        if (popupShowing) return

        // If tooltipLogic returns no tooltip, the type is not recorded, so a later bind can offer
        // it again.
        val popup = tooltipLogic.showFilterTooltip(this, filterState, type) ?: return

        shownPopups.add(type)
        popupShowing = true
        filterPopup = popup
        PopupHelper.showDropDown(popup, anchor)

        // Clears the flag only, so after a dismiss another type may show its tooltip while
        // shownPopups still blocks this one.
        popup.setOnDismissListener {
            popupShowing = false
        }
    }

    /**
     * Hides the open filter tooltip once the user scrolls the list, since the app bar holding its
     * anchor moves. Layout passes also report a scroll, but with the list idle; those are skipped.
     */
    private fun onListScrolled() {
        // Any non-idle scroll state, dragging or settling, dismisses the tooltip.
        if (binding.itemList.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
        PopupHelper.dismissPopup(filterPopup)
    }

    /**
     * Read anew on every access, and can be null; the filter and UI model code receives that null
     * as it is.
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

    /**
     * Opens search or the map for the given trip and document type, and logs each action.
     */
    class DefaultDestinationActions(
        private val tripId: String?,
        private val poiType: DocumentType,
        private val navigator: Navigator,
        private val userInteraction: AnalyticsEventSender
    ) : DestinationActions {
        override fun onSelect(destination: Destination) {
            // The search opens for every search type but keeps this list's document type.
            navigator.toSearch(tripId, destination, SearchType.ALL, poiType)

            userInteraction.send(R.string.search_button_click)
        }

        override fun onSelectWithFilter(
            destination: Destination,
            filter: FilterState,
            spots: List<Spot>
        ) {
            // Maps the document type to the map's screen type the same way screenSource does:
            // restaurant and attraction lists get their own type, and everything else gets ALL.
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
