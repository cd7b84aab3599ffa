package app.servicemain

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastFilter
import androidx.compose.ui.util.fastForEachIndexed
import androidx.compose.ui.util.fastMap
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.event3.ScrapEvent
import app.extension.setVisible
import app.home.TripHomeSectionOwner
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.jvm.jvmName
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ServiceMainFragment : Fragment(), ScrollableToTop, TripHomeSectionOwner {

    @Inject lateinit var pref: AppPref

    private val viewModel: ServiceMainViewModel by viewModels(
        ownerProducer = { this }
    )
    private val binding by dataBinding<FragmentServiceMainBinding>(layoutId = R.layout.fragment_service_main)
    private var scrapFlagState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private lateinit var listener: ServiceMainContract.Listener

    private val sectionAdapter = sectionAdapter(
        tripHeaderAdapter = tripHeaderAdapter,
        bannerAdapter = bannerAdapter,
        categoryAdapter = categoryAdapter,
        quickMenuPageAdapter = quickMenuPageAdapter,
        homeFeedAdapter = serviceListAdapter
    )

    private fun sectionAdapter(
        tripHeaderAdapter: TripHomeTripHeaderAdapter,
        bannerAdapter: NoticeBannerAdapter,
        categoryAdapter: ClipsSectionAdapter,
        quickMenuPageAdapter: QuickMenuPageAdapter,
        homeFeedAdapter: ServiceListAdapter
    ): SelectionListAdapter = SelectionListAdapter(
        itemUpdater = { updater ->
            (updater.snapshot().items.filterIsInstance<HasScrapableContentItems>())
                .fastMap { listOf(it.sectionListSource()) }
                .flatten()
                .fastFilter {
                    // A section is notified only when both its id and its selection type match the
                    // payload, so the same id under another selection type is left alone.
                    it.id == updater.selectablePayload.selectableId &&
                            it.selectionHandler.selectionType == updater.selectablePayload.selectionType
                }
                .fastForEachIndexed { index, section ->
                    updater.notifyItemChanged(
                        position = index,
                        payload = SectionSelectionPayload(
                            selectablePayload = updater.selectablePayload
                        )
                    )
                }
            Unit
        },
        contentHandler = Unit,
        { tripHeaderAdapter },
        { bannerAdapter },
        { categoryAdapter },
        { quickMenuPageAdapter },
        { homeFeedAdapter }
    )

    private val quickMenuPageAdapter = QuickMenuPageAdapter(
        menuAdapter = quickMenuAdapter,
        adapterSelectionListener = AdapterSelectionListener { key -> viewModel.onSelectAdapter(key) },
        onDestroyVideoProvider = { binding.quickMenuAdViewContainer.destroy() }
    )

    private val quickMenuAdapter = QuickMenuAdapter { _, item ->
        if (item is QuickMenuItem) {
            // The action gets the current login status, and a block that runs the selection behind
            // the login popup when it is needed.
            val quickMenuClickAction = item.quickMenuAction(viewModel.loginStatus.value) {
                withLoginPopup(
                    loginStatus = viewModel.loginStatus.value,
                    isRestrictedPopup = viewModel.isRestricted.value,
                    eventAction = { viewModel.onClickRestrictedEvent(it) },
                    content = { loginStatus ->
                        viewModel.onSelectQuickMenu(item)
                        viewModel.showView(loginStatus)
                    }
                )
            }
            // The quick menu click always goes to the view model, and the login popup stays inside
            // the action built above.
            viewModel.onSelectQuickMenu(quickMenuAction = quickMenuClickAction)
        }
    }

    private val bannerAdapter = NoticeBannerAdapter().apply {
        setOnItemClickListener(onItemClickListener = object : NoticeBannerAdapter.OnItemClickListener {
            override fun onNoticeBannerClick(noticeItem: NoticeItem) {
                viewModel.onSelectBanner(noticeBanner = noticeItem)
            }

            override fun onVideoClick(view: View, noticeItem: NoticeItem) {
                // The size is read when the video is clicked, not when the container click runs:
                // height comes from the layout params and width from the measured view.
                val h = binding.quickMenuAdViewContainer.layoutParams.height
                val w = binding.quickMenuAdViewContainer.width

                binding.quickMenuAdViewContainer.onContainerClick(onClick = {
                    viewModel.onSelectVideo(
                        view = view,
                        noticeItem = noticeItem,
                        h = h,
                        w = w
                    )
                })
            }
        })
    }

    private val categoryAdapter = ClipsSectionAdapter {
        viewModel.onSelectCategory(categoryId = it)
        analytics.actionRegister(action = AnalyticsAction.SELECT_INTERESTING_TAB)
    }

    private val imageBannerAdapter = ImageBannerAdapter()

    private val serviceListAdapter = ServiceListAdapter(
        shortsClicked = { viewModel.onSelectShorts(shortsId = it) },
        moveToClips = { viewModel.moveToLocationTab() },
        onExceptScrap = { it.plusAssign(element = AnalyticsParam.CONTENT_TYPE to AnalyticsParamValue.SERVICE_MAIN) },
        onExceptBooking = { it.plusAssign(element = AnalyticsParam.CONTENT_TYPE to AnalyticsParamValue.SERVICE_MAIN) },
        bookingCtaHandler = BookingCtaClickHandler(
            loginStatus = { viewModel.loginStatus.value },
            onRestricted = { viewModel.onClickRestrictedEvent(it) },
            proceed = { viewModel.bookingCtaClicked(proceed = it) },
            newIntent = { intentAsInterface() }
        ),
        onServiceExceptNarrowClick = { it.plusAssign(element = AnalyticsParam.CONTENT_TYPE to AnalyticsParamValue.SERVICE_MAIN) }
    )

    private val tripHeaderAdapter = TripHomeTripHeaderAdapter()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, otherwise attaching fails at once rather
        // than on first use.
        if (context !is ServiceMainContract.Listener) {
            throw IllegalStateException(context.toString() + "must implement [" + ServiceMainContract.Listener::class.jvmName + "]")
        }
        listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.applyLocalization context@{
        return@context binding.apply {
            // Bindings observe the view's lifecycle, not the fragment's, so they stop when the
            // view is destroyed while the fragment lives on.
            this@ServiceMainFragment.let { fragment ->
                lifecycleOwner = fragment.viewLifecycleOwner
                viewModelProvider = fragment.viewModel
            }
            sectionList.adapter = sectionAdapter
            quickMenuRecyclerView.adapter = quickMenuPageAdapter
            quickMenuPageIndicator.attachTo(recyclerView = quickMenuRecyclerView)

            // Up to 50 off-screen item views are kept, so sections scrolled back into view are not
            // rebound.
            sectionList.setItemViewCacheSize(50)

            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data sources are bound before the collectors below subscribe to the view model's flows.
        viewModel.bindDataSources()

        setUpRecyclerView()

        eventProvider.collectAdd(
            viewLifecycleOwner = viewLifecycleOwner,
            onCollected = ::onScrollToTop
        ) {
            it.global.scrollToTop()
        }

        // Each network state the checker emits is handled only while the view's lifecycle scope is
        // active.
        flowNetworkChecker.networkState.collectCatching(viewLifecycleOwner.lifecycleScope) {
            if (viewModel.loginStatus.value == true && viewModel.isNetworkConnected.value == true && viewModel.isNetworkConnected.value != it) {
                viewModel.getTripCalendarInfo()
            }
            // The new state is stored only after the check above, so that comparison sees the
            // previous value.
            viewModel.isNetworkConnected.value = it
        }

        viewModel.onFragmentCreated()
        // fastAny is true when any of the three ids has no node in the nav graph, so edge-to-edge
        // and the insets animation callback are set up only when all three are present.
        if (!listOf(R.id.home, R.id.home_container_bookmark, R.id.service).fastAny { Id -> navController.graph.findNode(Id)?.id == null }) {
            ViewCompat.setWindowInsetsAnimationCallback(view, ImmersiveModeCallback())
            localization.apply { setupEdgeToEdge(view) }
        }
    }

    /**
     * The adapter is detached and the ad container destroyed before super runs, while the binding
     * still points at this view.
     */
    override fun onDestroyView() {
        binding.quickMenuRecyclerView.adapter = null
        binding.quickMenuAdViewContainer.destroy()
        (binding.root as? ViewGroup)?.removeAllViews()
        super.onDestroyView()
    }

    private fun setUpRecyclerView() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, and
            // collectLatest cancels unfinished handling when a newer value arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.quickMenus.collectLatest { quickMenu ->
                    val hasQuickMenu = quickMenu.quickMenuItems.isNotEmpty()
                    // On an empty list nothing is submitted, so the adapter keeps its previous
                    // items; they are only hidden while the empty view is shown.
                    if (hasQuickMenu) {
                        quickMenuAdapter.submitList(quickMenu.quickMenuItems)
                        // The page adapter is refreshed after new items are submitted, so its
                        // pages are rebuilt from the new list.
                        quickMenuPageAdapter.refresh()
                    }
                    binding.quickMenuRecyclerView.setVisible(hasQuickMenu)
                    binding.quickMenuEmpty.root.setVisible(!hasQuickMenu)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.categories.collectLatest { categories: List<ClipsSectionUiModel> ->
                    categoryAdapter.submitList(categories)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.banners.collectLatest { banners: List<NoticeItem> ->
                    bannerAdapter.submitList(banners)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.imageBanners.collectLatest { sectionList: List<ImageBannerUiModel> ->
                    imageBannerAdapter.submitList(sectionList)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.serviceList.collectLatest { list: List<SectionUiModel> ->
                    serviceListAdapter.submitList(list)
                }
            }
        }
    }

    private inner class FlagStateCollector {
        suspend operator fun invoke(flag: Boolean) {
            // The flag replaces the stored value whatever it held before.
            scrapFlagState.update { flag }
        }
    }

    // Marks every matching scrapable item across the sections as scrapped or not.
    private inner class SelectionEventCollector : FlowCollector<ScrapEvent> {
        override suspend fun emit(value: ScrapEvent) {
            sectionAdapter.currentList
                .filterIsInstance<HasScrapableContentItems>()
                .flatMap { it.sectionListSource().value ?: emptyList() }
                .filter { it.id == value.objectId }
                .forEach {
                    // ADD sets the loading state to true, and every other event type sets it to
                    // false.
                    it.loadingState.value = value.eventType == ScrapEvent.EventType.ADD
                }
        }
    }
}
