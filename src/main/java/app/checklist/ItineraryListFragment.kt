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
import app.adapter.PagingFooterAdapter
import app.analytics.events.ContentEventHandler
import app.analytics.events.ContentEventListener
import app.binding.setVisibleOrGone
import app.binding2.RecyclerRefreshBinding
import app.collections.ListItem
import app.config.Destination
import app.config.DestinationId
import app.decoration.DividerDecoration
import app.dialog.GridSpec
import app.dialog.SelectableItemDialog
import app.dialog.SelectionButtonText
import app.event.KeyValueEventBus
import app.event.LikeResourceEventBus
import app.event.ReplyResourceEventBus
import app.event3.MeEvent
import app.event3.UserBlockEvent
import app.events2.EventType
import app.events2.SubjectBus
import app.ext.parseBundleSerializable
import app.extension.dpToPxInt
import app.extension2.safelyLaunch
import app.extension2.orZero
import app.extras.getArrayListCompat
import app.extras.getSerializableCompat
import app.feature.item.EventLogger
import app.feature.item.FeedItem
import app.feature.item.ItineraryListFilter
import app.feature.item.SortType
import feature.lounge.viewmodel.ItineraryListViewModel
import feature.lounge.viewmodel.LoungeViewModel
import app.analytics.events.ContentEventTracker
import app.helper.Navigator
import lounge.LoungeItemAdapter
import app.navigation.openItineraryDetail
import app.trip.tag.toLabel
import app.ui.scroll.CollapseThresholdListener
import app.ui.scroll.OneShotScrollListener
import app.util.ScrollHelper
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
        fun newInstance(
            destinationId: DestinationId,
            initFilters: List<String>?,
            initSortType: SortType?
        ): ItineraryListFragment {
            return ItineraryListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("destinationId", destinationId)
                    // The cast keeps the list only when the caller passed an ArrayList; any other
                    // List implementation is stored as null, so no initial filters arrive.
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
    lateinit var likeResourceEventBus: LikeResourceEventBus

    @Inject
    lateinit var replyResourceEventBus: ReplyResourceEventBus

    private var appBarExpanded = false
    private val contentType = EventLogger.ITINERARY

    private val feedViewModel: LoungeViewModel by activityViewModels()
    private val itineraryViewModel: ItineraryListViewModel by viewModels()
    internal val feedAdapter by lazy { LoungeItemAdapter(feedViewModel, itineraryViewModel) }
    private val analyticsEventHandler: ContentEventHandler by lazy {
        // Inside LoungeActivity, the activity's shared handler is reused. Elsewhere, a local
        // listener is built on first use.
        if (activity is LoungeActivity) {
            (activity as LoungeActivity).contentEventHandler
        } else {
            ContentEventListener(eventTracker)
        }
    }
    /**
     * Converted once when the fragment is created. At a density of 3.0, 100 dp is 300 px.
     */
    private val scrollThreshold = 100.dpToPxInt()
    val appBarLayout by lazy { binding.appBar.root as AppBarLayout }

    override fun createBinding(): RecyclerRefreshBinding {
        return RecyclerRefreshBinding.inflate(layoutInflater)
    }

    override fun onViewInit() {
        binding.swipeRefresh.setOnRefreshListener {
            scheduleRefresh()
        }
        // The flag is inverted relative to its name: it becomes true once the bar collapses and
        // false when it expands again, and onBackPressed reads it that way.
        appBarLayout.addOnOffsetChangedListener(object : CollapseThresholdListener() {
            override fun onCollapsed() {
                appBarExpanded = true
            }

            override fun onExpanded() {
                appBarExpanded = false
            }
        })
    }

    override fun onViewReady() {
        // Data binding variable ids for the view model and the content type
        binding.setVariable(101, itineraryViewModel)
        binding.setVariable(85, contentType)
        setUpRecyclerView()
        setUpViewModel()
        setUpEventBus()
    }

    override fun onTagUpdated(tagUiModel: ItineraryListFilter) {
        val context = requireContext()
        val tagType = tagUiModel.tagType.toLabel(context)
        buildTagDialog(tagUiModel).apply {
            show(this@ItineraryListFragment.childFragmentManager, "showItineraryTagDialog")
            // Tags are matched to dialog selections by title, so two tags with the same name are
            // toggled together.
            withCallbacks(
                onDone = { selectedItems ->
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
                onCancel = {
                    analyticsEventHandler.onTagDialogCancel()
                }
            )
        }
        // The click is logged when the dialog opens, whether or not it is applied.
        analyticsEventHandler.onTagFilterClick(tagType)
    }

    override fun onSortChanged(sortType: SortType) {
        // Picking the current sort again does nothing. If filterUiModel is null, the comparison
        // never matches, so a refresh and a log still fire although nothing is stored.
        if (sortType != itineraryViewModel.filterUiModel?.sortType?.get()) {
            itineraryViewModel.filterUiModel?.sortType?.set(sortType)
            scheduleRefresh()
            analyticsEventHandler.onSortTypeClick(contentType, sortType.toLabel())
        }
    }

    override fun onArguments(bundle: Bundle?) {
        // With no bundle, every argument reaches initData as null.
        val destinationId = bundle.parseBundleSerializable("destinationId") as DestinationId?
        val filters = bundle?.getArrayListCompat("filters")
        val sortType = bundle?.getSerializableCompat("sort") as SortType?
        itineraryViewModel.initData(
            destinationId = destinationId,
            activity = this,
            filters = filters,
            sortType = sortType
        )
    }

    /**
     * Back is consumed in two cases: re-expanding a collapsed app bar, or scrolling to the top
     * when the list is more than scrollThreshold down. Otherwise it returns false and the host
     * handles back.
     */
    override fun onBackPressed(): Boolean {
        return if (appBarExpanded) {
            // Stops any running fling so the list stops moving while the bar animates open.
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

    private fun buildTagDialog(tagUiModel: ItineraryListFilter): SelectableItemDialog {
        // With no tags, the dialog opens with an empty list.
        val items = tagUiModel.tags.get()?.map {
            ListItem(
                title = it.tag.name,
                isSelected = it.selectedState.get()
            )
        } ?: emptyList()
        val title = when (tagUiModel.tagType) {
            TagType.DAYS -> getString(R.string.generic_traditional_days)
            TagType.MONTH -> getString(R.string.common_travel_period)
            TagType.PREFERENCE -> getString(R.string.explore_title_travel_style)
        }
        val gridSpec = when (tagUiModel.tagType) {
            TagType.DAYS -> GridSpec.Single
            TagType.MONTH -> GridSpec.Grid(3)
            TagType.PREFERENCE -> GridSpec.Single
        }
        return SelectableItemDialog.newInstance(
            title = title,
            items = items,
            doneButtonText = SelectionButtonText.TextResource(R.string.generic_apply),
            gridSpec = gridSpec
        )
    }

    private fun incrementTagCount(itineraryId: String) {
        // Only items already loaded into the paging snapshot are searched. An id outside it is
        // ignored.
        val model = feedAdapter.snapshot().items.find { it.id == itineraryId }
        model?.feedItem?.let { feedItem ->
            feedItem.tagCount.set((feedItem.tagCount.get().orZero() + 1).coerceAtLeast(0))
        }
    }

    private fun decrementTagCount(itineraryId: String) {
        val model = feedAdapter.snapshot().items.find { it.id == itineraryId }
        model?.feedItem?.let { feedItem ->
            feedItem.tagCount.set((feedItem.tagCount.get().orZero() - 1).coerceAtLeast(0))
        }
    }

    /**
     * The fragment's own destination wins, and the activity-wide one is the fallback.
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
        // The footer shows the append load state below the feed.
        binding.recyclerView.adapter = feedAdapter.withLoadStateFooter(PagingFooterAdapter())
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(requireActivity(), R.color.background),
                10.dpToPxInt(),
                1
            )
        )
        binding.recyclerView.addOnScrollListener(
            OneShotScrollListener(onScrollReached = { showMessage(R.string.explore_scroll_to_load_more) })
        )
    }

    private fun setUpEventBus() {
        lifecycleScope.safelyLaunch {
            likeResourceEventBus.events
                .filter { it.contentType == ContentFeedType.ITINERARY }
                .collect { event ->
                    if (event.liked) {
                        incrementTagCount(event.id)
                    } else {
                        decrementTagCount(event.id)
                    }
                }
        }

        // Added and edited itineraries share the same handling
        val itineraryObserver = Observer<RegisteredItinerary> { registeredItinerary ->
            if (contentType == EventLogger.ITINERARY) {
                // A refresh happens only when the saved itinerary has a geotag matching the
                // current region or zone. It is deferred by 3000 ms instead of running at once.
                currentDestination?.let { currentDestination ->
                    val idx = registeredItinerary.geotags.indexOfFirst { geotag ->
                        geotag.id == currentDestination.regionId
                                || geotag.id == currentDestination.zoneId
                    }
                    if (idx > -1) {
                        scheduleRefresh(3000L)
                    }
                }
            }
        }
        SubjectBus.observe(EventType.ITINERARY_ADDED, viewLifecycleOwner, itineraryObserver)
        SubjectBus.observe(EventType.ITINERARY_EDITED, viewLifecycleOwner, itineraryObserver)

        SubjectBus.observe<String>(EventType.ITINERARY_DELETED, viewLifecycleOwner) { deletedItineraryId ->
            if (contentType == EventLogger.ITINERARY) {
                // A deletion triggers a refresh only if that itinerary is among the loaded items.
                feedAdapter.snapshot().items.find { feed ->
                    feed.contentType == ContentFeedType.ITINERARY &&
                            feed.id == deletedItineraryId
                }?.let {
                    scheduleRefresh()
                }
            }
        }

        // User block events need no handling here
        SubjectBus.observe<UserBlockEvent>(EventType.USER_BLOCK, this) { }

        // The event value is cast to Me (null allowed) to match authors. Authors are updated only
        // when that same value is also a User.
        SubjectBus.observe<MeEvent>(EventType.PROFILE, viewLifecycleOwner) { profileEvent ->
            feedAdapter.snapshot().items.filter { feed ->
                feed.author.userId == (profileEvent.value as Me?)?.id
            }.forEach { feed ->
                val user = profileEvent.value as? User
                if (user != null) {
                    feed.author.setUser(user)
                }
            }
        }

        lifecycleScope.safelyLaunch {
            replyResourceEventBus.events
                .filter { it.contentType == ContentFeedType.ITINERARY }
                .collect {
                    scheduleRefresh()
                }
        }

        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            keyValueEventBus.events.collect {
                scheduleRefresh()
            }
        }
    }

    private fun setUpViewModel() {
        with(itineraryViewModel) {
            loading.observe(viewLifecycleOwner, loadingObserver)
            error.observe(viewLifecycleOwner, errorObserver)
            items.observe(viewLifecycleOwner) {
                feedViewModel.setSortType(it)
            }
            sortType.observe(viewLifecycleOwner) {
                feedViewModel.setContentType(it)
            }
            selectedItinerary.observe(viewLifecycleOwner) {
                feedViewModel.setModel(it)
            }
            deleteFlow.observe(viewLifecycleOwner) {
                analyticsEventHandler.onModelSaved(it)
            }
            shareFlow.observe(viewLifecycleOwner) {
                if (it is FeedItem.ItineraryFeedItem) {
                    navigator.toItineraryDetail(it.itineraryId)
                }
                val contentTitle = getString(EventLogger.ITINERARY.titleResId)
                analyticsEventHandler.onRepliesClick(it, contentTitle, filterUiModel?.sortType?.get()?.toLabel())
            }
            myItems.observe(viewLifecycleOwner) {
                // Paging data starts flowing into the adapter only after myItems emits.
                onReadyDataFilters()
            }
            filterEnabled.observe(viewLifecycleOwner) {
                scheduleRefresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // This runs once per refresh cycle. Append loads leave refresh unchanged and are
            // filtered out, so the empty view reflects the item count after each completed
            // refresh.
            feedAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .map { feedAdapter.itemCount == 0 }
                .collect { isEmpty ->
                    setEmptyViewVisible(isEmpty)
                }
        }
        // After every completed refresh, the list returns to the top and the bar is expanded.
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
        viewLifecycleOwner.lifecycleScope.launch {
            feedAdapter.loadStateFlow
                .map { it.refresh is LoadState.Loading }
                .collect {
                    binding.swipeRefresh.isRefreshing = it
                }
        }
        // Each distinct refresh error is handled once. Repeated states carrying the same error,
        // and the null that follows recovery, are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            feedAdapter.loadStateFlow
                .map { (it.refresh as? LoadState.Error)?.error }
                .distinctUntilChanged()
                .collect { error ->
                    if (error != null) {
                        handleError(error)
                    }
                }
        }
    }

    private fun onReadyDataFilters() {
        viewLifecycleOwner.lifecycleScope.launch {
            itineraryViewModel.contentFeedFlow.collect {
                feedAdapter.submitData(it)
            }
        }

        feedViewModel.destination.observe(viewLifecycleOwner) { destination ->
            if (destination != itineraryViewModel.destination) {
                itineraryViewModel.setDestination(destination)
            }
        }
    }

    private fun setEmptyViewVisible(isEmpty: Boolean) {
        // The views change only when the empty state flips. The list is shown or hidden 50 ms
        // after the empty view.
        if (isEmpty != (binding.emptyView.root.visibility == View.VISIBLE)) {
            binding.emptyView.root.setVisibleOrGone(isEmpty)

            binding.recyclerView.postDelayed({
                binding.recyclerView.setVisibleOrGone(!isEmpty)
            }, 50)
        }
    }

    /**
     * Every refresh goes through the shared activity view model. It is launched on the view's
     * lifecycle, so a pending delayed refresh is cancelled with the view.
     */
    private fun scheduleRefresh(delayTime: Long = 0L) {
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            delay(delayTime)
            feedViewModel.refresh()
        }
    }
}
