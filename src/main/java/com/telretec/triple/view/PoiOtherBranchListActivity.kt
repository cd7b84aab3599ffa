/*
 * Shows a paged list of POIs for one cluster inside a destination and can pass the loaded items on
 * to a map screen. readIntentExtras first stores the destination id, cluster id, filter, title and
 * cluster count. onPreViewSetup then sets up the toolbar and looks up the destination in the
 * background. When the lookup succeeds, the view model receives the filter and destination, and
 * the recycler view is built to collect paging data, scrap events and load states. The item
 * handler logs analytics events and adds or removes scraps, and the map button works only after
 * the adapter exists.
 */
package com.telretec.triple.view

import analytics3.FaParam
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.PoiPilotAdNote
import com.telretec.triple.api.model.response.ScrapType
import app.extension2.typicalLaunch
import app.binding2.AppBarBinding
import app.decoration.DividerDecoration
import app.config.Destination
import app.config.DestinationId
import app.config.DestinationReferrer
import app.config.TripNavigationState
import app.config.fromIntent
import app.ext.getInt
import app.ext.getSerializable
import app.ext.getString
import app.ext.getStringOrNull
import app.filter.FilterState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.lnb2.LnbHost
import app.lnb2.LnbState
import app.adapter.LoadStateAdapter as PagingLoadStateAdapter
import app.logic.DestinationLogic
import app.logic.LocationLogic
import app.logic.ScrapLogic
import app.extras.FinishClickListener
import feature.list.PoiItemHandler
import feature.list.PoiListActivityUiModel
import feature.list.PoiListAdapter
import feature.list.PoiListViewModel
import app.map.PoiFilterRequest
import resources.R
import analytics.AnalyticsHost
import app.spot.SpotFactory
import app.extension.getDimensionPixelSize2 as getDimensionPixelSize
import app.extension.getDrawable as getDrawableCompat
import app.view.setOnSingleClickListener

class PoiOtherBranchListActivity : InjectingPoiOtherBranchListBase<AppBarBinding>(), AnalyticsHost, LnbHost {

    private lateinit var destinationId: DestinationId

    private lateinit var clusterId: String

    /**
     * The same filter object is shared by the view model, the UI model, the analytics parameters
     * and the map request, so any change to it is seen by all of them.
     */
    private lateinit var poiFilter: FilterState

    private var poiName: String? = null

    /**
     * Stays 0 when the intent carries no clusterCount extra.
     */
    private var clusterCount: Int = 0

    @Inject
    lateinit var locationLogic: LocationLogic
    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var scrapLogic: ScrapLogic

    /**
     * Assigned only in setUpRecyclerView, which runs after the destination lookup succeeds, so it
     * stays uninitialized if the lookup fails.
     */
    private lateinit var adapter: PoiListAdapter

    /**
     * Null until the destination lookup completes.
     */
    private var selectedDestination: DestinationReferrer? = null

    private val poiListViewModel by viewModels<PoiListViewModel>()

    override fun readIntentExtras(intent: Intent) {
        destinationId = intent.fromIntent()
        clusterId = intent.getString("clusterId")
        poiFilter = intent.getSerializable("poiFilter")
        // The cluster id is written into the filter's region name before the filter reaches the
        // view model, analytics or map request, so all of them see it.
        poiFilter.regionName = clusterId

        // May be null, in which case the toolbar title is set to null.
        poiName = intent.getStringOrNull("poiName")
        clusterCount = intent.getInt("clusterCount", 0)
    }

    /**
     * This back button opens the map with the loaded items, while the toolbar's navigation icon
     * finishes the activity.
     */
    override fun onViewReady() {
        binding.backButton.setOnSingleClickListener {
           onMapButtonClick()
        }
    }

    override fun onPreViewSetup() {
        setUpToolbar()
        // retryLoad is passed as start to show loading, and a failed lookup goes to onLoadError,
        // which hides it again.
        lifecycleScope.typicalLaunch(
            start = { retryLoad() },
            block = { setDestination(destinationLogic.getDestinationForDestinationId(destinationId)) },
            error = { onLoadError(it) }
        )
    }

    /**
     * The view model must receive the filter and destination before setUpRecyclerView starts
     * collecting pagingData.
     */
    private fun setDestination(destination: Destination) {
        selectedDestination = DestinationReferrer(destination)
        updateViewModel(destination)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        // showCluster is false here, and clusterCount is passed as read from the intent.
        val activityUiModel = PoiListActivityUiModel(
                myLocation = locationLogic.lastLocation,
                showCluster = false,
                clusterCount = clusterCount,
                poiFilter = poiFilter
            )

        val dividerDrawable = getDrawableCompat(R.drawable.list_divider)!!
        val decoration = DividerDecoration(dividerDrawable).apply {
            setSkipFirst(true)
            setMaxWidth(getDimensionPixelSize(R.dimen.list_divider_max_width))
            setLeadingDividerColor(getColor(R.color.list_divider))
        }

        adapter = PoiListAdapter(listener)
            .apply {
                setActivityUiModel(activityUiModel)
            }

        // The footer adapter is concatenated after the list so that append load states appear at
        // its end.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(PagingLoadStateAdapter())
        binding.recyclerView.addItemDecoration(decoration)

        lifecycleScope.launch {
            // Each scrap add or delete event updates the scraped flag of the item whose id matches
            // objectId.
            scrapLogic.scrapEvents.collect { adapter.updateScraped(it.objectId, it.isAdd) }
        }

        // Scrolls back to the top each time the refresh load state changes, not on every load
        // state emission.
        lifecycleScope.launch {
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .map { it.refresh }
                .collect { binding.recyclerView.scrollToPosition(0) }
        }

        // Hides the loading indicator on each distinct change of the refresh load state, including
        // the first emission.
        lifecycleScope.launch {
            adapter.loadStateFlow
                .map { it.refresh }
                .distinctUntilChanged()
                .collect { setLoadingVisible(false) }
        }

        lifecycleScope.launch {
            // Every new PagingData from the view model replaces the previous generation in the
            // adapter.
            poiListViewModel.pagingData.collect { adapter.submitData(it) }
        }
    }

