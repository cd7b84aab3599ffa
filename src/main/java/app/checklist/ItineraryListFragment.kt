/*
 * Shows a paged list of itineraries for one destination and keeps it current. newInstance stores
 * the destination, the initial filters and the sort. onArguments reads them back into
 * ItineraryListViewModel, and onViewReady then wires the recycler view, the view-model observers
 * and the event buses in that order. Pull-to-refresh, tag and sort changes and bus events all end
 * in scheduleRefresh, which calls feedAdapter.refresh() on the view lifecycle scope. Collectors on
 * the adapter's load state drive the empty view, the refresh spinner, scrolling back to the top
 * and error reporting.
 */
package app.checklist

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.google.android.material.appbar.AppBarLayout
import com.telretec.triple.R
import com.telretec.triple.api.model.response.ContentFeedType
import com.telretec.triple.api.model.response.ItineraryId
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.RegisteredItinerary
import com.telretec.triple.api.model.response.TagType
import com.telretec.triple.api.model.response.User
import com.telretec.triple.view.LoungeActivity
import app.adapter.LoadStateAdapter as PagingFooterAdapter
import app.analytics.events.ContentEventListener
import app.binding.setVisibleOrGone
import app.binding2.RecyclerRefreshBinding
import app.model.SelectableItem as ListItem
import app.feature.item.TagFilterGroup
import app.config.Destination
import app.config.DestinationId
import app.decoration.DividerDecoration
import app.dialog.GridSpec
import app.dialog.SelectableItemDialog
import app.dialog.SelectionButtonText
import app.event.GenericEventBus as KeyValueEventBus
import app.event.LikeEventBus
import app.event.ReplyEventBus
import app.event3.MeEvent
import app.event3.LikeEvent
import app.event3.ReplyEvent
import app.event3.UserBlockEvent
import app.events2.EventType
import app.events2.SubjectBus
import app.extras.ExtrasReader
import app.extension.dpToPxInt
import app.extension2.safelyLaunch
import app.extension2.orZero
import app.feature.item.ContentTypeFilter
import pageradapter.LazyFragmentPagerAdapter.CachedFragment
import com.telretec.triple.view.FlagSource
import listener.TagSortListener
import app.dialog.DialogCallback as DialogCallbacksListener
import app.feature.item.ContentFeedItem
import app.feature.item.FeedItem
import app.feature.item.ItineraryListFilter
import app.feature.item.SortType
import feature.lounge.viewmodel.ItineraryListViewModel
import feature.lounge.viewmodel.LoungeViewModel
import app.analytics.events.ContentEventTracker
import app.analytics.events.ProfileEventListener
import app.analytics.events.ProfileEventTracker
import app.helper.Navigator
import lounge.LoungeItemAdapter
import app.extension.showToast
import app.trip.tag.toLabel
import app.ui.scroll.CollapseThresholdListener
import app.ui.scroll.OneShotScrollListener
import capture.ScrollHelper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ItineraryListFragment :
    InjectableItineraryListFragment<RecyclerRefreshBinding>(),
    DialogCallbacksListener,
    FlagSource,
    TagSortListener,
    CachedFragment {

    companion object {
        /**
         * The bundle keys "destinationId", "filters" and "sort" must match the keys that
         * onArguments reads.
         */
        fun newInstance(
            destinationId: DestinationId,
            initFilters: List<String>?,
            initSortType: SortType?
        ): ItineraryListFragment {
            return ItineraryListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("destinationId", destinationId)
                    // The safe cast stores null when the given list is not an ArrayList, so
                    // onArguments then gets no initial filters.
                    putStringArrayList("filters", initFilters as? ArrayList<String>)
                    putSerializable("sort", initSortType)
                }
            }
        }
    }

    @Inject
    lateinit var navigator2: Navigator

    @Inject
    lateinit var itineraryTracker: ContentEventTracker

    @Inject
    lateinit var keyValueEventBus: KeyValueEventBus

    @Inject
    lateinit var likeResourceEventBus: LikeEventBus

    @Inject
    lateinit var replyResourceEventBus: ReplyEventBus

    /**
     * Set to true by onCollapse and to false by onExpand of the offset listener in onViewInit, and
     * read by isEnabled to pick its first branch.
     */
    private var appBarExpanded = false
    private val contentType = ContentTypeFilter.ITINERARY

    private val feedViewModel: LoungeViewModel by activityViewModels()
    private val itineraryViewModel: ItineraryListViewModel by viewModels()
    /**
     * Created lazily on first use and shared by the recycler view, the event handlers and the
     * load-state collectors, so they all see one paging snapshot.
     */
    internal val feedAdapter by lazy { LoungeItemAdapter(feedViewModel, itineraryViewModel) }
    /**
     * Reuses the hosting LoungeActivity's tracker when there is one; any other host gets a new
     * ProfileEventTracker built on screenAnalytics.
     */
    private val analyticsEventHandler: ProfileEventListener by lazy {
        if (activity is LoungeActivity) {
            (activity as LoungeActivity).tracker
        } else {
            ProfileEventTracker(screenAnalytics)
        }
    }
    /**
     * Converted from dp once, so for example at density 3 this field holds 300 px.
     */
    private val scrollThreshold = 100.dpToPxInt()
    /**
     * Lazy, so it is read from the binding on first access; the cast throws if the error binding's
     * root is not an AppBarLayout.
     */
    val appBarLayout by lazy { binding.errorBinding.root as AppBarLayout }

    override fun createBinding(): RecyclerRefreshBinding {
        return RecyclerRefreshBinding.inflate(layoutInflater)
    }

    /**
     * Pull-to-refresh goes through scheduleRefresh with no delay.
     */
    override fun onViewInit() {
        binding.refreshLayout.setOnRefreshListener {
            scheduleRefresh()
        }
        appBarLayout.addOnOffsetChangedListener(object : CollapseThresholdListener() {
            override fun onCollapse() {
                appBarExpanded = true
            }

            override fun onExpand() {
                appBarExpanded = false
            }
        })
    }

    /**
     * The data binding variables are set before the observers start, so bound views have the view
     * model before any data arrives.
     */
    override fun onViewReady() {
        // Data binding variable ids for the view model and the content type
        binding.setVariable(101, itineraryViewModel)
        binding.setVariable(85, contentType)
        setUpRecyclerView()
        setUpViewModel()
        setUpEventBus()
    }

    /**
     * Opens the selection dialog for one tag group. On apply, each tag is marked selected when a
     * chosen item's title equals the tag name. The list is then set again and notifyChange is
     * called, so bound views update even though the same list instance comes back. After that the
     * feed refreshes and the applied filter is logged.
     */
    override fun onTagUpdated(tagUiModel: TagFilterGroup) {
        val context = requireContext()
        val tagType = tagUiModel.tagType.toLabel(context)
        buildTagDialog(tagUiModel).apply {
            show(this@ItineraryListFragment.childFragmentManager, "showItineraryTagDialog")
            withCallbacks(
                completeCallback = { selectedItems ->
                    val tags = tagUiModel.tags.get()
                    tags?.forEach { tagItem ->
                        tagItem.selectedState.set(selectedItems.any { item ->
                            item.title == tagItem.tag.name
                        })
                    }
                    tagUiModel.tags.set(tags)
                    tagUiModel.tags.notifyChange()
                    scheduleRefresh()
                    analyticsEventHandler.onTagFilterApply(tagType, tagUiModel)
                },
                dismissCallback = {
                    analyticsEventHandler.onTagDialogCancel()
                }
            )
        }
        // Logged when the dialog opens, before the user applies or cancels.
        analyticsEventHandler.onTagFilter(tagType)
    }

    /**
     * Choosing the sort that is already set does nothing. When itineraryList is null the
     * comparison is against null, so the set is skipped but the refresh and the log still run.
     */
    override fun onSortChanged(sortType: SortType) {
        if (sortType != itineraryViewModel.itineraryList?.sortType?.get()) {
            itineraryViewModel.itineraryList?.sortType?.set(sortType)
            scheduleRefresh()
            analyticsEventHandler.onSortTypeClick(contentType, sortType.toLabel())
        }
    }

    /**
     * destinationId is required, while filters and sort may be absent and reach initData as null.
     */
    override fun onArguments(bundle: Bundle?) {
        val destinationId = ExtrasReader.getRequiredSerializable<DestinationId>(bundle, "destinationId")
        val filters = ExtrasReader.getStringArrayListOrNull(bundle, "filters")
        val sortType = ExtrasReader.getSerializableOrNull<SortType>(bundle, "sort")
        itineraryViewModel.initData(
            destinationId = destinationId,
            filterHandler = this,
            initFilters = filters,
            initSortType = sortType
        )
    }

    /**
     * Returns true when it used the request. If the app bar flag is set, it stops the fling and
     * expands the bar. Otherwise it scrolls to the top when the list is offset past the threshold.
     * With a 300 px threshold, an offset of 450 scrolls up and returns true, while an offset of
     * 200 returns false.
     */
    override fun isEnabled(): Boolean {
        return if (appBarExpanded) {
            binding.recyclerView.stopScroll()
            appBarLayout.setExpanded(true, true)
            true
        } else {
            if (binding.recyclerView.computeVerticalScrollOffset() > scrollThreshold) {
                ScrollHelper.scrollToTop(binding.recyclerView)
                true
            } else {
                false
            }
        }
    }

    /**
     * Builds one selectable item per tag with its current selection. When the tags are null, the
     * dialog gets an empty list.
     */
    private fun buildTagDialog(tagUiModel: TagFilterGroup): SelectableItemDialog {
        val items = tagUiModel.tags.get()?.map {
            ListItem(
                title = it.tag.name,
                selected = it.selectedState.get()
            )
        } ?: emptyList()
        val title = when (tagUiModel.tagType) {
            TagType.DAYS -> getString(R.string.generic_traditional_days)
            TagType.MONTH -> getString(R.string.common_travel_period)
            TagType.PREFERENCE -> getString(R.string.explore_title_travel_style)
        }
        // Month tags use a custom three-column grid; the other tag types use the default grid.
        val gridSpec = when (tagUiModel.tagType) {
            TagType.DAYS -> GridSpec.Default
            TagType.MONTH -> GridSpec.Custom(3)
            TagType.PREFERENCE -> GridSpec.Default
        }
        return SelectableItemDialog.newInstance(
            title = title,
            items = items,
            type = SelectionButtonText.TextResource(R.string.generic_apply),
            itemStyle = gridSpec
        )
    }

    /**
     * Looks up the item in the adapter's current snapshot by feedId, so items not loaded yet are
     * skipped. Text that is null or not numeric becomes null through toIntOrNull and goes through
     * orZero, so "12" becomes "13".
     */
    private fun incrementTagCount(itineraryId: String) {
        val model = feedAdapter.snapshot().items.find { it.feedId == itineraryId }
        model?.viewModel?.let { feedItem ->
            feedItem.likeCountText.set(((feedItem.likeCountText.get()?.toIntOrNull()).orZero() + 1).coerceAtLeast(0).toString())
        }
    }

    /**
     * Same lookup as the increment; coerceAtLeast keeps the shown count from going below zero, so
     * "0" stays "0".
     */
    private fun decrementTagCount(itineraryId: String) {
        val model = feedAdapter.snapshot().items.find { it.feedId == itineraryId }
        model?.viewModel?.let { feedItem ->
            feedItem.likeCountText.set(((feedItem.likeCountText.get()?.toIntOrNull()).orZero() - 1).coerceAtLeast(0).toString())
        }
    }

    /**
     * Prefers the destination held by this list's view model and falls back to the shared activity
     * view model's current LiveData value.
     */
    private val currentDestination: Destination?
        get() {
            val currentDestination = itineraryViewModel.destination
            return if (currentDestination != null) {
                currentDestination
            } else {
                feedViewModel.destination.value
            }
        }

    private fun setUpRecyclerView() {
        // The footer adapter shows append load states below the feed items.
        binding.recyclerView.adapter = feedAdapter.withLoadStateFooter(PagingFooterAdapter())
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(requireActivity(), R.color.background),
                10.dpToPxInt(),
                1
            )
        )
        // The toast about scrolling to load more is shown by this one-shot listener.
        binding.recyclerView.addOnScrollListener(
            OneShotScrollListener(callback = { showToast(R.string.explore_scroll_to_load_more) })
        )
    }

    private fun setUpEventBus() {
        // Each collector runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            // Only itinerary like events change counts here, and the like flag chooses between
            // increment and decrement.
            likeResourceEventBus.flow
                .filter { it is LikeEvent.ItineraryLikeEvent }
                .collect { event ->
                    if (event.isLike) {
                        incrementTagCount(event.id)
                    } else {
                        decrementTagCount(event.id)
                    }
                }
        }

        // Added and edited itineraries share the same handling
        val itineraryObserver = Observer<RegisteredItinerary> { registeredItinerary ->
            if (contentType == ContentTypeFilter.ITINERARY) {
                // Refreshes, after a 3000 ms delay, only when one of the itinerary's geotags
                // matches the current destination's region id or zone id. When indexOfFirst finds
                // no match it returns -1 and nothing happens.
                currentDestination?.let { currentDestination ->
                    val idx = registeredItinerary.geotags.indexOfFirst { geotag ->
                        geotag.id == currentDestination.regionId
                                || geotag.id == currentDestination.zoneId?.value
                    }
                    if (idx > -1) {
                        scheduleRefresh(3000L)
                    }
                }
            }
        }
        // One observer handles both the added and the edited event.
        SubjectBus.observe(EventType.ITINERARY_ADDED, viewLifecycleOwner, itineraryObserver)
        SubjectBus.observe(EventType.ITINERARY_EDITED, viewLifecycleOwner, itineraryObserver)

        // Refreshes only when the deleted id belongs to an itinerary in the currently loaded
        // snapshot.
        SubjectBus.observe<String>(EventType.ITINERARY_DELETED, viewLifecycleOwner) { deletedItineraryId ->
            if (contentType == ContentTypeFilter.ITINERARY) {
                feedAdapter.snapshot().items.find { feed ->
                    feed.contentType == ContentFeedType.ITINERARY &&
                            feed.feedId == deletedItineraryId
                }?.let {
                    scheduleRefresh()
                }
            }
        }

        // User block events need no handling here
        SubjectBus.observe<UserBlockEvent>(EventType.USER_BLOCK, this) { }

        // Picks feed items whose author id equals the event value's id read as Me. Each match is
        // rebound only when that same value is also a User.
        SubjectBus.observe<MeEvent>(EventType.PROFILE, viewLifecycleOwner) { profileEvent ->
            feedAdapter.snapshot().items.filter { feed ->
                feed.author.userId == (profileEvent.value as Me?)?.id
            }.forEach { feed ->
                val user = profileEvent.value as? User
                if (user != null) {
                    feed.author.bindUser(user)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            // Any itinerary reply event reloads the whole list rather than changing one item.
            replyResourceEventBus.flow
                .filter { it is ReplyEvent.ItineraryReply }
                .collect {
                    scheduleRefresh()
                }
        }

        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            // Every event on the key-value bus triggers a refresh, whatever its content.
            keyValueEventBus.flow.collect {
                scheduleRefresh()
            }
        }
    }

    private fun setUpViewModel() {
        // Forwards this list's LiveData to the shared LoungeViewModel and to analytics, all bound
        // to the view lifecycle.
        with(itineraryViewModel) {
            loadingEvent.observe(viewLifecycleOwner) { showLoading(it) }
            errorEvent.observe(viewLifecycleOwner) { this@ItineraryListFragment.errorHandler(it) }
            profileLiveDataView.observe(viewLifecycleOwner) {
                feedViewModel.setUserProfile(it)
            }
            contentLiveDataView.observe(viewLifecycleOwner) {
                feedViewModel.setContentType(it)
            }
            modelLiveDataView.observe(viewLifecycleOwner) {
                feedViewModel.setModel(it)
            }
            thanksModelLiveDataView.observe(viewLifecycleOwner) {
                analyticsEventHandler.onItemSaveClick(it)
            }
            // Itinerary feed items open the itinerary detail screen. Every item is logged with the
            // itinerary title and the current sort label.
            removedModelLiveDataView.observe(viewLifecycleOwner) {
                if (it is ContentFeedItem.ItineraryFeedItem) {
                    navigator.toItineraryDetail(it.itineraryId)
                }
                val contentTitle = getString(ContentTypeFilter.ITINERARY.titleResId)
                analyticsEventHandler.onRepliesClick(it, contentTitle, itineraryList?.sortType?.get()?.toLabel())
            }
            // Each emission calls onReadyDataFilters, which starts paging collection and
            // destination syncing.
            itineraryListLiveDataView.observe(viewLifecycleOwner) {
                onReadyDataFilters()
            }
            destinationFlag.observe(viewLifecycleOwner) {
                scheduleRefresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Decides emptiness only after a refresh settles as NotLoading. distinctUntilChangedBy
            // on refresh ignores emissions where only the append or prepend state changed.
            feedAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .map { feedAdapter.itemCount == 0 }
                .collect { isEmpty ->
                    setEmptyViewVisible(isEmpty)
                }
        }
        // After each finished refresh the list jumps to its first item and the app bar expands.
        viewLifecycleOwner.lifecycleScope.launch {
            feedAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    launch {
                        binding.recyclerView.scrollToPosition(0)
                        appBarLayout.setExpanded(true)
                    }
                }
        }
        // The swipe spinner follows the refresh state only, so append loading does not show it.
        viewLifecycleOwner.lifecycleScope.launch {
            feedAdapter.loadStateFlow
                .map { it.refresh is LoadState.Loading }
                .collect {
                    binding.refreshLayout.isRefreshing = it
                }
        }
        // distinctUntilChanged reports the same error object once, even when later emissions still
        // carry it.
        viewLifecycleOwner.lifecycleScope.launch {
            feedAdapter.loadStateFlow
                .map { (it.refresh as? LoadState.Error)?.error }
                .distinctUntilChanged()
                .collect { error ->
                    if (error != null) {
                        errorHandler(error)
                    }
                }
        }
    }

    private fun onReadyDataFilters() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every PagingData from the view model replaces the adapter's data.
            itineraryViewModel.pagingDataFlow.collect {
                feedAdapter.submitData(it)
            }
        }

        // Pushes the activity-level destination into this list's view model only when the two
        // differ, so an equal value does not call setDestination again.
        feedViewModel.destination.observe(viewLifecycleOwner) { destination ->
            if (destination != itineraryViewModel.destination) {
                itineraryViewModel.setDestination(destination)
            }
        }
    }

    /**
     * The progress binding's root acts as the empty view. Nothing changes when its visibility
     * already matches isEmpty.
     */
    internal fun setEmptyViewVisible(isEmpty: Boolean) {
        if (isEmpty != (binding.progressBinding.root.visibility == View.VISIBLE)) {
            binding.progressBinding.root.setVisibleOrGone(isEmpty)

            // The recycler view's visibility is switched 50 ms after the empty view.
            binding.recyclerView.postDelayed({
                binding.recyclerView.setVisibleOrGone(!isEmpty)
            }, 50)
        }
    }

    /**
     * Waits delayTime milliseconds, 0 by default, and then reloads the adapter from the first
     * page. The wait and the reload run in the view lifecycle scope and are cancelled if the view
     * is destroyed first.
     */
    private fun scheduleRefresh(delayTime: Long = 0L) {
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            delay(delayTime)
            feedAdapter.refresh()
        }
    }
}
