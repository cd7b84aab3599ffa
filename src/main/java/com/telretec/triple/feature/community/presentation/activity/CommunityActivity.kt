/*
 * Runs the community home screen: a paged post feed under a header row, tag and category filters,
 * and buttons for writing, searching and the community menu. In onPreViewSetup the binding
 * variables, list adapters, view model collectors and event-bus listeners are set up in that
 * order, and view model loading starts only after its collectors are launched. Filter state from
 * the view model drives the title, the tag summaries and feed reloads. Paging load states drive
 * the progress indicator, the empty view and the swipe spinner. Like, reply, block, profile and
 * connectivity events patch the feed in place, and screens opened through the result launchers
 * refresh it on RESULT_OK.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.ui.reply.ActionItemAdapter
import app.ui.reply.CommentAdapter
import app.ui.reply.UserAdapter
import app.ui.reply.ItineraryAdapter
import app.ui.reply.PostListAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extension2.isNetworkError
import app.extension2.safelyLaunch as launchSafely
import app.events2.EventType
import app.events2.SubjectBus
import app.community.model.ItineraryModel
import app.binding.setClickListener
import com.telretec.triple.api.model.response.ItineraryId
import app.feature.date.AppBarElevationScrollListener
import app.feature.date.CommunityPostActionHandler
import app.feature.date.ItemSelectListener
import app.feature.date.ItineraryListener
import app.feature.date.CommunityPostActionListener
import app.feature.date.TagFilterListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ContentLayoutBinding
import app.community.dialog.CommunityDialogHelper
import app.event.ConnectivityMonitor
import app.event.ReplyEventBus
import app.event.LikeEventBus
import app.event3.MeEvent as ProfileEvent
import app.event3.UserBlockEvent
import app.impression.ImpressionListener
import app.impression.ImpressionTracker
import app.ext.getStringOrNull
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import app.event3.ReplyEvent
import kotlinx.coroutines.flow.filterIsInstance
import app.event3.LikeEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.lnb2.LnbActivityHost
import app.lnb2.LnbState
import app.adapter.LoadStateAdapter as FooterLoadStateAdapter
import app.logic.TooltipLogic
import app.logic.UserLogic
import com.telretec.triple.feature.clip.detail.ClipPlaybackListener
import capture.ScrollHelper
import res.Strings
import app.extras.FinishClickListener
import app.community.CommunityHomeTracker
import app.community.CommunityEvents
import tracking.CommunityTooltipLogger
import app.config.DestinationId
import app.config.TripContextViewModel
import app.config.TripNavigationState
import app.config.destinationIdOrNull
import analytics.AnalyticsHost
import app.feature.item.ContentTypeFilter
import app.extension.isAppBarCollapsed
import androidx.core.view.isVisible
import app.extension.dpToPxInt
import app.feature.profile.CommunityFilterUiModel
import app.feature.profile.CommunityLanraVoUiModel
import app.feature.profile.SelectableItemGroup
import app.binding.setVisibleOrGone
import community.filter.CommunityViewModel

/**
 * Implements the tag, item, itinerary, LNB, analytics and impression listener interfaces, so it
 * passes itself to the adapters, the impression trackers and binding variable 31 instead of using
 * separate listener objects.
 */
