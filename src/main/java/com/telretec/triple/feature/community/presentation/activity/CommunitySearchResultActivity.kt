/*
 * Shows community search results as a toolbar titled with the query above one list that joins a
 * header adapter holding the current filter state with a paged post feed and a load-state footer.
 * Intent extras set the query, community id, deep-link flag and exit-transition flag before
 * onPreViewSetup wires views, recycler, view-model observers and event buses in that order. Each
 * filter change from a dialog or the trip toggle updates the affected tag group and then calls
 * collectPostPagingDataFlow, which cancels the running paging job and submits fresh data. The feed
 * adapter's load states drive the loading indicator, the empty view, the refresh spinner,
 * analytics and network-error retries.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.ui.reply.ActionItemAdapter
import app.ui.reply.PostListAdapter2
import app.ui.reply.UserAdapter
import analytics.AnalyticsHost
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import app.events2.EventType
import app.events2.SubjectBus
import com.telretec.triple.util.overrideExitTransition
import app.extension2.isNetworkError
import app.extension2.safelyLaunch
import app.binding2.ToolbarListBinding
import app.feed3.DividerDecoration
import app.community.dialog.CommunityDialogHelper
import app.event3.ChangeType
import app.event3.MeEvent
import app.event3.ReplyEvent
import app.event3.UserBlockEvent
import app.event.ConnectivityMonitor
import app.event.ReplyEventBus
import app.event.LikeEventBus
import app.binding.setVisibleOrGone
import app.ext.getBoolean
import app.ext.getString
import app.ext.getStringOrNull
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.feature.date.AppBarElevationScrollListener
import app.feature.date.CommunityPostActionHandler
import app.feature.date.CommunityPostActionListener
import app.feature.date.TagFilterListener
import app.adapter.LoadStateAdapter
import app.logic.TooltipLogic
import app.logic.UserLogic
import app.feature.profile.CommunityFilterUiModel
import app.feature.profile.SelectableItemGroup
import resources.R
import app.model.SelectableItem
import app.community.CommunityEventTracker
import app.community.CommunityEvents
import app.community.MapEventTracker
import app.community.MapEvents
import app.view.setOnSingleClickListener
import app.extension.dpToPxInt
import community.filter.CommunitySearchResultViewModel

/**
 * Implements TagFilterListener so the filter header's toggle and tag clicks land in
 * onCheckedChanged and onTagClicked, and AnalyticsHost through token and code.
 */
class CommunitySearchResultActivity : CommunitySearchResultBaseActivity<ToolbarListBinding>(), TagFilterListener, AnalyticsHost {

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var likeResourceEventBus: LikeEventBus

    @Inject
    lateinit var replyResourceEventBus: ReplyEventBus

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    @Inject
    lateinit var connectivityEvent: ConnectivityMonitor

    /**
     * Read from the "communityId" extra and only used to format token.
     */
    private var communityId: String? = null

    /**
     * After readIntentExtras this is never null, because a missing "q" extra falls back to an
     * empty string; it becomes the toolbar title.
     */
    internal var query: String? = null

    /**
     * When true, the scroll-top button is hidden and onToolbarDoneClick does nothing.
     */
    private var startedByDeepLink = false

    private val viewModel by viewModels<CommunitySearchResultViewModel>()

    /**
     * Bound into the layout as a data binding variable in setUpViews rather than attached to a
     * view directly.
     */
    private val clickHandler = UserAdapter(this)

    /**
     * Lazy because building it needs postActionListener, which in turn needs the view model,
     * navigator and resultLauncher; setUpRecyclerView is the first to touch it.
     */
    internal val feedAdapter by lazy { createFeedAdapter() }

    internal val listAdapter = ActionItemAdapter(this)

    private val selectionDialogs by lazy { createSelectionDialogs() }

    internal val tracker by lazy { createTracker() }

    private val mapTracker by lazy { createMapTracker() }

    private val postActionListener: CommunityPostActionListener by lazy { createPostActionListener() }

    /**
     * Read from the intent; finish consults it to suppress the close animation.
     */
    private var noActivityCloseTransition = false

