/*
 * Runs a home screen made of several RecyclerViews: a snapping horizontal trip player, a
 * quick-menu strip and a staggered-grid feed built from a ConcatAdapter of section adapters.
 * ServiceMainViewModel exposes flows that are collected in onViewInit's setup methods and
 * submitted to the matching adapter. User clicks arrive through the listener interfaces; most of
 * them check login through LoginRedirectHelper, navigate, and then report to the section event
 * logger. Impression trackers, the app-bar offset listener, the connectivity observer and the
 * edge-to-edge status-bar setup are tied to the view, and onDestroyView releases or resets each of
 * them.
 */
package app.servicemain

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.TransitionManager
import app.R
import app.actions.InventoryItemListener
import app.actions.PostCurationListener
import app.actions.TripActionListener
import app.analytics3.CodeProvider
import app.animation.ViewAnimator
import app.checklist.LoginState
import app.binding2.CollapsingProfileBinding
import app.common.ConnectivityObserver
import app.extras.ExtrasReader
import deeplink.DeepLinkLogic
import app.destination.dialog.ActionListener
import app.destination.dialog.CreateDestinationDialog
import app.destination.dialog.TrackingActionListener
import app.dialog.DialogCallback
import app.event.ConnectivityMonitor
import app.extension.SystemBarsMode
import app.extension.getDimensionPixelSize2
import app.extension.setStatusBarColor2
import app.extension.showToast
import app.extension.windowWidth
import app.feed.adapter.BannerAdapter
import app.feed.adapter.ButtonAdapter
import app.feed.adapter.CardAdapter
import app.feed.adapter.MagazineAdapter
import app.feed.adapter.DataItemAdapter
import app.feed.adapter.InfoItemAdapter
import app.feed.adapter.InventoryAdapter
import app.feed.adapter.ItemAdapter
import app.feed.adapter.LabelAdapter
import app.feed.adapter.ContentItemAdapter
import app.feed.adapter.MediaGridAdapter
import app.feed.adapter.MixedAdapter
import app.feed.adapter.QuickMenuAdapter
import app.feed.adapter.SectionAdapter
import app.feed.adapter.SectionGridAdapter
import app.feed.adapter.TextItemAdapter
import app.feed.adapter.VideoAutoPlayAdapter
import app.feed.adapter.VideoFeedAdapter
import app.impression.ImpressionTracker
import app.listener.ConfirmListener
import app.loading.LoadingState
import app.loading.NonNullObserver
import app.logic.AppLogic
import app.logic.InventoryLogic
import app.logic.ScrapLogic
import app.logic.TooltipLogic
import app.logic.TripLogic
import app.logic.TripleConfig
import app.logic.UserLogic
import app.mainmenu.MainMenuFragment
import app.launch.LaunchViewModel
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingStepTracker
import quickmenu.QuickMenuNudgeController
import search.SearchBoxInformation
import app.servicemain.logger.ScrapStatusChecker
import app.servicemain.logger.ScrapStatusCheckerImpl
import app.servicemain.logger.SectionEventListener
import app.servicemain.logger.SectionTabListener
import app.servicemain.logger.SectionTabTracker
import app.servicemain.logger.ServiceMainEventLogger
import app.shortcut.TripShortcutRouter
import app.snap.CenterSnapHelper
import analytics3.FaParam
import app.view.setOnSingleClickListener
import app.ui.common.VisibilitySource
import app.ui.scroll.OneShotScrollListener
import app.view.settleScroll
import com.google.android.material.appbar.AppBarLayout
import com.telretec.triple.api.model.SectionType
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.ItineraryId
import com.telretec.triple.api.model.response.PostCurationContents
import com.telretec.triple.api.model.response.PostCurationImage
import com.telretec.triple.api.model.response.PostCurationPost
import com.telretec.triple.api.model.response.QuickMenuItem
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.SectionCommunityPost
import com.telretec.triple.api.model.response.SectionContent
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.pref.TooltipPref
import com.telretec.triple.pref.UserPref
import com.telretec.triple.util.PopupHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.math.abs
import javax.inject.Inject