@AndroidEntryPoint
class CommunityActivity : CommunityBaseActivity<ContentLayoutBinding>(), TagFilterListener,
    LnbActivityHost, ItemSelectListener, ItineraryListener, AnalyticsHost, ImpressionListener {

    @Inject
    lateinit var connectivityEvent: ConnectivityMonitor
    @Inject
    lateinit var userLogic: UserLogic
    /**
     * Its flow is collected in setUpEventBus for as long as lifecycleScope runs.
     */
    @Inject
    lateinit var likeResourceEventBus: LikeEventBus

    @Inject
    lateinit var replyResourceEventBus: ReplyEventBus

    /**
     * Builds the first-run popup in showTooltip; a null popup means no tooltip is shown.
     */
    @Inject
    lateinit var tooltipLogic: TooltipLogic

    /**
     * Rebuilt on each read from tripId and tripInfo, so it reflects whatever readIntentExtras last
     * stored; both are null before that.
     */
    override val navigationState: TripNavigationState
        get() = TripNavigationState(tripId, tripInfo)

    /**
     * Taken from the "tripId" extra or the current trip's id; passed to the lounge screen in
     * onItineraryDismissed.
     */
    private var tripId: String? = null
    /**
     * A null destination hides the LNB in onPreViewSetup, and handleIntent compares new intents
     * against it.
     */
    private var tripInfo: DestinationId? = null
    internal val viewModel by viewModels<CommunityViewModel>()
    /**
     * First section of the ConcatAdapter, so its rows sit above the feed.
     */
    internal val headerAdapter = ActionItemAdapter(this)

    /**
     * Its item list gives the chat-room position logged in onItemSelected; onItemImpressed
     * recognises its rows by type.
     */
    internal val lanraVoAdapter = CommentAdapter(this)
    /**
     * Lazy because postActionListener needs refreshLauncher, which is declared further down; an
     * eager adapter here would build postActionListener before that launcher is assigned.
     */
    internal val feedAdapter by lazy {
        PostListAdapter(postActionListener, this, this)
    }

    /**
     * Receives every user-action log on this screen; built on first use.
     */
    internal val tracker by lazy {
        CommunityHomeTracker(eventLogger)
    }

    internal val tooltipTracker by lazy {
        CommunityTooltipLogger(eventLogger)
    }

    /**
     * Shows the community menu, the three tag dialogs and the category picker.
     */
    private val tagSelector by lazy {
        CommunityDialogHelper(this)
    }
    /**
     * Receives refreshLauncher, so a screen it opens with that launcher refreshes the feed when it
     * returns RESULT_OK.
     */
    private val postActionListener: CommunityPostActionListener by lazy {
        CommunityPostActionHandler(viewModel, navigator, userLogic, refreshLauncher, tracker)
    }

    /**
     * Bound as binding variable 26 in registerEventListeners.
     */
    private val clickHandler = UserAdapter(this)

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires. Result codes other than
     * RESULT_OK leave the feed as it is.
     */
    private val refreshLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            refreshContent()
        }
    }

    /**
     * Used for the write screen. On RESULT_OK the feed reloads, and if the result carries a
     * "postId" extra that post opens through refreshLauncher, so returning from it reloads the
     * feed again.
     */
    private val postIdLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            refreshContent()
            val postId = result.data?.getStringOrNull("postId")
            if (postId != null) {
                navigator.toCommunityPost(postId, resultLauncher = refreshLauncher)
            }
        }
    }

    /**
     * Used for chat-room navigation in onItemSelected; the result is ignored.
     */
    private val itemLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }
    /**
     * Set in showTooltip and closed by the write button, dismissPopup and onDestroy.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Watches mainList and reports rows to onItemImpressed; onResume clears and refreshes it.
     */
    internal val lanraVoController by lazy {
        ImpressionTracker(
            binding.mainList,
            this,
        )
    }
    /**
     * Watches the feed list; refreshContent and onResume clear and refresh it.
     */
    private val postController by lazy {
        ImpressionTracker(
            binding.secondaryList,
            this,
        )
    }


    private fun collectPostLoadStateFlow() {
        // Not deduplicated: every load state emission updates the progress indicator, except while
        // the swipe spinner shows. It hides the empty view, so it collects first: the empty view's
        // collector below then shows it for a finished refresh with zero items.
        lifecycleScope.launch {
            LoadingFilterFlow(MapToBooleanFlow(feedAdapter.loadStateFlow), this@CommunityActivity)
                .collect(LoadingStateCollector(this@CommunityActivity))
        }

        // Deduplicated by refresh state, so the empty view is checked only when the refresh
        // LoadState changes, not on append or prepend updates.
        lifecycleScope.launch {
            LoadStateFilterFlow(feedAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh })
                .collect(EmptyStateCollector(this@CommunityActivity))
        }

        // Runs once per change of refresh state. Each completed refresh stops the swipe spinner
        // and scrolls the list back to the top.
        lifecycleScope.launch {
            CompletedFilterFlow(feedAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh })
                .collect(RefreshStateCollector(this, this@CommunityActivity))
        }

        // Takes every load state without deduplication. Like the three collectors above, it runs
        // in lifecycleScope without a lifecycle gate, so it keeps collecting until the activity is
        // destroyed.
        lifecycleScope.launch {
            ErrorFlow(feedAdapter.loadStateFlow).collect(ErrorCollector(this@CommunityActivity))
        }
    }

    /**
     * Finishes this screen and starts a fresh one with the new intent only when the destination
     * differs, so a different destination gets a full setup. The same destination, including two
     * null ones, keeps the current screen.
     */
    override fun handleIntent(intent: Intent) {
        if (intent.destinationIdOrNull != tripInfo) {
            finish()
            startActivity(intent)
        }
    }

    override fun readIntentExtras(intent: Intent) {
        tripInfo = intent.destinationIdOrNull
        // A missing "tripId" extra falls back to the current trip's id (TripContextViewModel.obscuredTripId).
        tripId = intent.getStringOrNull("tripId") ?: TripContextViewModel.obscuredTripId
    }

    /**
     * Opens the lounge filtered to itineraries; zone and region are null when there is no
     * destination.
     */
    override fun onItineraryDismissed() {
        navigator.toLounge(tripId, tripInfo?.zoneId, tripInfo?.regionId, ContentTypeFilter.ITINERARY)
        tracker.logOpenTripItinerary()
    }


    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        binding.refreshLayout.setOnRefreshListener {
            refreshContent()
            tracker.logPullToRefresh()
        }

        // The menu takes two callbacks, the first for my community and the second for settings.
        // The menu click itself is logged as soon as the menu opens.
        binding.backButton.setClickListener {
            tagSelector.showRulesMenu({
                navigator.openMyCommunity()
                tracker.logMyCommunityClick()
            }, {
                navigator.openCommunitySettings()
                tracker.onOpenSettings()
            })
            tracker.logMenuClick()
        }

        // A tooltip that is still showing is dismissed and counted as a tooltip write click; the
        // write click is logged either way.
        binding.closeButton.setClickListener {
            navigator.toCommunityPostWrite(viewModel.getCurrentCommunityId(), resultLauncher = postIdLauncher)
            popupWindow?.apply {
                if (isShowing) {
                    dismiss()
                    tooltipTracker.logTooltipWriteClick()
                }
            }
            tracker.logWriteClick(viewModel.getCurrentCommunityId())
        }

        binding.menuButton.setClickListener {
            navigator.openCommunitySearch(viewModel.getCurrentCommunityId())
            tracker.onOpenSearch()
        }

        binding.countryCategoryTitle.setClickListener {
            showTopLevelCategoryDialog()
            tracker.logCategoryTitleClick()
        }

        // The empty view's title offers the same write entry as the write button, with the same
        // result handling.
        binding.emptyState.titleText.setClickListener {
            navigator.toCommunityPostWrite(viewModel.getCurrentCommunityId(), resultLauncher = postIdLauncher)
            tracker.logWriteClick(viewModel.getCurrentCommunityId())
        }
        // With no fragments on the back stack and a collapsed app bar, the first back press
        // expands the bar and scrolls the feed to the top. The next press, with the bar expanded,
        // finishes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (supportFragmentManager.backStackEntryCount == 0 && binding.appBar.isAppBarCollapsed()) {
                    binding.appBar.setExpanded(true, true)
                    binding.secondaryList.scrollToPosition(0)
                    tracker.logScrollToTop()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Adapters are attached in setUpRecyclerView before setUpViewModel starts collecting paging
     * data and calls initData. Only the no-destination case changes the LNB here.
     */
    override fun onPreViewSetup() {
        registerEventListeners()

        setUpRecyclerView()

        setUpViewModel()

        setUpEventBus()

        if (tripInfo == null) {
            setTripAvailable(false)
        }
    }

    /**
     * Every LNB tab opens a screen of the current trip, so the bar is shown only with a trip (as
     * LnbState.DefaultState does for other screens).
     */
    private fun setTripAvailable(available: Boolean) {
        if (available) {
            showLnb(false)
        } else {
            hideLnb(false)
        }
    }


    /**
     * The SubjectBus listeners take this activity as their lifecycle owner. User block and profile
     * events are applied directly to feedAdapter's rows.
     */
    private fun setUpEventBus() {
        SubjectBus.observe(
            EventType.USER_BLOCK,
            this,
        ) { event: UserBlockEvent -> onUserBlockEvent(event) }

        SubjectBus.observe(EventType.PROFILE, this) { event: ProfileEvent -> onProfileEvent(event) }

        // Like events are collected with launchSafely for the life of lifecycleScope.
        lifecycleScope.launchSafely {
            EventFlow(likeResourceEventBus.flow)
                .collect(SubmitResultCollector(this@CommunityActivity))
        }

        // Reply events use the same pattern and go to CommunityReplyHandler.
        lifecycleScope.launchSafely {
            ListChangeFlow(replyResourceEventBus.flow)
                .collect(CommunityReplyHandler(this@CommunityActivity))
        }

        // Each reconnection reloads an empty feed and the chat rooms. repeatOnLifecycle only collects
        // while the screen is resumed, so events sent while paused are not collected here.
        lifecycleScope.launchSafely {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                CommunityActivityStateCollector(this@CommunityActivity).collectConnectivity()
            }
        }
    }

    private fun onUserBlockEvent(event: UserBlockEvent) {
        feedAdapter.updateLikeState(event)
    }

    private fun onProfileEvent(event: ProfileEvent) {
        feedAdapter.updateWriterInfo(event)
    }

    private fun registerEventListeners() {
        // Binding variable ids for the item click handler and the tag filter listener
        binding.setVariable(26, clickHandler)
        binding.setVariable(31, this)
    }

    /**
     * Errors go to handleError with a retry that reruns initData; loading events toggle the
     * loading view.
     */
    private fun setUpViewModel() {
        viewModel.errorEvent
            .observe(this) { event ->
                handleError(event) { onRetryOfError() }
            }
        viewModel.loadingEvent.observe(this) { setLoadingVisible(it) }

        lifecycleScope.launch(errorHandler) {
            // Filters with no id are skipped. Each new filter updates the tag summaries, the header
            // tabs and reloads the feed; collectLatest drops an unfinished update when a newer
            // filter arrives.
            viewModel.getFilterState()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .let(::CommunityFilterFlow)
                .distinctUntilChanged()
                .collectLatest(CommunityActivityViewModelHandler(this@CommunityActivity)::handleFilter)
        }

        // This collector has no flowWithLifecycle, so unlike its neighbours it also runs while the
        // screen is stopped.
        lifecycleScope.launch(errorHandler) {
            CommunityItemFlow(viewModel.getFilterState()).collect(CommunityItemHandler(this@CommunityActivity))
        }

        // Chat-room state is collected only while the screen is at least STARTED.
        lifecycleScope.launch(errorHandler) {
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(ChatStateCollector(this@CommunityActivity)::emit)
        }

        // The category title shows the name from filter states that pass NonBlankQueryFlow;
        // distinctUntilChanged skips repeats of the same title.
        lifecycleScope.launch(errorHandler) {
            NonBlankQueryFlow(viewModel.getFilterState()).map { it.name }
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { title ->
                    binding.countryCategoryTitle.text = title
                }
        }

        collectPostLoadStateFlow()

        observePostPagingData()

        // Called last, once every collector above is launched.
        viewModel.initData()
    }

    private fun observePostPagingData() {
        lifecycleScope.launch {
            viewModel.getPagingDataFlow().collect(PagingDataCollector.CommunityListCollector(this@CommunityActivity))
        }
    }

    /**
     * The feed is wrapped with a paging footer that shows its append load state, and header plus
     * feed are joined into one adapter. ClipPlaybackListener gets child attach and detach events.
     * The app bar elevation is 10dp converted to pixels.
     */
    private fun setUpRecyclerView() {
        binding.secondaryList.adapter =
            ConcatAdapter(headerAdapter, feedAdapter.withLoadStateFooter(FooterLoadStateAdapter()))
        val clipPlaybackListener = ClipPlaybackListener(this, feedAdapter)
        binding.secondaryList.addOnChildAttachStateChangeListener(clipPlaybackListener)
        binding.secondaryList.addOnScrollListener(
            AppBarElevationScrollListener(binding.appBar, elevation = 10.dpToPxInt()),
        )
    }


    override val token: String
        get() = getString(Strings.community_write_location)

    /**
     * Reselecting this screen's LNB tab scrolls the feed back to the top.
     */
    override fun refreshLnb() {
        ScrollHelper.scrollToTop(binding.secondaryList)
    }


    override fun getLnbState(): LnbState {
        return LnbState.COMMUNITY
    }

    /**
     * Each of the three tag group types opens its own dialog.
     */
    override fun onTagClicked(tag: SelectableItemGroup) {
        when (tag) {
            is SelectableItemGroup.FirstLayoutGroup -> showGeotagsDialog(tag)
            is SelectableItemGroup.SecondLayoutGroup -> showMonthsDialog(tag)
            is SelectableItemGroup.ThirdLayoutGroup -> showTopicsDialog(tag)
        }
    }


    /**
     * Reset only logs. On apply, each item's selected flag becomes true exactly when some selected
     * entry's label equals the item's name. For example, with items A, B and C and selection [B],
     * only B is selected. The summary is then rebuilt and the feed reloaded.
     */
    private fun showGeotagsDialog(geotagsTag: SelectableItemGroup.FirstLayoutGroup) {
        tagSelector.showGeotagDialog(
            geotagsTag,
            { tracker.logGeotagReset() },
            { selectedItems ->
                geotagsTag.items.forEach {
                    it.selected.set(
                        selectedItems.any { selected -> selected.label == it.name }
                    )
                }
                updateTagSummary(geotagsTag)
                refreshContent()
                tracker.logGeotagApplied()
            },
        )
        tracker.logGeotagDialogShown()
    }


    /**
     * Same apply logic as the geotag dialog, for months.
     */
    private fun showMonthsDialog(monthsTag: SelectableItemGroup.SecondLayoutGroup) {
        tagSelector.showMonthDialog(
            monthsTag,
            { tracker.logMonthReset() },
            { selectedItems ->
                monthsTag.items.forEach {
                    it.selected.set(
                        selectedItems.any { selected -> selected.label == it.name }
                    )
                }
                updateTagSummary(monthsTag)
                refreshContent()
                tracker.logMonthApplied()
            },
        )
        tracker.logMonthDialogShown()
    }

    /**
     * This dialog has no reset callback. selectedItems must hold at least one entry, since first()
     * throws on an empty list. The topic counts as cleared when the first label matches no item
     * name; otherwise it is logged as selected.
     */
    private fun showTopicsDialog(topicsTag: SelectableItemGroup.ThirdLayoutGroup) {
        tagSelector.showTopicDialog(topicsTag) { selectedItems ->
            topicsTag.items.forEach {
                it.selected.set(
                    selectedItems.any { selected -> selected.label == it.name }
                )
            }
            updateTagSummary(topicsTag)
            refreshContent()

            val selected = selectedItems.first()
            topicsTag.items.let { values ->
                if (!values.any { it.name == selected.label }) {
                    tracker.logTopicCleared()
                } else {
                    tracker.logTopicSelected(selected.label)
                }
            }
        }
        tracker.logTopicDialogShown()
    }

    /**
     * The dialog items carry the hashCode of each category's id string, so the picked entries are
     * matched back by hashing, and the first match wins. If no child category matches, nothing
     * changes. The job is registered through addJob and its failures go to the exception handler
     * built here.
     */
    internal fun showTopLevelCategoryDialog() {
        val errorHandler = ExceptionHandler(CoroutineExceptionHandler, this)
        addJob(lifecycleScope.launch(errorHandler) {
            val communityId = viewModel.getCurrentCommunityId()
            val topLevelCategoryList = viewModel.loadTopLevelCategories()
            tagSelector.showTopLevelCategoryDialog(
                communityId,
                topLevelCategoryList
            ) { topLevelCategory, childCategory ->
                val topLevelCategoryInfo =
                    topLevelCategoryList.firstOrNull { it.id.hashCode() == topLevelCategory.id }
                val childCategoryInfo = topLevelCategoryInfo?.countryCategories
                    ?.firstOrNull { it.id.hashCode() == childCategory.id }

                if (childCategoryInfo != null) {
                    viewModel.onChangeCommunityCategory(childCategoryInfo.id)
                    viewModel.checkAvailableChatRoom(childCategoryInfo.id, isLanraVoVisible())
                    tracker.onCountryCategoryDetailSelected(
                        topLevelCategory.label,
                        childCategory.label,
                        childCategoryInfo.id
                    )
                }
            }
        })
    }

    /**
     * The window is stored in popupWindow before TopicTooltipShower shows it, so the write button,
     * dismissPopup and onDestroy can close it.
     */
    internal fun showTooltip() {
        val window = tooltipLogic.createFirstRunPopup(
            this,
        ) {
            tooltipTracker.logTooltipClick()
        } ?: return
        lifecycleScope.launchSafely {
            TopicTooltipShower(window.also { popupWindow = it }, this@CommunityActivity).show()
        }
    }

    internal fun updateTagSummaries(communityFilterUiModel: CommunityFilterUiModel) {
        communityFilterUiModel.tags.forEach {
            updateTagSummary(it)
        }
    }

    /**
     * The summary has three cases. With 0 selected it is the default title from layoutId. With 1
     * or 2 selected it is their names joined by " ∙ ". With [A, B, C, D] the format string
     * receives "A ∙ B" and 2. hasSelection compares against the default title, so a single
     * selected item whose name equals that title counts as no selection.
     */
    private fun updateTagSummary(tagModels: SelectableItemGroup) {
        val selectedItems = tagModels.selectedItems
        val size = selectedItems.size
        val defaultTitle = getString(tagModels.layoutId)
        val summary = when {
            size == 0 -> defaultTitle
            size <= 2 -> selectedItems.joinToString(" \u2219 ") { it.name }
            else -> getString(
                Strings.community_filter_more_format,
                selectedItems.subList(0, 2).joinToString(" \u2219 ") { it.name },
                size - 2
            )
        }
        tagModels.hasSelection.set(summary != defaultTitle)
        tagModels.title.set(summary)
    }

    /**
     * The logged position is 1-based: an item at index 2 logs 3. An item missing from the adapter
     * gives indexOf -1, which is coerced to 0 and logged as 1.
     */
    override fun onItemSelected(item: CommunityLanraVoUiModel) {
        navigator.toLanraVo(item.id, resultLauncher = itemLauncher)

        tracker.onChatRoomEntered(
            item,
            viewModel.getFilterState().value.name,
            lanraVoAdapter.items.indexOf(item).coerceAtLeast(0) + 1,
        )
    }

    override fun onItinerarySelected(itinerary: ItineraryModel) {
        navigator.toItineraryDetail(itinerary.id)
        tracker.logItineraryClick()
    }

    /**
     * Stores the on-trip flag in the view model, reloads the feed and logs the checked or
     * unchecked state.
     */
    override fun onCheckedChanged(checked: Boolean) {
        viewModel.updateOnTrip(checked)
        refreshContent()
        if (checked) {
            tracker.logFilterChecked()
            return
        }
        tracker.logFilterUnchecked()
    }

    /**
     * Network errors empty the feed and pass the retry to retryWhenNetworkError; other errors go
     * straight to errorHandler. Both paths hide the loading view and stop the swipe spinner.
     */
    override fun handleError(e: Throwable, retry: () -> Unit) {
        if (e.isNetworkError()) {
            lifecycleScope.launchSafely {
                feedAdapter.submitData(PagingData.empty())
            }
            retryWhenNetworkError.retry(e, { retry() }, errorHandler)
        } else {
            errorHandler(e)
        }
        setLoadingVisible(false)
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Called from swipe-to-refresh, the result launchers, the tag dialogs and the trip checkbox.
     * It reloads the paging source and clears and refreshes the post impression tracker.
     */
    internal fun refreshContent() {
        feedAdapter.refresh()
        postController.clearImpressions()
        postController.refresh()
    }

    /**
     * Does nothing when the popup is null or already hidden, so only a visible tooltip is logged
     * as closed.
     */
    internal fun dismissPopup() {
        popupWindow?.apply {
            if (isShowing) {
                dismiss()
                tooltipTracker.logTooltipClosed()
            }
        }
    }

    /**
     * Whether the chat-room section is shown; passed to checkAvailableChatRoom after a category
     * change.
     */
    internal fun isLanraVoVisible(): Boolean {
        return binding.contentFrame.isVisible
    }

    /**
     * Returns early when the visibility already matches, so the inner layouts change only when the
     * empty view is switched on. The first layout shows when the filter state is selectable,
     * otherwise the second.
     */
    internal fun updateEmptyView(showEmptyView: Boolean) {
        if (showEmptyView == (binding.emptyState.root.visibility == View.VISIBLE)) {
            return
        }
        binding.emptyState.root.setVisibleOrGone(showEmptyView)
        if (showEmptyView) {
            val canClear = viewModel.getFilterState().value.isSelectable()
            binding.emptyState.firstLayout.setVisibleOrGone(canClear)
            binding.emptyState.secondLayout.setVisibleOrGone(!canClear)
        }
    }

    private fun onRetryOfError() {
        viewModel.initData()
    }

    /**
     * Both impression trackers are cleared and refreshed on every resume, so rows seen again after
     * returning are reported again.
     */
    override fun onResume() {
        super.onResume()
        lanraVoController.clearImpressions()
        lanraVoController.refresh()
        postController.clearImpressions()
        postController.refresh()
    }

    /**
     * Rows from other adapters and null items are ignored. Chat-room positions are logged 1-based:
     * position 4 logs 5.
     */
    override fun onItemImpressed(adapter: RecyclerView.Adapter<*>, position: Int) {
        when (adapter) {
            is CommentAdapter -> {
                adapter.getItem(position)?.let {
                    tracker.logLanraVoImpression(
                        it,
                        viewModel.getFilterState().value.name,
                        position.coerceAtLeast(0) + 1
                    )
                }
            }

            is ItineraryAdapter -> {
                adapter.getItem(position)?.let {
                    tracker.logItineraryImpression()
                }
            }
        }
    }

    /**
     * Closes a still-visible tooltip when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissPopup()
    }

    /**
     * String resource id for this screen's name.
     */
    override val code: Int
        get() = Strings.community_screen_name

    override fun createViewBinding(): ContentLayoutBinding {
        return ContentLayoutBinding.inflate(layoutInflater)
    }
}
