/*
 * Shows one tab of paged search results for a destination and query, lets the user switch between
 * accuracy and distance sorting, and returns or opens the item the user picks. readArguments fills
 * the query, destination id, types and initial sort before the view exists; onViewInit then loads
 * the destination, builds the UI model and a FilterState kept in params, sets up the empty-state
 * stub and adapters, and starts the first page load. SearchResultPager reads params on every page
 * request, and its result flow feeds submitResults, which turns documents into list items and
 * toggles the empty view and sort visibility. A sort change rewrites params and the UI model,
 * clears the list and reloads from the first page.
 */
package app.checklist

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding2.PaginatedListBinding
import app.view.setOnSingleClickListener
import app.config.Destination
import app.config.DestinationId
import app.config.isZoneOnly
import app.decoration.DividerDecoration
import app.di2.AppResources.ColorResources
import app.di2.AppResources.DimenRes
import app.di2.AppResources.DrawableResources
import app.di2.AppResources.LayoutResources
import app.di2.AppResources.ResourceIds
import app.di2.AppResources.ViewIds
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.dialog.DialogCallback
import app.extension.getDrawable
import app.extension.inflateView
import app.extension.setVisible
import app.extras.ExtrasReader
import app.filter.FilterState
import app.listener.SearchResultListener
import app.logic.DestinationLogic
import app.logic.LocationLogic
import app.logic.SearchLogic
import pageradapter.LazyFragmentPagerAdapter
import app.paging.PaginatedLoadHandler
import app.permission.PermissionResultCallback
import androidx.core.view.doOnPreDraw
import app.ui.scroll.OneShotScrollListener
import app.zone.zoneIdPair
import analytics3.FaParam
import app.adapter.ListBackedAdapter
import app.adapter.PaginatedAdapter
import app.spot.PoiItemAdapter
import app.spot.SearchResultItem
import app.spot.SearchResultFragmentUiModel
import app.spot.SearchType
import permission.PermitLauncher
import com.telretec.triple.api.model.response.Article
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.api.model.response.SearchedDocument
import com.telretec.triple.view.BaseActivity
import kotlinx.coroutines.launch
import javax.inject.Inject

class SearchResultFragment : InjectableSearchResultFragment<PaginatedListBinding>(), LazyFragmentPagerAdapter.CachedFragment, DialogCallback {

    /**
     * Sort orders behind the two sort buttons; value is the string sent as the sort parameter of
     * the search request and logged as the analytics "method". readArguments matches "sort_by"
     * against DISTANCE.value ignoring case, so any other or missing value yields ACCURACY.
     */
    enum class SortType(val value: String) {

        // 정확도 순
        ACCURACY("plain"),

        // 거리 순
        DISTANCE("distance_only"),
    }

    @Inject
    lateinit var searchLogic: SearchLogic

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var permitLauncher: PermitLauncher

    /**
     * Optional trip; copied into FilterState.keyword, and while it is non-null the pager sends no
     * destination with the request.
     */
    private var tripId: String? = null

    /**
     * This and the next three lateinit fields are set in readArguments, so that must run before
     * onViewInit reads them.
     */
    lateinit var destinationId: DestinationId

    lateinit var query: String

    lateinit var searchType: SearchType

    lateinit var searchResultType: DocumentType

    private var preferredGeotag: NamedGeotag? = null

    /**
     * Sort parsed from "sort_by"; seeds the UI model and is the fallback in bindFragmentUiModel
     * when the model holds no sort.
     */
    private lateinit var initSortType: SortType

    /**
     * Assigned at the start of the onViewInit coroutine; the empty-state buttons, submitResults
     * and placeholder clicks read it, which relies on pages only loading after that assignment.
     */
    private lateinit var destination: Destination

    /**
     * Kept after inflation; ViewStub forwards later visibility changes to the view it inflated, so
     * submitResults can show or hide the empty layout through it.
     */
    private var emptyStub: ViewStub? = null