// 서비스 메인 화면
class ServiceMainFragment : BaseHiltFragment<CollapsingProfileBinding>(), CodeProvider,
    TripActionListener, ConfirmListener, PostCurationListener,
    InventoryItemListener, VisibilitySource, DialogCallback {

    @Inject lateinit var userLogic: UserLogic
    @Inject lateinit var appLogic: AppLogic
    @Inject lateinit var deepLinkLogic: DeepLinkLogic
    @Inject lateinit var signUpFlow: OnboardingStepTracker
    @Inject lateinit var dialogRulesFactory: MainDialogConditionFactory
    @Inject lateinit var userPref: UserPref
    @Inject lateinit var tripleConfig: TripleConfig
    @Inject lateinit var tooltipLogic: TooltipLogic
    @Inject lateinit var tooltipPref: TooltipPref
    @Inject lateinit var inventoryLogic: InventoryLogic
    @Inject lateinit var scrapLogic: ScrapLogic
    @Inject lateinit var connectivity: ConnectivityMonitor
    @Inject lateinit var shortcutLinkResolver: TripShortcutRouter
    @Inject lateinit var tripLogic: TripLogic

    /**
     * Fixed tag returned to the base fragment; it matches SCREEN_NAME in the companion object.
     */
    override val screenName: String = SCREEN_NAME
    override val loadingPolicy: SystemBarsMode = SystemBarsMode.DEFAULT

    /**
     * Written only by onArguments and stays null when the arguments bundle has no "action" string;
     * outside code can read it but not set it.
     */
    var action: String? = null
        private set

    /**
     * Set from contentState.isLoaded in setUpViewModel and exposed read-only through
     * observeVisibility, so observers see true once the feed content has loaded.
     */
    private val visibleState = MutableStateFlow(false)

    /**
     * Scoped to this fragment, while launchViewModel is shared with the host activity, so the
     * launch flags survive this fragment being recreated.
     */
    val tripViewModel: ServiceMainViewModel by viewModels()
    private val launchViewModel: LaunchViewModel by activityViewModels()

    /**
     * Built on first use and keeps the binding's motionLayout from that moment.
     */
    private val eventLogger: SectionEventListener by lazy {
        ServiceMainEventLogger(
            tracker,
            binding.motionLayout,
            inventoryLogic,
            tripViewModel
        )
    }
    private val destinationDialogListener: ActionListener by lazy { TrackingActionListener(tracker) }
    /**
     * requireContext is called when this lazy is first read, so the first use must happen while
     * the fragment is attached.
     */
    private val linkNavigator: LoginRedirectHelper by lazy {
        LoginRedirectHelper(
            navigator,
            analytics,
            userLogic,
            requireContext()
        )
    }
    private val snapPositionTracker: SnapPositionTracker by lazy { SnapPositionTracker() }
    private val snapHelper: CenterSnapHelper by lazy { CenterSnapHelper() }

    // Trips
    private val itineraryAdapter: InfoItemAdapter by lazy { InfoItemAdapter(this) }

    /**
     * Backing field for the lazy getter below. Unlike a by-lazy delegate, it can be reset to null
     * in onDestroyView, so the next view gets a tracker bound to its own feedList.
     */
    private var scrollHelperInstance: ImpressionTracker? = null
    private val scrollHelper: ImpressionTracker
        get() = scrollHelperInstance
            ?: ImpressionTracker(binding.feedList, this).also { scrollHelperInstance = it }
    /**
     * Set as feedList's adapter in setUpAdapter and fed quickMenuItems in setUpTripRecyclerView.
     */
    private val horizontalAdapter: QuickMenuAdapter by lazy { QuickMenuAdapter(this) }
    private var impressionTrackerInstance: ImpressionTracker? = null
    /**
     * Same nullable-field pattern as scrollHelper, but bound to outdoorList, the main feed.
     * restartImpressionTracking uses it.
     */
    private val impressionTracker: ImpressionTracker
        get() = impressionTrackerInstance
            ?: ImpressionTracker(binding.outdoorList, this).also { impressionTrackerInstance = it }
    /**
     * Holds exactly one entry, so the concatenated feed always starts with a single title row.
     */
    private val sectionTitleAdapter: TextItemAdapter by lazy {
        TextItemAdapter().also {
            it.add("header")
        }
    }
    private val bannerAdapter: VideoAutoPlayAdapter by lazy { VideoAutoPlayAdapter(this, this) }
    private val noticeAdapter: CardAdapter by lazy { CardAdapter(this) }
    private val descriptionAdapter: ItemAdapter by lazy { ItemAdapter(this) }
    /**
     * Public so code outside the fragment can reach the section list; onConfigurationChanged reads
     * its currentList to rescale the recommendation sections.
     */
    val tripAdapter: VideoFeedAdapter by lazy { VideoFeedAdapter(this, this) }
    private val itemAdapter: MediaGridAdapter by lazy { MediaGridAdapter(this) }
    private val listItemAdapter: ContentItemAdapter by lazy { ContentItemAdapter(this) }
    private val scrapStatusChecker: ScrapStatusChecker by lazy { ScrapStatusCheckerImpl(scrapLogic) }
    private val sectionTabListener: SectionTabListener by lazy { SectionTabTracker(tracker) }
    /**
     * Created on first use with the binding's feedList from that moment; setUpViewModel resumes it
     * whenever the quick menu has items, and onQuickMenuClick cancels it.
     */
    private val nudgeController: QuickMenuNudgeController by lazy {
        QuickMenuNudgeController(binding.feedList, this, tooltipLogic)
    }
    private val dialogHelper: CreateDestinationDialog by lazy { CreateDestinationDialog(lifecycle) }

    /**
     * The popup currently shown, if any; dismissPopup clears it so a later dismiss has nothing
     * left to act on.
     */
    private var popupWindow: PopupWindow? = null
    private var dialogRules: MainDialogRules? = null
    private var connectivityObserver: ConnectivityObserver? = null
    /**
     * Kept so that onDestroyView can remove the same listener instance that onViewReady added.
     */
    private var appBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Read again on every access, so each call sees the current window width after a rotation or
     * resize; requireActivity throws if the fragment is detached.
     */
    private val screenWidth: Int
        get() = requireActivity().windowWidth()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rules are built once per fragment instance from activity-scoped launch data and
        // applied later, when the content first reports loaded.
        dialogRules = dialogRulesFactory.create(this, launchViewModel.isStartedByDeepLinkUnsupported, launchViewModel.loginResult)
        // On re-creation this restores whether the dialog rules had already been applied, and
        // falls back to false if the key is missing.
        if (savedInstanceState != null) {
            launchViewModel.isStarted =
                savedInstanceState.getBoolean(KEY_HAD_APPLIED_DIALOG_RULES, false)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers with this fragment and is unregistered in onDestroyView. The collector below
        // runs in the view's lifecycle scope, so it ends with the view.
        connectivityObserver = ConnectivityObserver(connectivity, appLogic).also { it.register(this) }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished handler when a new connection state arrives.
            // Only a switch to connected restarts impression tracking, because offline impressions
            // are not resent.
            connectivityObserver?.connectionState?.collectLatest { isConnected ->
                if (isConnected) {
                    restartImpressionTracking()
                }
            }
        }
        // Must run after super.onViewCreated so that binding.root exists for the insets listener.
        setUpStatusBar()
    }

    override fun onArguments(bundle: Bundle?) {
        // Returns null rather than throwing when the bundle or the key is missing.
        action = ExtrasReader.getStringOrNull(bundle, "action")
    }

    override fun onResume() {
        super.onResume()
        // Restart impression tracking once both initial loads have finished
        lifecycleScope.launch(errorHandler) {
            listOf(tripViewModel.loadUpcomingTrips(), tripViewModel.getSections()).joinAll()
            delay(100L)
            restartImpressionTracking()
        }
        // Runs at once, without waiting for the loads above, and resets the quick-menu strip's
        // impressions on every resume.
        scrollHelper.clearImpressions()
        scrollHelper.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the flag that onCreate reads back, so dialog rules are not applied a second time
        // after the process or activity is recreated.
        outState.putBoolean(KEY_HAD_APPLIED_DIALOG_RULES, launchViewModel.isStarted)
    }

    /**
     * Opens the create-destination dialog and closes the tooltip popup that led here.
     */
    fun onAddTripTooltipClick() {
        showCoachMark()
        dismissPopup()
        eventLogger.hideDescription()
    }

    override fun onDialogCancel() {
        // Cancelling the dialog navigates to the trip section of the user's page.
        navigator.toMy(app.spot.TripSection.TRIP)
    }

    override fun onDialogShown() {
        // Shown in childFragmentManager, so the menu is owned by this fragment and goes away with
        // it.
        MainMenuFragment.show(childFragmentManager)
        eventLogger.dismissDialog()
    }

    override fun onConfirm() {
        // Refreshes after a 500 ms delay instead of right away once the user confirms.
        tripViewModel.scheduleRefresh(500L)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while binding is still available.
        binding.appBar.removeOnOffsetChangedListener(appBarOffsetListener)
        dismissPopup()
        resetStatusBar()
        // The trackers are dropped so that the getters build new ones against the next view's
        // RecyclerViews instead of holding on to the destroyed ones.
        connectivityObserver?.unregister(this)
        impressionTrackerInstance = null
        scrollHelperInstance = null
        super.onDestroyView()
    }

    override fun observeVisibility(): StateFlow<Boolean> = visibleState.asStateFlow()

    private fun dismissPopup() {
        // Nulling the reference after dismissing means a second call passes null to the helper.
        PopupHelper.dismissPopup(popupWindow)
        popupWindow = null
    }

    override fun onClipClick(clip: ClipItem, position: Int) {
        // Navigation and logging happen only when ensureLoggedIn returns true. Ad cards open by
        // adClipId and every other clip by clipId.
        if (linkNavigator.ensureLoggedIn(R.string.service_main_clip)) {
            if (clip is ClipItem.AdCard) {
                navigator.toClip(adClipId = clip.id)
            } else {
                navigator.toClip(clipId = clip.id)
            }
            eventLogger.onSectionCardClick(clip, position)
        }
    }

    override fun onQuickMenuClick(item: QuickMenuItem, position: Int) {
        linkNavigator.openLink(item.target, R.string.service_main_quick_menu)
        // Any pending quick-menu nudge is cancelled once the user has used the menu.
        nudgeController.cancelNudge()
        eventLogger.onQuickMenuClick(item)
    }

    override fun onNoticeClick(notice: NoticeItem) {
        navigator.openNotice(notice.announcement.id)
        // Marks the notice read in the view model before the click is logged.
        tripViewModel.markNoticeRead()
        eventLogger.onAnnouncementClick(notice.announcement)
    }

    override fun onEmptyAction() {
        if (linkNavigator.ensureLoggedIn(R.string.service_main_empty_action)) {
            navigator.toCreateDestinations()
            eventLogger.showEmptyState()
        }
    }

    override fun onDialogClosed() {
        // The coach-mark dialog needs login, but the tooltip is dismissed below whether or not the
        // user is logged in.
        if (linkNavigator.ensureLoggedIn(R.string.service_main_create_trip)) {
            showCoachMark()
            eventLogger.showProgress()
        }
        if (tripViewModel.showTooltipFlow.value) {
            dismissPopup()
            tripViewModel.dismissTooltip()
        }
    }

    override fun onCardClick(item: FeaturedBannerUiModel, position: Int) {
        linkNavigator.openLink(item.target, R.string.service_main_featured_banner)
        eventLogger.onFeaturedItemClick(item.item, position)
    }

    fun getTitleString(): String {
        val title = getString(R.string.service_main_title)
        return title
    }

    /**
     * Called by the impression trackers with the adapter and its local position. The first branch
     * whose type matches wins. getOrNull skips positions that no longer exist after a list update,
     * so a late impression for a removed row logs nothing.
     */
    override fun onItemImpressed(adapter: RecyclerView.Adapter<*>, position: Int) {
        when (adapter) {
            is QuickMenuAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.onQuickMenuImpression(it)
                }
            }
            is VideoAutoPlayAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.showSkeleton()
                }
            }
            is MixedAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.onSectionCardImpression(it, position)
                }
            }
            is CardAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.onAnnouncementImpression(it.announcement)
                }
            }
            is ItemAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.onInventoryItemImpression(it.inventory.data, position)
                }
            }
            is DataItemAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.onFeaturedItemImpression(it.item, position)
                }
            }
            is VideoFeedAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.onSectionChanged(it)
                }
            }
            is SectionGridAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.onItemLongClick(it, position)
                }
            }
            is SectionAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.onItemLongClick(it, position)
                }
            }
            is MediaGridAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    // Only itinerary cards are logged, and every other grid item type is ignored.
                    if (it is ItineraryItem.ItineraryCard) {
                        eventLogger.onSectionItemImpression(it, position)
                    }
                }
            }
            is ButtonAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.onCommunityPostImpression(it, position)
                }
            }
            is LabelAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    timber.log.Timber.d("SectionPostCurationAdapter impress : ${it.post.title} expanded : ${it.expanded}")
                }
            }
            is BannerAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    // Each item in this adapter logs its description text. Expandable
                    // DescriptionItems also log the descriptions event.
                    eventLogger.showDescriptionText(it)
                    if (it is PostCurationItem2.DescriptionItem) {
                        if (it.isExpandable) {
                            eventLogger.showDescriptions(it)
                        }
                    }
                    timber.log.Timber.d("PostCurationItemAdapter impress : ${it.javaClass.simpleName}")
                }
            }
            is ContentItemAdapter -> {
                adapter.currentList.getOrNull(position)?.let { data ->
                    if (data is SectionUiModel.SquareInventory) {
                        eventLogger.showContent()
                    }
                    if (data is SectionUiModel.Empty) {
                        eventLogger.showNoResult()
                    }
                }
            }
            is InventoryAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.onInventoryItemImpression(it, position)
                }
            }
            is MagazineAdapter -> {
                adapter.currentList.getOrNull(position)?.let {
                    eventLogger.onPostImpression(it, position)
                }
            }
            else -> {}
        }
    }

    override fun onCommunityPostClick(post: SectionCommunityPost, position: Int) {
        // The post opens only after a successful login check, and the click is logged only in that
        // case.
        if (linkNavigator.ensureLoggedIn(R.string.service_main_community_post)) {
            navigator.toCommunityPost(post.id)
            eventLogger.onCommunityPostClick(post, position)
        }
    }

    fun onScrapListClick() {
        if (linkNavigator.ensureLoggedIn(R.string.service_main_scrap_list)) {
            navigator.openWholeScrap()
            eventLogger.clearItems()
        }
    }

    fun onClipMoreClick() {
        if (linkNavigator.ensureLoggedIn(R.string.service_main_clip_more)) {
            navigator.toClipList()
            eventLogger.showRetryView()
        }
    }

    /**
     * Behaves the same as the "more clips" button.
     */
    override fun onActionClick() {
        onClipMoreClick()
    }

    override fun onClipItemClick(item: ItineraryItem.ItineraryCard, position: Int) {
        navigator.toItineraryDetail(item.itinerary.id)
        eventLogger.onSectionItemClick(item, position)
    }

    override fun onItemSelected(item: ImageBannerUiModel) {
        linkNavigator.openLink(item.inventory.data.target, R.string.service_main_trip_guide)
        eventLogger.onInventoryItemClick(item.inventory.data)
    }

    override fun onInventoryItemSelected(item: SectionUiModel.FooterLinks.FooterLink) {
        // Passes null as the event code, unlike most other link openings on this screen.
        linkNavigator.openLink(item.target, null)
        eventLogger.onActionClick(item.action)
    }

    override fun onTripLongClick(trip: Trip, position: Int) {
        // Passes hasMember so the schedule screen knows whether the trip is shared; this
        // long-press handler logs through onTripImpression.
        navigator.openTripSchedule(trip, trip.hasMember)
        eventLogger.onTripImpression(trip, position)
    }

    override fun onTripClick(trip: Trip, position: Int) {
        navigator.openTripHome(trip.zoneId, trip.regionId, trip.id)
        eventLogger.onTripClick(trip, position)
    }

    override fun onPostBookmark(post: MagazineUiModel) {
        val link = post.targetUrl
        // The link is optional, but the event is logged even when the post has no target URL.
        if (link != null) {
            linkNavigator.openLink(link, R.string.service_main_community)
        }
        eventLogger.onPostLike(post)
    }

    override fun onDialogConfirm() {
        if (linkNavigator.ensureLoggedIn(R.string.service_main_search)) {
            // The search target is read from remote config each time, so it follows the latest
            // config value.
            val information = SearchBoxInformation.parseInformation(tripleConfig)
            navigator.resolve(information.target)
            eventLogger.notifyDataChanged()
        }
    }

    override fun onSectionContentHide(content: SectionContent) {
        // This handler needs login before anything happens, while onSectionContentShow,
        // onSectionContentMore and onSectionContentClick below open their links without checking.
        if (linkNavigator.ensureLoggedIn(R.string.service_main_section_header)) {
            content.link?.let {
                linkNavigator.openLink(it.target, R.string.service_main_section_header)
            }
            eventLogger.onSectionHeaderClick(content)
        }
    }

    override fun onSectionContentShow(content: SectionContent) {
        val selfPackageLink = content.selfPackageLink
        if (selfPackageLink != null) {
            linkNavigator.openLink(selfPackageLink, R.string.service_main_self_package)
        }
        eventLogger.onSectionShown(content)
    }

    override fun onInventoryItemClick(item: InventoryItem, position: Int) {
        linkNavigator.openLink(item.target, R.string.service_main_inventory)
        eventLogger.onInventoryItemSelected(item, position)
    }

    override fun onSectionContentMore(content: SectionContent) {
        content.link?.let {
            linkNavigator.openLink(it.target, R.string.service_main_section_more)
        }
        eventLogger.onSectionReload(content)
    }

    override fun onSectionContentClick(content: SectionContent) {
        content.link?.let {
            linkNavigator.openLink(it.target, R.string.service_main_section_content)
        }
        eventLogger.onSectionContentClick(content)
    }

    override fun onDescriptionsClick(descriptions: PostCurationItem2.DescriptionItem) {
        linkNavigator.openLink(descriptions.post.community?.targetUrl, null)
        eventLogger.onPostCurationClick(descriptions.post)
    }

    /**
     * Reports the label's string resource id as this screen's analytics code.
     */
    override val code: Int
        get() = R.string.service_main_label

    override fun onPostClick(post: PostCurationPost) {
        linkNavigator.openLink(post.bottomButton.url, null)
        eventLogger.onPostClick(post)
    }

    override fun onPostImageClick(post: PostCurationPost, image: PostCurationImage) {
        linkNavigator.openLink(image.targetUrl, null)
        eventLogger.onPostCurationImageClick(post.geotagName, image)
    }

    override fun onPostContentsClick(
        post: PostCurationPost,
        contents: PostCurationContents?,
        isLargeContents: Boolean
    ) {
        // A tap with no contents does nothing and is not logged.
        contents ?: return
        linkNavigator.openLink(contents.target, null)
        eventLogger.showPostCurationContents(post.geotagName, contents, isLargeContents)
    }

    override fun onModelClick(model: PostCurationItem) {
        // Reads the state before flipping it, so the log receives the new value: an item that was
        // collapsed logs true.
        val isExpanded = model.expanded
        model.expandedFlag.set(!isExpanded)
        eventLogger.onGeotagExpanded(model.post.geotagName, !isExpanded)
        // Called right after the flag changes, so the layout change it causes inside outdoorList
        // is animated.
        TransitionManager.beginDelayedTransition(binding.outdoorList)
    }

    override fun onDescriptionsCollapse(descriptions: PostCurationItem2.DescriptionItem) {
        descriptions.expandState.isExpanded = false
    }

    override fun onDescriptionsExpand(descriptions: PostCurationItem2.DescriptionItem) {
        descriptions.expandState.isExpanded = true
    }

    override fun onReload() {
        // Same as onRefreshClick: a refresh with the loading indicator that restarts feed
        // impressions once it finishes. A pull to refresh goes through onRefresh instead.
        tripViewModel.refresh(showLoading = true) {
            restartImpressionTracking()
        }
    }

    override fun onRefreshClick() {
        tripViewModel.refresh(showLoading = true) {
            restartImpressionTracking()
        }
    }

    override fun onDismiss() {
        dismissPopup()
    }

    override fun onCurationItemClick(item: SectionEntryUiModel, position: Int) {
        // Returns without any action when the type string has no matching ScrapType or the item
        // has no id.
        val scrapType = ScrapType.fromString(item.type) ?: return
        val resourceId = item.id ?: return

        // The item's current scrap state chooses both the analytics event and the action. For
        // example, a scraped item (true) logs the unscrap event and calls unscrap, and nothing
        // happens unless login succeeds.
        val isScraped = item.loadingState.get()
        val clickEvent = if (isScraped) eventLogger.getUnscrapClickEvent(item) else eventLogger.getScrapClickEvent(item)

        if (linkNavigator.ensureLoggedIn(clickEvent)) {
            if (isScraped) {
                tripViewModel.unscrap(requireActivity(), scrapType, resourceId)
                eventLogger.onBannerClick(item, position)
            } else {
                tripViewModel.scrap(requireActivity(), scrapType, resourceId)
                eventLogger.onItemSelected(item, position)
            }
        }
    }

    override fun onCurationItemSelect(item: SectionEntryUiModel, position: Int) {
        // Only recommended regions need login. A COMING_SOON badge shows a toast with the region
        // title instead of opening the link, and other section types open their link directly.
        if (item.sectionType == SectionType.RECOMMENDATION_REGIONS) {
            if (linkNavigator.ensureLoggedIn(R.string.service_main_recommendation_region)) {
                if (item.badge == "COMING_SOON") {
                    showToast(getString(R.string.service_main_coming_soon_region, item.title))
                } else {
                    linkNavigator.openLink(item.target, R.string.service_main_recommendation_region)
                }
            }
        } else {
            linkNavigator.openLink(item.target, eventLogger.getItemClickEvent(item))
        }
        // Logged even when the login check above fails or a toast is shown.
        eventLogger.onItemDismiss(item, position)
    }

    override fun onRetryClick() {
        if (linkNavigator.ensureLoggedIn(R.string.service_main_retry)) {
            navigator.toCreateDestinations()
            eventLogger.onRetry()
        }
    }

    override fun createBinding(): CollapsingProfileBinding {
        return CollapsingProfileBinding.inflate(layoutInflater)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the grid only when the column count really changes. notifyDataSetChanged makes
        // itemAdapter rebind with its new span count.
        val spanCount = SpanCountCalculator.calculate(requireActivity())
        val layoutManager = binding.outdoorList.layoutManager
        if (layoutManager is StaggeredGridLayoutManager) {
            if (layoutManager.spanCount != spanCount) {
                layoutManager.spanCount = spanCount
                itemAdapter.setSpanCount(spanCount)
                itemAdapter.notifyDataSetChanged()
            }
        }
        // Both lists' models are updated in place with the new width; this touches the data
        // objects, not the bound views.
        updateSectionColumns(tripAdapter.currentList, screenWidth)
        updateItineraryColumns(itemAdapter.currentList, screenWidth)
    }

    fun handleBackPressed(): Boolean {
        // Returns true so the caller treats back as handled: a feed scrolled past the threshold
        // goes back to the top instead of leaving the screen.
        if (binding.outdoorList.computeVerticalScrollOffset() > ScrollThreshold.value()) {
            scrollToTop()
            return true
        }
        return false
    }

    override fun onViewInit() {
        // These numbers are data-binding variable ids; the view model and this fragment are bound
        // so the layout's expressions can reach them.
        binding.setVariable(101, tripViewModel)
        binding.setVariable(31, this)
        binding.setVariable(20, this)

        binding.contentList.adapter = itineraryAdapter

        // App initialisation runs only for logged-in users.
        if (userLogic.isLoggedIn()) {
            appLogic.initialize()
        }

        // Every setup method runs here, before onViewReady. setUpRecyclerView installs the grid
        // layout manager that onConfigurationChanged later reads.
        setUpEventBus()
        setUpAdapter()
        setUpTripRecyclerView()
        setUpRecyclerView()
        setUpViewModel()

        binding.refreshLayout.setProgressViewOffset(
            true,
            resources.getDimensionPixelSize(R.dimen.refresh_progress_start),
            resources.getDimensionPixelSize(R.dimen.refresh_progress_end),
        )
    }

    override fun onViewReady() {
        focusRoot()

        // Last snapped page of the trip player
        var oldPosition = 0
        val tripPlayer = binding.contentList
        // The cast fails unless contentList already has a LinearLayoutManager when this runs.
        val layoutManager = binding.contentList.layoutManager as LinearLayoutManager
        tripPlayer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Between snaps there can be no snap view, and then the callback stops here.
                val snapView = snapHelper.findSnapView(layoutManager)
                    ?: return

                // Acts only when the snapped page changes. Moving from page 0 to 1, with both
                // pages trip items, selects the trip on page 1 and logs the move from 0 to 1. If
                // either page is not a trip, only the player move is logged.
                val newPosition = layoutManager.getPosition(snapView)
                if (oldPosition != newPosition) {
                    val oldData = itineraryAdapter.currentList.getOrNull(oldPosition)
                    val newData = itineraryAdapter.currentList.getOrNull(newPosition)
                    if (oldData is PlayerItemModel.TripItemModel && newData is PlayerItemModel.TripItemModel) {
                        tripViewModel.selectTrip(newData.trip)
                        eventLogger.onItemMoved(oldPosition, newPosition)
                    }
                    snapPositionTracker.update(snapHelper.findCenterView(recyclerView)?.let { layoutManager.getPosition(it) })
                    eventLogger.onPlayerItemMoved(newData, oldPosition, newPosition)
                    oldPosition = newPosition
                }
            }
        })
        // Attached after the listener is added; both work on the same layout manager.
        snapHelper.attachToRecyclerView(tripPlayer)

        binding.topFrame.setOnSingleClickListener { onFloatingClick(it) }
        binding.bottomFrame.setOnSingleClickListener { onAddTripClick(it) }

        binding.outdoorList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Runs once scrolling has stopped at the very top. With a trip, a collapsed
                // floating card expands back to floating_start; without one, the collapsed
                // add-trip button expands and fades its name in.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    if (tripViewModel.tripStateFlow.value.trip != null) {
                        if (binding.motionLayout.currentState == R.id.floating_end) {
                            binding.motionLayout.transitionToStart()
                            return
                        }
                    } else if (binding.motionContent.currentState == R.id.add_trip_end) {
                        animateAddTripFloating()
                        eventLogger.setExpanded(true)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any downward scroll (dy > 0) collapses the visible floating element: the trip
                // card goes to floating_end, or the add-trip button goes to add_trip_end and fades
                // its name out.
                if (tripViewModel.tripStateFlow.value.trip != null) {
                    if (binding.motionLayout.currentState == R.id.floating_start && dy > 0) {
                        binding.motionLayout.transitionToEnd()
                        return
                    }
                } else if (binding.motionContent.currentState == R.id.add_trip_start && dy > 0) {
                    animateAddTripFloating(true)
                    eventLogger.setExpanded(false)
                }
            }
        })

        binding.refreshLayout.setOnRefreshListener { onRefresh(this) }
        binding.backImage.setOnSingleClickListener { onLogoClick(this, it) }

        val appBarListener =
            AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                onAppBarOffset(this, layout, verticalOffset)
            }
        // The listener is stored so onDestroyView can remove this exact instance.
        binding.appBar.addOnOffsetChangedListener(appBarListener)
        appBarOffsetListener = appBarListener
    }

    private fun setUpStatusBar() {
        activity?.let {
            // Turns on edge-to-edge drawing, so the insets listener below has to supply the
            // padding the system no longer adds.
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
            it.setStatusBarColor2(ContextCompat.getColor(it, R.color.service_main_status_bar))

            // Pads the app bar's top by the status-bar height and the root's bottom by the
            // navigation-bar height, keeping the other padding. The insets are returned unconsumed
            // so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
                val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val bottomNavigationBarHeight =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

                val appBarLayout: View = binding.appBar
                appBarLayout.setPadding(
                    appBarLayout.paddingLeft, statusBarHeight,
                    appBarLayout.paddingRight, appBarLayout.paddingBottom
                )

                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bottomNavigationBarHeight)
                insets
            }
        }
    }

    private fun resetStatusBar() {
        activity?.let {
            // Undoes setUpStatusBar when the view is destroyed so that other screens get the
            // default window behaviour and colour.
            WindowCompat.setDecorFitsSystemWindows(it.window, true)
            it.setStatusBarColor2(ContextCompat.getColor(it, R.color.status_bar_default))
        }
    }

    private fun setUpViewModel() {
        // Gives the view model the scrap checker and tab listener before the collectors below
        // start.
        tripViewModel.setInteractor(scrapStatusChecker, sectionTabListener)
        tripViewModel.autoRefresher.attach(viewLifecycleOwner, errorHandler)

        with(viewLifecycleOwner.lifecycleScope) {
            launch(errorHandler) {
                // distinctUntilChangedBy reacts only when the trip itself changes. Exactly one of
                // the two frames is visible: the top one with a trip, the bottom one without.
                tripViewModel.tripStateFlow.distinctUntilChangedBy { it.trip }.collectLatest { state ->
                    binding.topFrame.isVisible = state.trip != null
                    binding.bottomFrame.isVisible = state.trip == null
                }
            }
            launch(errorHandler) {
                // The map is not deduplicated, so every contentState emission whose isLoaded is
                // true applies the dialog rules and logs sign-up completion again.
                tripViewModel.contentState.map { it.isLoaded }.collectLatest { isLoaded ->
                    if (isLoaded) {
                        dialogRules?.applyRules()
                        logSignUpCompletion()
                    }
                }
            }
            launch(errorHandler) {
                tripViewModel.contentState.collectLatest { state ->
                    visibleState.value = state.isLoaded
                }
            }
            launch(errorHandler) {
                // Uses collect, not collectLatest, so every false closes the popup in order.
                tripViewModel.showTooltipFlow.collect { isVisible ->
                    if (!isVisible) {
                        dismissPopup()
                    }
                }
            }
            launch(errorHandler) {
                tripViewModel.quickMenuStateFlow.map { it.quickMenuItems.isNotEmpty() }.collectLatest { showsNudge ->
                    if (showsNudge) {
                        // Resumes the nudge after 500 ms only when the menu has items; an empty
                        // menu leaves the nudge as it is.
                        nudgeController.resumeTracking(500L)
                    }
                }
            }
        }
    }

    /**
     * Scrap changes made on other screens are passed to the view model for as long as the view
     * exists.
     */
    private fun setUpEventBus() {
        viewLifecycleOwner.lifecycleScope.launch {
            scrapLogic.scrapEvents.collect { event ->
                tripViewModel.onScrapChanged(event)
            }
        }
    }

    private fun setUpAdapter() {
        binding.feedList.adapter = horizontalAdapter
    }

    private fun setUpRecyclerView() {
        // With isolateViewTypes set to false, the child adapters share one view-type space and
        // their view holders can be reused across adapters. The same type value must therefore
        // mean the same layout in every child adapter.
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()
        // The order here is the order on screen. itemAdapter is not in this list and is added or
        // removed below depending on banner items.
        val adapter = ConcatAdapter(
            config,
            sectionTitleAdapter,
            bannerAdapter,
            noticeAdapter,
            descriptionAdapter,
            tripAdapter,
            listItemAdapter
        )

        val contentSpacing = requireContext().getDimensionPixelSize2(R.dimen.service_main_item_spacing)
        val bottomSpacing = requireContext().getDimensionPixelSize2(R.dimen.service_main_bottom_spacing)

        val recyclerView = binding.outdoorList
        // The same calculation as in onConfigurationChanged, so the first layout and later
        // rotations agree on the column count.
        val columnCount = SpanCountCalculator.calculate(requireActivity())
        val layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        itemAdapter.setSpanCount(layoutManager.spanCount)
        recyclerView.layoutManager = layoutManager
        binding.outdoorList.adapter = adapter
        binding.outdoorList.addItemDecoration(StaggeredGridSpacingDecoration(contentSpacing, bottomSpacing))

        // Logs the screen's scroll event with a name parameter through the listener.
        binding.outdoorList.addOnScrollListener(OneShotScrollListener {
            trackActionWithParam(R.string.service_main_scroll_event, FaParam("name" to "서비스메인"))
        })

        // Only NONE and MODELESS come from here; a true loading event maps to MODELESS and false
        // to NONE.
        tripViewModel.loadingEvent.observe(viewLifecycleOwner, NonNullObserver { loading ->
            onRefreshStateChanged(this, if (loading) LoadingState.MODELESS else LoadingState.NONE)
        })

        with(viewLifecycleOwner.lifecycleScope) {
            launch(errorHandler) {
                // repeatOnLifecycle stops each collector when the view drops below STARTED and
                // collects again on the next start.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    tripViewModel.activeSectionsFlow.collect {
                        bannerAdapter.submitList(it)
                    }
                }
            }
            launch(errorHandler) {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    tripViewModel.noticesFlow.collect {
                        noticeAdapter.submitList(it)
                    }
                }
            }
            launch(errorHandler) {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    tripViewModel.imageBannerItemsFlow.collect {
                        descriptionAdapter.submitList(it)
                    }
                }
            }
            launch(errorHandler) {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    tripViewModel.headerSectionsFlow.collect { items ->
                        updateSectionColumns(items, screenWidth)
                        tripAdapter.submitList(items)
                    }
                }
            }
            launch(errorHandler) {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Only the empty or non-empty state of the banner list decides whether the
                    // grid adapter is in the concat list.
                    tripViewModel.bannerItemsFlow.map { it.isNotEmpty() }.collect { isVisible ->
                        if (isVisible) {
                            // Inserted at 5, so the itinerary grid always sits after the five
                            // adapters above and before the footer rows.
                            adapter.addAdapter(5, itemAdapter)
                        } else {
                            adapter.removeAdapter(itemAdapter)
                        }
                    }
                }
            }
            launch(errorHandler) {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    tripViewModel.bannerItemsFlow.collect { items ->
                        updateItineraryColumns(items, screenWidth)
                        itemAdapter.submitList(items)
                    }
                }
            }
            launch(errorHandler) {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    tripViewModel.footerItemsFlow.collect {
                        listItemAdapter.submitList(it)
                    }
                }
            }
        }
    }

    private fun setUpTripRecyclerView() {
        with(viewLifecycleOwner.lifecycleScope) {
            launch(errorHandler) {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    tripViewModel.tripCardsFlow.collect {
                        // Feeds the snapping trip player that onViewReady listens to.
                        itineraryAdapter.submitList(it)
                    }
                }
            }
            launch(errorHandler) {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    tripViewModel.quickMenuStateFlow.collect {
                        horizontalAdapter.submitList(it.quickMenuItems)
                    }
                }
            }
            launch(errorHandler) {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Started through repeatOnLifecycle like the others, so scroll collection
                    // stops below STARTED.
                    ScrollFlowCollector(this@ServiceMainFragment).collectScroll(this)
                }
            }
        }
    }

    /**
     * Updates only itinerary cards and leaves other grid items unchanged.
     */
    private fun updateItineraryColumns(itineraries: List<ItineraryItem>, screenWidth: Int) {
        itineraries.filterIsInstance<ItineraryItem.ItineraryCard>().forEach {
            it.updateScreenWidth(screenWidth)
        }
    }

    /**
     * Only recommendation sections are resized.
     */
    private fun updateSectionColumns(sections: List<SectionUiModel2>, screenWidth: Int) {
        sections.filterIsInstance<SectionUiModel2.RecommendationsUiModel>().forEach {
            it.updateLayout(screenWidth)
        }
    }

    private fun logSignUpCompletion() {
        // Tracks completion only for a sign-up or login that just happened. Other login results
        // log nothing.
        when (launchViewModel.loginResult) {
            LoginState.SIGN_UP_JUST_NOW -> signUpFlow.trackStep(OnboardingStep.COMPLETE_SIGN_UP)
            LoginState.LOG_IN_JUST_NOW -> signUpFlow.trackStep(OnboardingStep.COMPLETE_LOGIN)
            else -> {}
        }
    }

    private fun showCoachMark() {
        // Both callbacks navigate and then log through destinationDialogListener: confirm opens
        // the create-destination screen, and cancel opens the default trip region.
        dialogHelper.show(
            parentFragmentManager,
            { onCreateDestinationConfirm(this) },
            { onCreateDestinationCancel(this) }
        )
    }

    private fun onFloatingClick(view: View) {
        // Acts only when the floating card is collapsed; tapping it when already expanded does
        // nothing.
        if (binding.motionLayout.currentState == R.id.floating_end) {
            binding.motionLayout.transitionToStart()
            eventLogger.hideSkeleton()
        }
    }

    private fun onAddTripClick(view: View) {
        if (linkNavigator.ensureLoggedIn(R.string.service_main_add_trip)) {
            showCoachMark()
        }

        // The popup is dismissed and the tap logged even when the login check fails. The logged
        // flag is true while the button is in its expanded start state.
        dismissPopup()
        eventLogger.setCollapsed(binding.motionContent.currentState == R.id.add_trip_start)
    }

    private fun animateAddTripFloating(reversed: Boolean = false) {
        // The default, non-reversed call expands the button and fades the name text in over 200
        // ms. The reversed call collapses it and fades the name out.
        if (!reversed) {
            binding.motionContent.transitionToStart()
            ViewAnimator.fadeIn(binding.nameText, 200L)
            return
        }
        binding.motionContent.transitionToEnd()
        ViewAnimator.fadeOut(binding.nameText, 200L)
    }

    private fun onLogoClick(fragment: ServiceMainFragment, view: View) {
        fragment.scrollToTop()
        fragment.eventLogger.hideProgress()
    }

    /**
     * MODAL and MODELESS are skipped while the swipe-refresh spinner is shown, so two indicators
     * never appear together. NONE always stops the spinner and hides loading.
     */
    private fun onRefreshStateChanged(fragment: ServiceMainFragment, state: LoadingState) {
        when (state) {
            LoadingState.NONE -> {
                fragment.binding.refreshLayout.isRefreshing = false
                fragment.showLoading(false)
            }

            LoadingState.MODAL -> {
                if (!fragment.binding.refreshLayout.isRefreshing) {
                    fragment.showModalLoading()
                }
            }

            LoadingState.MODELESS -> {
                if (!fragment.binding.refreshLayout.isRefreshing) {
                    fragment.showLoading(true)
                }
            }
        }
    }

    private fun onRefresh(fragment: ServiceMainFragment) {
        // Called with no showLoading argument, unlike onReload, because the pull gesture's own
        // spinner shows progress.
        fragment.tripViewModel.refresh {
            fragment.restartImpressionTracking()
        }
        fragment.eventLogger.onPullRefresh()
    }

    // Cross-fades the two header images once the app bar has scrolled past 70% of its range
    private fun onAppBarOffset(fragment: ServiceMainFragment, layout: AppBarLayout, verticalOffset: Int) {
        // Once the fragment is being removed, offset callbacks change no views.
        if (fragment.isRemoving) {
            return
        }

        val totalScrollRange = layout.totalScrollRange
        // For example, a range of 200 gives a buffer of 140. At offset -170, ratio = (170 - 140) /
        // (200 - 140) = 0.5, alpha = 127, so the alpha is 127 on moreImage and 128 on coverImage.
        // Above the buffer the cover stays fully opaque.
        val bufferHeight = (totalScrollRange * 0.7).toInt()

        if (abs(verticalOffset) < bufferHeight) {
            fragment.binding.moreImage.imageAlpha = 0
            fragment.binding.coverImage.imageAlpha = 255
            return
        }

        // coerceIn limits the ratio to 0..1. If totalScrollRange is 0, the division gives NaN,
        // which coerceIn passes through unchanged and toInt turns into 0.
        val ratio =
            ((abs(verticalOffset) - bufferHeight).toFloat() / (totalScrollRange - bufferHeight))
                .coerceIn(0f, 1f)
        timber.log.Timber.i("alpha ratio : $ratio")

        val alpha = (ratio * 255).toInt()
        fragment.binding.moreImage.imageAlpha = alpha
        fragment.binding.coverImage.imageAlpha = 255 - alpha
    }

    private fun restartImpressionTracking() {
        // Clears the recorded impressions and then refreshes, so the rows now visible count as new
        // impressions.
        impressionTracker.clearImpressions()
        impressionTracker.refresh()
    }

    private fun scrollToTop() {
        // Expands the app bar too, so the header comes back along with the first row. settleScroll
        // is then applied to the list after the smooth scroll is started.
        binding.appBar.setExpanded(true, true)
        binding.outdoorList.smoothScrollToPosition(0)
        settleScroll(binding.outdoorList)
    }

    private fun onCreateDestinationConfirm(fragment: ServiceMainFragment) {
        fragment.navigator.toCreateDestinations()
        fragment.destinationDialogListener.showManualEntry()
    }

    private fun onCreateDestinationCancel(fragment: ServiceMainFragment) {
        fragment.navigator.openTripRegionDefault()
        fragment.destinationDialogListener.showRecommendations()
    }

    companion object {
        private const val SCREEN_NAME = "ServiceMainFragment"
        /**
         * The key under which onSaveInstanceState stores launchViewModel.isStarted and onCreate
         * reads it back.
         */
        private const val KEY_HAD_APPLIED_DIALOG_RULES = "hadAppliedDialogRules"
    }
}