    /**
     * This property is initialized when the activity is constructed, so it is ready before
     * setUpRecyclerView passes it to the adapter.
     */
    private val listener = object : PoiItemHandler {

        // Builds the filter, sort, selected-filter and category fields, then merges in the
        // filter's own analytics parameters; item_category is null when no category is set.
        private fun createCommonParams(): FaParam = FaParam(
            "filter" to poiFilter.type,
            "sort_type" to getString(poiFilter.sort.getTitleResId()),
            "filter_name" to poiFilter.getSelectedFilterNames(),
            "item_category" to poiFilter.category?.name
        ).merge(poiFilter.toAnalyticsParams())

        override fun onItemBind(
            poi: HasReview<out POI>,
            note: PoiPilotAdNote?,
            position: Int
        ) {
            // type is "sponsored" only when an ad note is present and null otherwise, so bound
            // items are logged as sponsored or not.
            logFaEvent(
                action = R.string.fa_view_poi_item,
                faParam = createCommonParams().putAllNonNull(
                    "item_id" to poi.id,
                    "position" to position,
                    "type" to note?.let { "sponsored" }
                )
            )
        }

        override fun onAdClick(
            poi: HasReview<out POI>,
            note: PoiPilotAdNote?,
            position: Int
        ) {
            // Opens the POI before logging the click with the same parameters as the view event.
            navigator.openPoi(poi.source)
            if (poi.source.hasProduct()) {
                getString(R.string.auto_click_message)
            }

            logFaEvent(
                action = R.string.fa_click_poi_item,
                faParam = createCommonParams().putAllNonNull(
                    "item_id" to poi.id,
                    "position" to position,
                    "type" to note?.let { "sponsored" }
                )
            )
        }

        override fun onItemClick(
            poi: HasReview<out POI>,
            note: PoiPilotAdNote?
        ) {
            // Nothing happens when there is no note. With a note, its target is resolved and
            // logged together with the note text.
            note?.let {
                navigator.resolve(note.target)
                logFaEvent(
                    action = R.string.fa_click_poi_ad_note,
                    faParam = FaParam(
                        "item_id" to poi.id,
                        "button_name" to note.text,
                        "url" to note.target
                    )
                )
            }
        }

         override fun onScrapChanged(
            poi: HasReview<out POI>,
            nextState: Boolean
        ) {
            // content_type is null when the document type has no matching ScrapType.
            val params = FaParam(
                "item_id" to poi.id,
                "content_type" to ScrapType.fromDocumentType(poi.type)?.contentType
            )
            if (nextState) {
                // The empty handler discards exceptions from the add. Because the log call below
                // runs at once, the event is recorded even if the add later fails.
                lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                    scrapLogic.add(this@PoiOtherBranchListActivity, ScrapType.fromDocumentType(poi.type), poi.id, poi.regionId)
                }

                logFaEvent(R.string.fa_scrap_poi, params)
            } else {
                lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                    // The delete runs under the same empty handler, and the unscrap event is
                    // logged without waiting for it.
                    scrapLogic.delete(this@PoiOtherBranchListActivity, ScrapType.fromDocumentType(poi.type), poi.id, poi.regionId)
                }

                logFaEvent(R.string.fa_unscrap_poi, params)
            }
        }

        // Review clicks have no effect on this screen.
        override fun onReviewClick(poi: HasReview<out POI>) {}
    }

    private fun setUpToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener(FinishClickListener(this@PoiOtherBranchListActivity))
            setTitle(poiName)
        }
    }

    override fun createViewBinding(): AppBarBinding {
        return AppBarBinding.inflate(layoutInflater)
    }

    /**
     * Retrying here only shows the loading indicator; the actual load is started by the caller.
     */
    private fun retryLoad() {
        showLoading()
    }

    private fun onMapButtonClick() {
        // Returns when the destination lookup has not finished or has failed, since no items exist
        // yet.
        if (!::adapter.isInitialized) return
        // Only the first 30 spots are sent; for example, 45 loaded items give 30 spots.
        val spots = adapter.getPoiItems().map { SpotFactory.fromDocument(it.poi) }

        navigator.toMap(
            mapType = ScreenType.BRANCH_LIST,
            parameter =  PoiFilterRequest(
                poiFilter
            ),
            spots = spots.take(30)
        )
    }

    override val code: Int get() = R.string.screen_poi_other_branch_list

    override fun getLnbState(): LnbState = LnbState.VisibleState()

    /**
     * Formatted from the destination path and the cluster id, so each cluster of a destination
     * gets its own view name.
     */
    override val token: String get() = getString(
        R.string.analytics_poi_branch_list_view_name,
        destinationId.toPath(),
        clusterId
    )

    override val navigationState: TripNavigationState get() {
        return TripNavigationState(null, destinationId)
    }

    private fun updateViewModel(destination: Destination) {
        poiListViewModel.apply {
            // The view model is marked initialized before it receives the filter and the
            // destination.
            initialized = true
            setFilterState(poiFilter)
            setDestination(destination)
        }
    }

    /**
     * After the error is reported, the loading indicator is hidden; no adapter is created, so the
     * map button stays inert.
     */
    private fun onLoadError(t: Throwable) {
        errorHandler(t)
        setLoadingVisible(false)
    }
}