    /**
     * resultAdapter holds the items; paginatedAdapter wraps it to add and remove the loading
     * footer.
     */
    private var resultAdapter: ListBackedAdapter<SearchResultItem, *>? = null
    private var paginatedAdapter: PaginatedAdapter? = null

    /**
     * Current request filter; null until bindFragmentUiModel runs, and while null the pager
     * returns an empty page.
     */
    var params: FilterState? = null
        private set

    /**
     * Loading row inflated in onViewInit and used as the footer while pages after the first are
     * loading.
     */
    private var emptyView: View? = null

    private var uiModel: SearchResultFragmentUiModel? = null

    private val clickListener = SearchResultClickListener()

    private val pageLoader = SearchResultPager()

    override fun createBinding(): PaginatedListBinding {
        return PaginatedListBinding.inflate(layoutInflater)
    }

    /**
     * Runs in the view lifecycle scope so the suspending destination lookup finishes first. Order
     * matters: destination before the UI model and empty stub, params before refreshPages because
     * the pager reads them, and the result collector launched before the refresh so the first page
     * is received.
     */
    override fun onViewInit() {
        viewLifecycleOwner.lifecycleScope.launch(errorHandler) {

            destination = destinationLogic.getDestinationForDestinationId(destinationId)

            val location = getCurrentLocation()

            val uiModel = SearchResultFragmentUiModel(
                location,
                destination.isInside(getCurrentLocation()),
                query,
                searchType,
                searchResultType,
                destination,
            ).also {
                // Set before bindFragmentUiModel reads sortOption, so params.sortBy matches the
                // sort the screen shows.
                it.sortOption.set(initSortType)
            }

            this@SearchResultFragment.uiModel = uiModel
            // 29 is the binding variable of the view model
            binding.setVariable(29, uiModel)

            bindFragmentUiModel(uiModel)
            // The stub is inflated right away and stays visible until submitResults finds items in
            // the adapter.
            showEmptyStub()

            val adapter = PoiItemAdapter(uiModel, clickListener)
            resultAdapter = adapter
            paginatedAdapter = PaginatedAdapter(adapter)

            emptyView = binding.recyclerView.inflateView(LayoutResources.paginatedListLoading)

            // Collecting suspends indefinitely, so it gets its own coroutine to let the outer
            // block go on. Success pages are appended; a failure is passed to errorHandler and
            // collection continues.
            viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
                pageLoader
                    .resultFlow()
                    .collect { result ->
                        when (result) {
                            is PaginatedLoadHandler.LoadResult.Success -> {
                                submitResults(result.data)
                            }
                            is PaginatedLoadHandler.LoadResult.Failure -> {
                                errorHandler.invoke(result.error)
                            }
                        }
                    }
            }

            binding.recyclerView.paginatedLoadHandler = pageLoader
            binding.recyclerView.setAdapter(paginatedAdapter)
            // doOnPreDraw fires once, just before the list first draws, which ends the activity's
            // page-load trace.
            binding.recyclerView.doOnPreDraw {
                (activity as? BaseActivity)?.stopPageLoadTrace()
            }
            binding.recyclerView.addOnScrollListener(
                OneShotScrollListener {
                    trackAction(ResourceIds.searchResultScroll)
                }
            )

            // Dividers are added only on the article tab.
            if (searchResultType == DocumentType.ARTICLE) {
                // The !! throws if the divider drawable cannot be resolved.
                val drawable = appContext.getDrawable(DrawableResources.divider)!!
                val decoration = DividerDecoration(drawable).apply {
                    setMaxWidth(resources.getDimensionPixelSize(DimenRes.dividerSize))
                    setLeadingDividerColor(appContext.getColor(ColorResources.dividerColor))
                }
                binding.recyclerView.addItemDecoration(decoration)
            }

            bindSortButtons()
            refreshPages()
        }
    }

    /**
     * May be null when no location is known; the null then flows into the UI model and
     * FilterState.
     */
    private fun getCurrentLocation(): Location? {
        return locationLogic.getLastLocation2()
    }

    private fun refreshPages() {
        pageLoader.refresh()
    }

    /**
     * params must be updated before refreshPages because the pager reads sortBy from it. The
     * adapter is cleared because submitResults appends, so a reloaded first page would otherwise
     * follow the old items. Analytics runs last and reads the new sortBy, or logs a null method if
     * params is unset.
     */
    private fun applySortType(sortType: SortType) {
        params?.sortBy = sortType
        uiModel?.sortOption?.set(sortType)
        resultAdapter?.clear()
        refreshPages()
        sendSortAnalytics()
    }

    /**
     * ArticleItem maps to the article click action; every other item kind, placeholders included,
     * maps to the POI click action.
     */
    private fun sendItemAnalytics(item: SearchResultItem) {
        val id = when (item) {
            is SearchResultItem.ArticleItem -> ResourceIds.articleClick
            else -> ResourceIds.poiClick
        }
        trackFaParam(action = id, faParam = FaParam().addParams(item.logParams()))
    }

    private fun sendImpressionAnalytics(item: SearchResultItem) {
        val id = when (item) {
            is SearchResultItem.ArticleItem -> ResourceIds.articleImpression
            else -> ResourceIds.poiImpression
        }
        trackFaParam(action = id, faParam = FaParam().addParams(item.logParams()))
    }

    private fun sendSortAnalytics() {
        val faParam = FaParam("method" to params?.sortBy?.value)
        trackFaParam(action = ResourceIds.sortTypeChange, faParam = faParam)
    }

    /**
     * The loading view's title selects accuracy and its subtitle distance. Both first remove the
     * footer so a stale loading row does not linger while the list is cleared and reloaded.
     */
    private fun bindSortButtons() {
        binding.loadingView.titleView.setOnSingleClickListener {
            paginatedAdapter?.removeFooter()
            applySortType(SortType.ACCURACY)
        }

        binding.loadingView.subtitleView.setOnSingleClickListener {
            paginatedAdapter?.removeFooter()

            // With location terms accepted, distance sort is applied only once coarse-location
            // permission is granted (see LocationPermissionCallback). Otherwise the terms dialog
            // is shown, and distance sort is applied on dismissal only if location is ready; in
            // every other case the sort stays unchanged.
            if (locationLogic.isTermsOfLocationAccepted()) {
                permitLauncher.requestCoarseLocation(LocationPermissionCallback(requireActivity(), ResourceIds.locationPermissionRationale))
            } else {
                val dialog = AcceptTermsOfLocationDialogFragment.newInstance()
                dialog.setOnDismissListener { if (locationLogic.isLocationReady()) applySortType(SortType.DISTANCE) }
                dialog.showDialogOnce(requireActivity().supportFragmentManager, "AcceptTermsOfLocationDialogFragment")
            }
        }
    }

    /**
     * A ViewStub inflates only once, so this is called a single time from onViewInit. A LODGING
     * search is checked first whatever the tab type; attraction and restaurant tabs get a proposal
     * button; all others get a plain empty layout.
     */
    private fun showEmptyStub() {
        val stub = rootView.findViewById<ViewStub>(ViewIds.emptyStub)

        when {
            searchType == SearchType.LODGING -> {
                stub.setLayoutResource(LayoutResources.searchResultEmptyLodging)
                stub.inflate().findViewById<View>(ViewIds.lodgingButton).setOnSingleClickListener {
                    // Closes the host activity with RESULT_FIRST_USER, only while the fragment is
                    // still active.
                    if (isActive()) {
                        requireActivity().setResult(Activity.RESULT_FIRST_USER)
                        requireActivity().finish()
                    }
                }
            }
            searchResultType == DocumentType.ATTRACTION || searchResultType == DocumentType.RESTAURANT -> {
                stub.setLayoutResource(LayoutResources.searchResultEmptyAttraction)
                stub.inflate().findViewById<View>(ViewIds.attractionButton).setOnSingleClickListener {
                    navigator.openPoiProposal(destination)

                    // The analytics carry region_id when the destination has a region, or else the
                    // pair built from its zone id.
                    val faParam = FaParam(
                        "content_type" to searchResultType.lowerCase(),
                        "method" to "검색결과_없음",
                    ).also {
                        if (destination.regionId != null) {
                            it.put("region_id", destination.regionId)
                        } else {
                            it.putPair(destination.zoneId?.value.zoneIdPair())
                        }
                    }

                    trackFaParam(action = ResourceIds.poiProposalClick, faParam = faParam)
                }
            }
            else -> {
                stub.setLayoutResource(LayoutResources.searchResultEmpty)
                stub.inflate()
            }
        }

        emptyStub = stub
    }

    /**
     * Builds a fresh FilterState each call: tripId becomes the keyword, the model's location
     * supplies latitude and longitude, and the sort falls back to initSortType when the model
     * holds none.
     */
    private fun bindFragmentUiModel(fragmentUiModel: SearchResultFragmentUiModel) {
        FilterState(fragmentUiModel.searchResultType).also {
            it.keyword = tripId
            it.setLocation(fragmentUiModel.myLocation)
            it.destination = fragmentUiModel.destination
            it.searchText = fragmentUiModel.query
            it.sortBy = fragmentUiModel.sortOption.get() ?: initSortType
            it.selectedGeotag = preferredGeotag
        }.also { params = it }
    }
    
    /**
     * Appends one page to the adapter and does nothing if the adapter is not yet set. Every
     * document whose type is not ARTICLE must carry a POI source, or the cast throws.
     */
    private fun submitResults(data: List<SearchedDocument<*>>) {
        resultAdapter?.let {
            val isZoneOnly = destination.isZoneOnly()
            val submitList = mutableListOf<SearchResultItem>()

            for (item in data) {
                val regionName: String?

                when (item.getType()) {
                    DocumentType.ARTICLE -> {
                        val article = item.source as Article
                        regionName = destination.getZoneRegionName(article.regionId)
                        // The highlight color is resolved for each article item.
                        submitList.add(SearchResultItem.ArticleItem(item, regionName, ContextCompat.getColor(requireContext(), ColorResources.highlightColor)))
                    }
                    else -> {
                        val poi = item.source as POI
                        regionName = destination.getZoneRegionName(poi.regionId)
                        submitList.add(SearchResultItem.PoiItem(item, isZoneOnly, regionName))
                    }
                }
            }

            it.addAll(submitList)

            // Both flags follow the whole adapter, not this page: an empty second page after ten
            // items leaves the empty view hidden and keeps the sort setting unchanged.
            emptyStub?.setVisible(it.isEmpty())
            uiModel?.updateSortVisible(it.isEmpty())
        }
    }

    /**
     * Both type fields default to ALL when missing; tripId and preferredGeotag may stay null.
     */
    override fun readArguments(args: Bundle?) {
        tripId = ExtrasReader.getStringOrNull(args, "tripId")
        destinationId = ExtrasReader.getRequiredSerializable(args, "destinationId")
        query = ExtrasReader.getRequiredString(args, "q")
        searchType = ExtrasReader.getSerializableOrDefault(args, "searchType", SearchType.ALL)
        searchResultType = ExtrasReader.getSerializableOrDefault(args, "searchTabType", DocumentType.ALL)
        initSortType = ExtrasReader.getStringOrNull(args, "sort_by").let {
            if (SortType.DISTANCE.value.equals(it, true)) SortType.DISTANCE else SortType.ACCURACY
        }
        preferredGeotag = ExtrasReader.getSerializableOrNull(args, "preferredGeotag")
    }

    private inner class SearchResultClickListener : SearchResultListener {

        /**
         * A POI click returns that POI to the caller with RESULT_OK and closes the activity; other
         * item kinds are ignored.
         */
        override fun onSearchResultClick(searchResult: SearchResultItem) {
            when (searchResult) {
                is SearchResultItem.PoiItem -> {
                    val intent = Intent()
                    intent.putExtra("poi", searchResult.poi)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
                else -> {
                    // Do nothing.
                }
            }
        }

        /**
         * Only logs analytics; ArticleItem uses the article action and every other kind the POI
         * action.
         */
        override fun onSearchResultLongClick(searchResult: SearchResultItem) {
            val id = when (searchResult) {
                is SearchResultItem.ArticleItem -> ResourceIds.articleLongClick
                else -> ResourceIds.poiLongClick
            }
            trackFaParam(action = id, faParam = FaParam().addParams(searchResult.logParams()))
        }

        /**
         * Opens the item's screen. A placeholder opens the POI proposal, logs a proposal click and
         * yields null, so the item-click analytics below are skipped; they are also skipped for a
         * POI or article whose primaryName is null.
         */
        override fun onSearchResultPosition(searchResult: SearchResultItem, position: Int) {
            val logValue: String? = when (searchResult) {
                is SearchResultItem.PoiItem -> {
                    searchResult.poi.also { navigator.openPoi(it) }.primaryName
                }
                is SearchResultItem.ArticleItem -> {
                    searchResult.article.also { navigator.openArticle(it) }.primaryName
                }
                is SearchResultItem.PlaceholderItem -> {
                    navigator.openPoiProposal(destination)
                    val faParam = FaParam().also {
                        it.put("content_type", searchResultType.lowerCase())
                        it.put("method", "검색결과_목록")
                        if (destination.regionId != null) {
                            it.put("region_id", destination.regionId)
                        } else {
                            it.putPair(destination.zoneId?.value.zoneIdPair())
                        }
                    }
                    trackFaParam(action = ResourceIds.poiProposalClick, faParam = faParam)
                    null
                }
            }

            logValue?.let {
                sendItemAnalytics(searchResult)
            }
        }

        /**
         * Logs an impression each time the adapter reports a bind, so a rebound item is counted
         * again.
         */
        override fun onItemBound(searchResult: SearchResultItem) {
            sendImpressionAnalytics(searchResult)
        }
    }

    private inner class SearchResultPager : PaginatedLoadHandler<SearchedDocument<*>>() {

        /**
         * Returns an empty page when params or the search text is null. When a trip keyword is set
         * the destination is sent as null, so the search is scoped by the keyword instead.
         */
        override suspend fun loadPage(page: Int): Paginated<SearchedDocument<*>> {
            val requestParams = params ?: return Paginated.empty()
            val searchText = requestParams.searchText ?: return Paginated.empty()
            val destination = if (requestParams.keyword == null) requestParams.destination else null

            return searchLogic.searchDocumentsWithPreference(
                requestParams.keyword,
                destination,
                requestParams.selectedGeotag,
                searchText,
                requestParams.type,
                requestParams.sortBy.value,
                null,
                requestParams.latitude,
                requestParams.longitude,
                page,
            )
        }

        /**
         * Page 0 uses the full-screen loading view. For later pages the footer is added while
         * loading and removed afterwards only on the last page; otherwise it stays for the next
         * load. notifyLoading runs at the start of every load.
         */
        override fun onLoadStateChanged(isLoading: Boolean, page: Int) {
            if (page == 0) {
                showLoading(isLoading)
            } else if (isLoading) {
                paginatedAdapter?.addFooter(emptyView)
            } else {
                if (isLastPage()) {
                    paginatedAdapter?.removeFooter()
                }
            }

            if (isLoading) {
                paginatedAdapter?.notifyLoading()
            }
        }
    }

    /**
     * The message resource goes to the base callback; only the granted case switches to distance
     * sort.
     */
    private inner class LocationPermissionCallback(
        activity: FragmentActivity,
        msgResId: Int
    ) : PermissionResultCallback(activity, msgResId) {

        override fun onGranted() {
            applySortType(SortType.DISTANCE)
        }
    }
}