    /**
     * Holds the coroutine currently collecting paging data so that a new filter or refresh can
     * cancel it first; without that, two collectors would keep submitting data to the same
     * adapter.
     */
    private var pagingDataJob: Job? = null

    /**
     * Registered as a field initializer so registration happens before the activity starts; a
     * RESULT_OK from any screen launched through it (via the post action listener) reloads the
     * feed.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(it)
    }

    override val token: String
        get() = getString(R.string.community_search_result_token, communityId, query)

    override val code: Int
        get() = R.string.community_search_result_screen_name

    override fun createViewBinding(): ToolbarListBinding {
        return ToolbarListBinding.inflate(layoutInflater)
    }

    override fun readIntentExtras(intent: Intent) {
        // Only the string "true" counts, so an absent extra leaves the flag false.
        startedByDeepLink = intent.getStringExtra("started_by_deep_link") == "true"
        communityId = intent.getString("communityId")
        query = intent.getStringOrNull("q") ?: ""
        noActivityCloseTransition = intent.getBoolean("noActivityCloseTransition")
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        binding.toolbar.setOnSingleClickListener { onToolbarDoneClick(it) }
        binding.scrollTopButton.setOnSingleClickListener { onCancelClick(it) }
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        // Back first returns a scrolled list to the top and re-expands the app bar, and finishes
        // only when the list is already at the top. This path calls finish directly, so it sets no
        // result of its own.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.contentList.canScrollVertically(-1)) {
                    binding.appBarLayout.setExpanded(true, true)
                    binding.contentList.scrollToPosition(0)
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Every exit through here returns an intent carrying clearText (true unless told otherwise)
     * along with the given result code.
     */
    private fun finishWithResult(resultCode: Int, clearText: Boolean = true) {
        Intent().run {
            putExtra("clearText", clearText)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            setResult(resultCode, this)
        }
        finish()
    }

    /**
     * Any other result code leaves the current feed untouched.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) collectPostPagingDataFlow()
    }

    /**
     * Order matters: the recycler setup creates the feed adapter whose load states setUpViewModel
     * starts observing.
     */
    override fun onPreViewSetup() {
        setUpViews()
        setUpRecyclerView()
        setUpViewModel()
        setUpEventBus()
    }

    private fun createFeedAdapter(): PostListAdapter2 {
        return PostListAdapter2(postActionListener)
    }

    private fun setUpViews() {
        binding.titleText.text = query
        binding.scrollTopButton.isVisible = !startedByDeepLink
        // 26 and 31 are the layout's data binding variable ids
        binding.setVariable(26, clickHandler)
        binding.setVariable(31, this)
    }

