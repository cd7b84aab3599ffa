/*
 * Shows a paged list of review feed items for one destination in a refreshable RecyclerView under
 * a collapsing app bar, and keeps that list in step with app-wide events. The screen-scoped
 * ReviewListViewModel supplies the paging data and per-item events. The activity-scoped
 * LoungeViewModel receives navigation and selection requests and shares the current destination.
 * onViewInit runs setup in a fixed order: recycler view, then view-model observers, then event-bus
 * subscriptions, and finally a coroutine that creates the video auto-play helper. Replies, new or
 * deleted reviews, key-value events and auto-play changes end in updateListFilter, which reloads
 * the adapter, while like, edit and profile events patch loaded items in place.
 */
package app.checklist

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.google.android.material.appbar.AppBarLayout
import com.telretec.triple.api.model.response.ContentFeedType
import com.telretec.triple.api.model.response.User
import com.telretec.triple.util.PopupHelper
import com.telretec.triple.view.FlagSource
import com.telretec.triple.view.LoungeActivity
import app.adapter.LoadStateAdapter as FooterLoadStateAdapter
import app.analytics.events.ProfileEventListener
import app.analytics.events.ProfileEventTracker
import app.feed.VideoPlaybackSelector as PlaybackChooser
import app.extension.setVisible
import app.binding2.RefreshListBinding
import pageradapter.LazyFragmentPagerAdapter
import app.config.Destination
import app.config.DestinationId
import app.decoration.DividerDecoration
import app.dialog.DialogCallback
import app.event.ConnectivityMonitor
import app.event.GenericEventBus
import app.event.ReplyEventBus
import app.event.LikeEventBus
import app.event3.MeEvent
import app.event3.LikeEvent
import app.event3.ReplyEvent
import app.event3.ReviewEvent
import app.event3.UserBlockEvent
import app.events2.EventType
import app.events2.SubjectBus
import app.extension.dpToPxInt
import app.extension2.safelyLaunch
import app.extension2.orZero
import app.feature.item.ContentFeedItem
import app.feature.item.ContentTypeFilter
import app.feature.item.ReviewFeedItem
import app.feature.item.UserProfile
import app.feature.item.SortType
import app.feature.item.TagFilter
import app.logic.AppLogic
import app.logic.LoungeApi
import app.logic.ReviewLogic
import app.logic.TooltipLogic
import app.logic.UserLogic
import lounge.ReviewListAdapter
import app.media3.CacheFactory
import app.media3.VideoAutoPlayAssistant
import app.media3.PlaybackConfig
import app.res.R
import app.spot.MediaUiModel
import listener.TagMenuListener
import app.trip.tag.toLabel
import feature.lounge.viewmodel.LoungeViewModel
import feature.lounge.viewmodel.ReviewListViewModel
import app.ui.scroll.CollapseThresholdListener
import app.ui.scroll.OneShotScrollListener
import app.extras.AutoPlayCoordinator
import app.extras.ExtrasReader
import capture.ScrollHelper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Besides hosting the list, the class serves as a FlagSource through isEnabled, as a
 * TagMenuListener for tag and sort changes, and as a cached pager page.
 */