    /**
     * These observers are registered after setUpRecyclerView, so feedAdapter already exists when
     * the first events arrive.
     */
    private fun setUpEventBus() {
        SubjectBus.observe(EventType.USER_BLOCK, this, ::handleUserBlockEvent)
        SubjectBus.observe(EventType.PROFILE, lifecycleOwner, ::handleProfileEvent)

        // The unchecked cast lets EventCollector be passed as a collector of Any for the like
        // flow.
        lifecycleScope.safelyLaunch {
            @Suppress("UNCHECKED_CAST")
            CommunityLikeFlow(likeResourceEventBus.flow)
                .collect(EventCollector(this@CommunitySearchResultActivity) as FlowCollector<Any>)
        }

        lifecycleScope.safelyLaunch {
            // Reply counts are patched in place on the adapter by resource id, with no reload;
            // change types other than ADDED and DELETED are ignored.
            CommunityReplyFlow(replyResourceEventBus.flow)
                .collect {
                    it as ReplyEvent
                    when (it.type) {
                        ChangeType.ADDED -> feedAdapter.incrementReplyCount(it.resourceId)
                        ChangeType.DELETED -> feedAdapter.decrementReplyCount(it.resourceId)
                        else -> Unit
                    }
                }
        }

        lifecycleScope.safelyLaunch {
            // The collection runs only while the activity is resumed and is started again on each
            // resume; every connected value asks the feed adapter to retry.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                connectivityEvent.isConnectedFlow.collect { isConnected ->
                    if (isConnected) feedAdapter.retry()
                }
            }
        }
    }

    private fun handleUserBlockEvent(event: UserBlockEvent) {
        feedAdapter.updateLikes(event)
    }

    private fun handleProfileEvent(event: MeEvent) {
        feedAdapter.updateAuthor(event)
    }

    private fun setUpRecyclerView() {
        // The header adapter comes first, so the filter state always sits above the posts, and the
        // footer shows the feed's append state. The app bar's elevation reacts once scrolling
        // passes a 10 dp threshold.
        binding.contentList.adapter = ConcatAdapter(listAdapter, feedAdapter.withLoadStateFooter(LoadStateAdapter()))
        binding.contentList.addItemDecoration(DividerDecoration(this))
        binding.contentList.addOnScrollListener(AppBarElevationScrollListener(binding.appBarLayout, threshold = 10.dpToPxInt()))
    }

    /**
     * Navigation returns RESULT_OK and asks the caller to clear its text.
     */
    private fun onNavigationClick(view: View) {
        finishWithResult(RESULT_OK)
    }

    /**
     * Returns RESULT_CANCELED but keeps the caller's text (clearText = false); for deep-link
     * starts the click is ignored.
     */
    private fun onToolbarDoneClick(view: View) {
        if (!startedByDeepLink) {
            mapTracker.onMapOpened()
            finishWithResult(RESULT_CANCELED, clearText = false)
        }
    }

    /**
     * Unlike the toolbar action, this cancel also clears the caller's text.
     */
    private fun onCancelClick(view: View) {
        mapTracker.onMapMarkerTapped()
        finishWithResult(RESULT_CANCELED)
    }

    /**
     * A swipe refresh restarts paging collection instead of calling feedAdapter.refresh.
     */
    private fun onRefresh() {
        collectPostPagingDataFlow()
        tracker.onOpenRules()
    }

    private fun setUpViewModel() {
        // View-model load errors go through the same network-aware retry path as feed errors, with
        // initData as the retry action.
        viewModel.errorEvent.observe(lifecycleOwner) { handleLoadError(it) }

        viewModel.loadingEvent.observe(lifecycleOwner) { setLoadingVisible(it) }

        // Each filter state is wrapped as a one-element list so the header adapter always shows
        // exactly one row. Equal states are skipped, and collection runs only while the activity
        // is started.
        lifecycleScope.launch(errorHandler) {
            viewModel.getFilterStateFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .map { listOf(it) }
                .distinctUntilChanged()
                .collectLatest { listAdapter.replaceAll(it) }
        }

        lifecycleScope.launch(errorHandler) {
            ResultFlowAdapter(viewModel.getFilterStateFlow()).collect(SearchResultRecorder(this@CommunitySearchResultActivity))
        }

        // Only the first state that carries tags reaches SearchResultCollector; later states are
        // ignored because of take(1).
        lifecycleScope.launch(errorHandler) {
            viewModel.getFilterStateFlow()
                .filter { it.tags.isNotEmpty() }
                .take(1)
                .collect { SearchResultCollector(this@CommunitySearchResultActivity).invoke(it) }
        }

        // Load-state collectors are started before initData so that the first load is observed.
        collectPostLoadStateFlow()
        viewModel.initData()
    }

    private fun handleLoadError(e: Throwable) {
        retryWhenNetworkError(e) { retryLoad() }
    }

    private fun retryLoad() {
        viewModel.initData()
    }

    /**
     * Views are only touched when the requested visibility differs from the current one. When
     * shown, the view model's current filter state picks the first layout if it is selectable and
     * the second layout otherwise.
     */
    internal fun updateEmptyView(showEmptyView: Boolean) {
        if (showEmptyView != binding.emptyView.root.isVisible) {
            binding.emptyView.root.setVisibleOrGone(showEmptyView)
            if (showEmptyView) {
                val selectable = viewModel.getFilterStateFlow().value.isSelectable()
                binding.emptyView.firstLayout.setVisibleOrGone(selectable)
                binding.emptyView.secondLayout.setVisibleOrGone(!selectable)
            }
        }
    }

    /**
     * The filter is set on the view model before paging is restarted, so the new collection
     * already uses it; which event is logged depends on the new checked value.
     */
    override fun onCheckedChanged(checked: Boolean) {
        viewModel.setOnTripFilter(checked)
        collectPostPagingDataFlow()
        if (checked) {
            tracker.onOpenSearch()
        } else {
            tracker.onOpenRecent()
        }
    }

    override fun onTagClicked(tag: SelectableItemGroup) {
        // The when is exhaustive over the three group types, and each opens its own selection
        // dialog.
        when (tag) {
            is SelectableItemGroup.FirstLayoutGroup -> showGeotagsFilter(tag)
            is SelectableItemGroup.SecondLayoutGroup -> showMonthsFilter(tag)
            is SelectableItemGroup.ThirdLayoutGroup -> showTopicsFilter(tag)
        }
    }

    private fun showGeotagsFilter(geotagsTag: SelectableItemGroup.FirstLayoutGroup) {
        selectionDialogs.showGeotagDialog(
            geotagsTag = geotagsTag,
            initCallback = { onGeotagsDismissed() },
            completeCallback = { applyGeotagSelection(geotagsTag, it) }
        )
        tracker.onOpenFavorites()
    }

    private fun onGeotagsDismissed() {
        tracker.onOpenSettings()
    }

    private fun applyGeotagSelection(geotagsTag: SelectableItemGroup.FirstLayoutGroup, selectedItems: List<SelectableItem>) {
        // Selection is matched by label against name, so items A, B and C with a chosen list [B]
        // end up with only B selected; a chosen label that names no item is ignored.
        geotagsTag.items.forEach { item ->
            item.selected.set(selectedItems.any { it.label == item.name })
        }
        updateTagModel(geotagsTag)
        collectPostPagingDataFlow()
        tracker.onOpenHistory()
    }

    private fun showMonthsFilter(monthsTag: SelectableItemGroup.SecondLayoutGroup) {
        selectionDialogs.showMonthDialog(
            monthsTag = monthsTag,
            initCallback = { onMonthsDismissed() },
            completeCallback = { applyMonthSelection(monthsTag, it) }
        )
        tracker.onOpenDraft()
    }

    private fun onMonthsDismissed() {
        tracker.onOpenNearby()
    }

    private fun applyMonthSelection(monthsTag: SelectableItemGroup.SecondLayoutGroup, selectedItems: List<SelectableItem>) {
        monthsTag.items.forEach { item ->
            item.selected.set(selectedItems.any { it.label == item.name })
        }
        updateTagModel(monthsTag)
        collectPostPagingDataFlow()
        tracker.onOpenBookmarks()
    }

    /**
     * Unlike the other two dialogs, no initCallback is passed here, so no dismissal event is
     * tracked for topics.
     */
    private fun showTopicsFilter(topicsTag: SelectableItemGroup.ThirdLayoutGroup) {
        selectionDialogs.showTopicDialog(
            topicsTag = topicsTag,
            completeCallback = { applyTopicSelection(topicsTag, it) }
        )
        tracker.onOpenMap()
    }

    private fun applyTopicSelection(topicsTag: SelectableItemGroup.ThirdLayoutGroup, selectedItems: List<SelectableItem>) {
        topicsTag.items.forEach { item ->
            item.selected.set(selectedItems.any { it.label == item.name })
        }
        updateTagModel(topicsTag)
        collectPostPagingDataFlow()
        // The first chosen item decides the event: if its label names an item in the group, it is
        // logged as a tag selection, and otherwise onOpenHelp is logged.
        val firstItem = selectedItems.first()
        if (topicsTag.items.any { it.name == firstItem.label }) {
            tracker.onTagSelected(firstItem.label)
        } else {
            tracker.onOpenHelp()
        }
    }

    /**
     * Recomputes every group's title and selection flag from its items' current selected state.
     */
    internal fun updateFilterTags(communityFilterUiModel: CommunityFilterUiModel) {
        communityFilterUiModel.tags.forEach { updateTagModel(it) }
    }

    /**
     * Builds the chip title from the selected items. None gives the default string from layoutId,
     * one or two give their names joined by " ∙ ", and more than two give the first two plus the
     * remaining count, so [Jan, Feb, Mar, Apr] formats with "Jan ∙ Feb" and 2.
     */
    private fun updateTagModel(tagModels: SelectableItemGroup) {
        val selectedItems = tagModels.selectedItems
        val size = selectedItems.size

        val defaultTitle = getString(tagModels.layoutId)
        val title = if (size == 0) {
            defaultTitle
        } else if (size <= 2) {
            selectedItems.joinToString(" ∙ ") { it.name }
        } else if (size > 2) {
            val candidates = selectedItems.subList(0, 2).joinToString(" ∙ ") { it.name }
            getString(R.string.filter_selected_size_format, candidates, size - 2)
        } else {
            defaultTitle
        }
        // hasSelection is derived by comparing the built title with the default title, not from
        // the selection count.
        tagModels.hasSelection.set(title != defaultTitle)
        tagModels.title.set(title)
    }

    private fun collectPostLoadStateFlow() {
        lifecycleScope.launch {
            // Load states are reduced to changes in refresh before they drive the loading
            // indicator.
            EnabledFilterFlow(LoadingMapFlow(feedAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }), this@CommunitySearchResultActivity)
                .collect { setLoadingVisible(it) }
        }

        // A finished refresh stops the swipe spinner and scrolls the list back to the top.
        lifecycleScope.launch {
            feedAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh !is LoadState.Loading }
                .collect(PostLoadCollector(this@CommunitySearchResultActivity, this))
        }

        // Logs onResultLoaded at most once, on the first value that passes TrueFilterFlow.
        lifecycleScope.launch {
            TrueFilterFlow(MapToErrorStateFlow(feedAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }))
                .take(1)
                .collect { tracker.onResultLoaded() }
        }

        lifecycleScope.launch {
            // The empty view appears only after a finished refresh with pagination ended and no
            // posts; the header row does not count, because only feedAdapter.itemCount is checked.
            feedAdapter.loadStateFlow
                .map { it.refresh is LoadState.NotLoading && it.append.endOfPaginationReached }
                .collect { isEnd -> updateEmptyView(isEnd && feedAdapter.itemCount == 0) }
        }

        lifecycleScope.launch {
            // Only refresh errors are handled here, using feedAdapter.retry as the retry action;
            // append errors are left to the footer.
            feedAdapter.loadStateFlow
                .map { (it.refresh as? LoadState.Error)?.error }
                .filterNotNull()
                .collect { retryWhenNetworkError(it) { feedAdapter.retry() } }
        }
    }

    internal fun collectPostPagingDataFlow() {
        // Cancelling before relaunching keeps a single collector submitting data to feedAdapter.
        pagingDataJob?.cancel()
        pagingDataJob = lifecycleScope.launch {
            viewModel.getPagingDataFlow().collect { feedAdapter.submitData(lifecycle, it) }
        }
    }

    private fun createTracker(): CommunityEvents {
        return CommunityEventTracker(eventLogger)
    }

    private fun createMapTracker(): MapEvents {
        return MapEventTracker(eventLogger)
    }

    private fun createSelectionDialogs(): CommunityDialogHelper {
        return CommunityDialogHelper(this)
    }

    /**
     * On a network error the feed is cleared with empty paging data and the retry is handed to the
     * retryWhenNetworkError helper together with errorHandler; any other error goes straight to
     * errorHandler. Either way the loading indicator and refresh spinner are stopped.
     */
    fun retryWhenNetworkError(e: Throwable, retry: () -> Unit) {
        if (e.isNetworkError()) {
            lifecycleScope.safelyLaunch {
                feedAdapter.submitData(PagingData.empty())
            }
            retryWhenNetworkError.retry(e, { retry() }, errorHandler)
        } else {
            errorHandler.invoke(e)
        }
        setLoadingVisible(false)
        binding.refreshLayout.isRefreshing = false
    }

    private fun createPostActionListener(): CommunityPostActionHandler {
        // Shares this screen's view model, tracker and resultLauncher, so actions on a post log
        // through the same tracker and can trigger a reload on return.
        return CommunityPostActionHandler(viewModel, navigator, userLogic, resultLauncher, tracker)
    }

    override fun finish() {
        super.finish()

        // The override runs after super.finish on every exit path, including the back callback and
        // finishWithResult, and turns off the close animation when the intent requested it.
        if (noActivityCloseTransition) {
            overrideExitTransition(0, 0)
        }
    }


}