class ReviewListFragment : InjectableReviewListFragment<RefreshListBinding>(), DialogCallback, FlagSource,
                           TagMenuListener, LazyFragmentPagerAdapter.CachedFragment {

    /**
     * Fixed to REVIEW, so the type check in onReviewAddEvent passes whenever it runs; also used as
     * the tab and tracking type.
     */
    private val listType = ContentTypeFilter.REVIEW

    /**
     * Scoped to the activity, so its destination and selection state are shared with any fragment
     * of that activity that asks for it.
     */
    private val listViewModel : LoungeViewModel by activityViewModels()

    /**
     * Scoped to this fragment; holds the paging flow, the filter and sort state, and the per-item
     * event streams observed in setUpViewModel.
     */
    private val reviewViewModel : ReviewListViewModel by viewModels()

    @Inject
    lateinit var reviewLogic : ReviewLogic

    @Inject
    lateinit var loungeApi : LoungeApi

    @Inject
    lateinit var userLogic : UserLogic

    @Inject
    lateinit var tooltipLogic : TooltipLogic

    @Inject
    lateinit var connectivity : ConnectivityMonitor

    @Inject
    lateinit var appLogic : AppLogic

    @Inject
    lateinit var keyValueEventBus : GenericEventBus

    @Inject
    lateinit var likeResourceEventBus : LikeEventBus

    @Inject
    lateinit var replyResourceEventBus : ReplyEventBus

    /**
     * Built on first access and handed both view models, so items can report actions to either
     * one.
     */
    internal val listAdapter by lazy {
        ReviewListAdapter(listViewModel, reviewViewModel)
    }

    /**
     * Reuses the LoungeActivity tracker when hosted there, otherwise builds a ProfileEventTracker
     * over screenAnalytics; it is resolved on first use, so the activity must be attached by then.
     */
    private val itemActionListener : ProfileEventListener by lazy {
        when (activity) {
            is LoungeActivity -> {
                (activity as LoungeActivity).tracker
            }

            else              -> {
                ProfileEventTracker(screenAnalytics)
            }
        }
    }

    // Set while the app bar is collapsed
    private var isAtTop = false

    /**
     * 100 dp converted to pixels; isEnabled smooth-scrolls to the top only when the list is
     * scrolled further than this.
     */
    private val scrollDistancePx = 100.dpToPxInt()

    /**
     * The app bar is the root of the emptySection binding; the cast throws if that root is not an
     * AppBarLayout.
     */
    internal val appBarLayout : AppBarLayout
        get() = binding.emptySection.root as AppBarLayout

    /**
     * Stays null until the coroutine in onViewInit assigns it; callers use safe calls, so a
     * scheduleUpdate request made before then is skipped.
     */
    var listController : VideoAutoPlayAssistant? = null
    private var autoPlayCoordinator : AutoPlayCoordinator? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachFragment in onViewCreated, so each view gets exactly one coordinator
        // registration.
        autoPlayCoordinator?.removeFocusListener(this)
    }

    override fun onViewReady() {
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        // Turns app bar offset changes into collapse and expand callbacks that keep isAtTop
        // current for isEnabled.
        appBarLayout.addOnOffsetChangedListener(object : CollapseThresholdListener() {
            override fun onCollapse() {
                isAtTop = true
            }

            override fun onExpand() {
                isAtTop = false
            }
        })
    }

    override fun onViewInit() {
        binding.setVariable(101, reviewViewModel)
        binding.setVariable(85, listType)

        // The adapter is attached before any observer can submit data or read load states.
        setUpRecyclerView()
        setUpViewModel()
        setUpEventBus()

        // The auto-play helper needs the recycler view and a review cache, so it is created here
        // after the view exists; until it is, listController is null.
        lifecycleScope.safelyLaunch {
            val context = requireContext()
            val recyclerView = binding.recyclerView
            val cache = CacheFactory.getCache(requireContext(), CacheFactory.CacheName.REVIEW)
            listController = VideoAutoPlayAssistant(
                context,
                recyclerView,
                PlaybackChooser(0.7f, 0.3f),
                cache,
                PlaybackConfig()
            )
        }
    }

    private fun setUpRecyclerView() {
        binding.recyclerView.also {
            // withLoadStateFooter wraps the adapter in a ConcatAdapter whose footer follows the
            // append load state.
            it.adapter = listAdapter.withLoadStateFooter(FooterLoadStateAdapter())
            it.addItemDecoration(
                DividerDecoration(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.list_divider
                    ), 10.dpToPxInt(), 1
                )
            )
            // The scroll callback only records an analytics action; the adapter's paging loads
            // further pages on its own.
            it.addOnScrollListener(
                OneShotScrollListener(callback = { onLoadMore() })
            )
        }
    }

    private fun onLoadMore() {
        trackAction(R.string.review_list_scroll)
    }

    private fun setUpEventBus() {
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            // Only review like events pass the filter; the shown count is adjusted without
            // reloading the list.
            likeResourceEventBus.flow
                .filter { it is LikeEvent.ReviewLikeEvent }
                .collect { likeEvent ->
                    if (likeEvent.isLike) {
                        increaseCount(likeEvent.id)
                    } else {
                        decreaseCount(likeEvent.id)
                    }
                }
        }
        // Each observer is tied to viewLifecycleOwner except USER_BLOCK, which uses the fragment
        // itself as owner, so that registration follows the fragment's lifecycle instead of the
        // view's.
        SubjectBus.run {
            observe(
                EventType.REVIEW_ADD,
                viewLifecycleOwner
            ) { reviewEvent : ReviewEvent -> onReviewAddEvent(reviewEvent) }
            observe(
                EventType.REVIEW_EDIT,
                viewLifecycleOwner
            ) { reviewEvent : ReviewEvent -> onReviewEditEvent(reviewEvent) }
            observe(
                EventType.REVIEW_DELETE,
                viewLifecycleOwner
            ) { reviewEvent : ReviewEvent -> onReviewDeleteEvent(reviewEvent) }
            observe(
                EventType.USER_BLOCK,
                this@ReviewListFragment
            ) { userBlockEvent : UserBlockEvent -> onUserBlockEvent(userBlockEvent) }
            observe(
                EventType.PROFILE,
                viewLifecycleOwner
            ) { profileEvent : MeEvent -> onProfileEvent(profileEvent) }
        }

        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            // Any review reply reloads the whole list, whichever review it belongs to.
            replyResourceEventBus.flow
                .filter { it is ReplyEvent.ReviewReply }
                .collect { updateListFilter() }
        }

        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            // Every key-value event reloads the list; its contents are not inspected.
            keyValueEventBus.flow.collect { updateListFilter() }
        }
    }

    /**
     * Parses the displayed text, treats a missing or non-numeric value as 0, subtracts one and
     * clamps at zero, so "0" stays "0" and "5" becomes "4". Only the first loaded item whose
     * feedId matches is changed; unloaded items are left alone.
     */
    private fun decreaseCount(reviewId : String?) {
        listAdapter.snapshot().items.find { it.feedId == reviewId }?.viewModel?.let { content ->
            content.likeCountText.set(((content.likeCountText.get()?.toIntOrNull()).orZero() - 1).coerceAtLeast(0).toString())
        }
    }

    /**
     * Same parsing as decreaseCount but adds one, so "12" becomes "13" and a missing count becomes
     * "1".
     */
    private fun increaseCount(reviewId : String?) {
        listAdapter.snapshot().items.find { it.feedId == reviewId }?.viewModel?.let { content ->
            content.likeCountText.set(((content.likeCountText.get()?.toIntOrNull()).orZero() + 1).coerceAtLeast(0).toString())
        }
    }

    /**
     * The fragment's own destination wins; the shared activity value is only a fallback.
     */
    private fun currentDestination() : Destination? =
        reviewViewModel.destination ?: listViewModel.destination.value

    /**
     * Launched in the view's scope, so a pending delay is cancelled when the view is destroyed;
     * refresh then reloads the list from its first page.
     */
    private fun updateListFilter(delayTime : Long = 0L) {
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            delay(delayTime)
            listAdapter.refresh()
        }
    }

    /**
     * Acts only when the requested state differs from the current visibility of the toolbarSection
     * root; the recycler view is set to the opposite visibility 50 ms later.
     */
    internal fun updateEmptyView(showEmptyView : Boolean) {
        val root = binding.toolbarSection.root
        if (showEmptyView != (root.visibility == View.VISIBLE)) {
            binding.toolbarSection.root.setVisible(showEmptyView)
            binding.recyclerView.postDelayed({
                binding.recyclerView.setVisible(!showEmptyView)
            }, 50L)
        }
    }

    private fun onReviewAddEvent(reviewEvent : ReviewEvent) {
        if (listType == ContentTypeFilter.REVIEW) {
            val review = reviewEvent.value ?: return
            // Reloads only when the current destination's regionIds contain the new review's
            // region; a null destination, null regionIds or null review changes nothing. The
            // reload waits 2000 ms.
            currentDestination()?.regionIds?.contains(review.regionId)?.let { containsRegion ->
                if (containsRegion) {
                    updateListFilter(2000L)
                }
            }
        }
    }

    private fun onReviewEditEvent(reviewEvent : ReviewEvent) {
        // Matches on both content type and feed id; a match that is not a ReviewFeedItem is
        // ignored, and the new value is bound in place without a reload.
        val item = listAdapter.snapshot().items.find {
            it.contentType == ContentFeedType.REVIEW && it.feedId == reviewEvent.reviewId
        } as? ReviewFeedItem

        if (item != null) {
            item.bindReview(reviewEvent.value)
        }
    }

    private fun onReviewDeleteEvent(reviewEvent : ReviewEvent) {
        // Reloads only if the deleted review is among the items currently loaded.
        listAdapter.snapshot().items.find {
            it.contentType == ContentFeedType.REVIEW && it.feedId == reviewEvent.reviewId
        }?.let {
            updateListFilter()
        }
    }

    private fun onUserBlockEvent(userBlockEvent : UserBlockEvent) {
    }

    private fun onProfileEvent(profileEvent : MeEvent) {
        // Rebinds the author of every loaded item whose userId equals the event's id, and only
        // when the event value is a User.
        listAdapter.snapshot().items
            .filter { it.author.userId == profileEvent.value?.id }
            .forEach { item ->
                (profileEvent.value as? User)?.let { user ->
                    item.author.bindUser(user)
                }
            }
    }

    private fun onRefresh() {
        // The pull-to-refresh spinner is cleared by the load-state collector below once the
        // refresh is no longer loading.
        updateListFilter()
    }

    private fun setUpViewModel() {
        with (reviewViewModel) {
            errorEvent.observe(
                viewLifecycleOwner
            ) { this@ReviewListFragment.errorHandler(it) }
            loadingEvent.observe(
                viewLifecycleOwner
            ) { showLoading(it) }
            userProfileEvent.observe(viewLifecycleOwner) { onFilterChanged(it) }

            contentLikedEvent.observe(viewLifecycleOwner) { onReviewClicked(it) }

            contentBookmarkedEvent.observe(viewLifecycleOwner) { onReviewItemChanged(it) }

            contentTappedEvent.observe(viewLifecycleOwner) { onMediaClicked(it) }

            modelStateEvent.observe(viewLifecycleOwner) { onFeedItemAction(it) }

            thanksEvent.observe(viewLifecycleOwner) { onFeedItemUpdated(it) }

            contentRemovedEvent.observe(viewLifecycleOwner) { onReviewChanged(it) }

            modelHiddenEvent.observe(viewLifecycleOwner) { onFeedItemSelected(it) }

            // Paging data starts flowing only after getResult emits; each emission runs
            // setUpDataFilters.
            getResult().observe(viewLifecycleOwner) { setUpDataFilters() }

            // Every emission of getLoading triggers a list reload.
            getLoading().observe(viewLifecycleOwner) { updateListFilter() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Keyed on the refresh state alone, so append loads do not retrigger it; emptiness is
            // judged by itemCount once a refresh has finished.
            listAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .map { listAdapter.itemCount == 0 }
                .collect { isEmpty -> updateEmptyView(isEmpty) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            listAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    // After each finished refresh, the auto-play helper is asked to recompute;
                    // nothing happens while it is still null.
                    launch { listController?.scheduleUpdate() }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Without distinctUntilChanged this runs on every load-state update, clearing the
            // spinner whenever refresh is not loading.
            listAdapter.loadStateFlow
                .map { it.refresh is LoadState.Loading }
                .collect { isLoading ->
                    if (!isLoading) {
                        binding.refreshLayout.isRefreshing = false
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Expands the app bar once per switch into the loading state, so a reload starts with
            // the header visible.
            listAdapter.loadStateFlow
                .map { it.refresh is LoadState.Loading }
                .distinctUntilChanged()
                .collect { isLoading ->
                    if (isLoading) {
                        appBarLayout.setExpanded(true, true)
                    }
                }
        }
    }

    private fun setUpDataFilters() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each PagingData from the view model replaces the adapter's current data.
            reviewViewModel.flow.collect { listAdapter.submitData(it) }
        }
        // Copies the shared destination into the fragment's view model only when it differs, so an
        // equal value never calls setDestination again.
        listViewModel.destination.observe(viewLifecycleOwner) { destination ->
            if (destination != reviewViewModel.destination) {
                reviewViewModel.setDestination(destination)
            }
        }
    }

    private fun onFilterChanged(feedAction : UserProfile) {
        listViewModel.setUserProfile(feedAction)
    }

    private fun onReviewClicked(reviewFeedItem : ReviewFeedItem) {
        itemActionListener.onItemViewClick(reviewFeedItem.viewModel)
    }

    private fun onReviewItemChanged(reviewFeedItem : ReviewFeedItem) {
        listViewModel.setContent(reviewFeedItem)
    }

    private fun onMediaClicked(pair : Pair<ReviewFeedItem, Int>) {
        val (reviewFeedItem, index) = pair
        // The pair holds the item and the tapped media index; nothing happens when the item has no
        // media list.
        val mediaList = reviewFeedItem.mediaList.get() ?: return
        listViewModel.setContentPage(reviewFeedItem, MediaUiModel.fromMedias(mediaList), index)
    }

    private fun onFeedItemAction(contentFeedItem : ContentFeedItem) {
        listViewModel.setModel(contentFeedItem)
    }

    private fun onFeedItemUpdated(contentFeedItem : ContentFeedItem) {
        itemActionListener.onItemSaveClick(contentFeedItem)
    }

    private fun onReviewChanged(reviewFeedItem : ReviewFeedItem) {
        listViewModel.setTab(reviewFeedItem, listType)
    }

    private fun onFeedItemSelected(contentFeedItem : ContentFeedItem) {
        // Only review items navigate to the detail screen, but every item reaches the replies
        // tracking call below, with the review tab title and the current sort label.
        if (contentFeedItem is ContentFeedItem.ReviewFeedItem) {
            val review = contentFeedItem.review
            navigator.toReviewDetail(
                review.id,
                review.regionId
            )
        }
        val referer = getString(ContentTypeFilter.REVIEW.titleResId)
        itemActionListener.onRepliesClick(
            contentFeedItem,
            referer,
            reviewViewModel.state?.sortTypeState?.get()?.toLabel()
        )
    }

    override fun onTagSelected(tag : TagFilter) {
        // Tracks the tag before reloading the list.
        itemActionListener.onTypeClick(tag)
        updateListFilter()
    }

    override fun onTagCheckedChanged(checked : Boolean) {
        // Stores the checked state in the view model's state before reloading; nothing is stored
        // when state is null.
        reviewViewModel.state?.hasSelectedTags?.set(checked)
        updateListFilter()
        itemActionListener.onCheckedChange(checked)
    }

    override fun showTagMenu(anchorView : View) {
        val context = anchorView.context
        // Shows the tooltip as a drop-down anchored to the tapped view, then records the filter
        // click.
        PopupHelper.showDropDown(
            tooltipLogic.createTooltip(context),
            anchorView
        )
        itemActionListener.onFilterClick()
    }

    override fun onSortChanged(sortType : SortType) {
        // A sort equal to the current one is ignored, so no reload or tracking event happens.
        if (sortType != reviewViewModel.state?.sortTypeState?.get()) {
            reviewViewModel.state?.sortTypeState?.set(sortType)
            updateListFilter()
            // The third argument is a fixed label only when tags are selected; otherwise, or when
            // state is null, it is null.
            itemActionListener.onSortTypeClick(
                listType,
                sortType.toLabel(),
                reviewViewModel.state?.hasSelectedTags?.let { t ->
                    if (t.get()) {
                        "\uCD5C\uADFC\uC5EC\uD589"
                    } else null
                }
            )
        }
    }

    override fun readArguments(bundle : Bundle?) {
        // The destination id is required and read with the keys newInstance writes; filters and
        // sort may be absent.
        reviewViewModel.initData(
            ExtrasReader.getRequiredSerializable<DestinationId>(bundle, "destinationId"),
            this@ReviewListFragment,
            ExtrasReader.getStringArrayListOrNull(arguments, "filters"),
            ExtrasReader.getSerializableOrNull<SortType>(arguments, "sort")
        )
    }

    /**
     * Returns true when it handled the action: a collapsed app bar is expanded after stopping any
     * fling; otherwise a list scrolled past 100 dp smooth-scrolls to the top. At a 50 dp offset
     * with the bar expanded it returns false.
     */
    override fun isEnabled() : Boolean = when {
        isAtTop -> {
            binding.recyclerView.stopScroll()
            appBarLayout.setExpanded(true, true)
            true
        }

        binding.recyclerView.computeVerticalScrollOffset() > scrollDistancePx -> {
            ScrollHelper.smoothScrollToTop(binding.recyclerView)
            true
        }

        else -> {
            false
        }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One coordinator per view; onDestroyView removes its focus listener.
        autoPlayCoordinator = AutoPlayCoordinator(connectivity, appLogic).also { it.attachFragment(this) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each auto-play state emission reloads the list; collectLatest drops a pending reload
            // when a newer state arrives. A null flow skips this.
            autoPlayCoordinator?.getAutoPlayEnabled()?.let { stateFlow ->
                stateFlow.collectLatest { updateListFilter() }
            }
        }
    }

    override fun createBinding() : RefreshListBinding =
        RefreshListBinding.inflate(layoutInflater)

    companion object {
        fun newInstance(
            destinationId : DestinationId,
            initFilters : List<String>?,
            initSortType : SortType?
        ) : ReviewListFragment {
            val fragment = ReviewListFragment()
            val bundle = Bundle()
            bundle.putSerializable("destinationId", destinationId)
            // Only an ArrayList instance is stored; any other List implementation is written as
            // null.
            bundle.putStringArrayList("filters", initFilters as? ArrayList<String>)
            bundle.putSerializable("sort", initSortType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
