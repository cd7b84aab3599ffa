/*
 * Shows a menu panel that slides in from the right edge. The panel holds a profile header,
 * reservation counts, a banner pager, an upcoming-trip carousel, a shortcut list and a history
 * list, and each tap is routed to a navigator call plus a tracking call. onPrepareView wires the
 * views, starts collecting the view model's flows and the event buses, and then asks for a
 * refresh. onStart fetches badges, the coupon count and the balance again on every start while
 * logged in. Many tap handlers go through requireLogin, which shows a referrer dialog with a
 * per-action string id instead of navigating when the user is logged out.
 */
package app.mainmenu

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.eventFlow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.viewpager2.widget.ViewPager2
import app.extension.SystemBarsMode
import app.extension.getForBackgroundLifecycle
import app.extension.dpToPxInt
import app.extension.windowWidth
import app.extension.gone
import app.binding.setVisibleOrGone
import app.extension.show
import com.bumptech.glide.Glide
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.UserHistory
import com.telretec.triple.api.model.response.UserReservationsCount
import app.animation.setTextWithFade
import app.binding.setBottomMargin
import androidx.core.content.ContextCompat as DrawableUtils
import analytics2.AnalyticsEventSender
import app.dialog.SlideDialogFragment
import app.dialog.TripDialogs
import app.view.setOnSingleClickListener
import java.util.Locale
import javax.inject.Inject
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.adapter.BaseBindingAdapter
import feed.adapter.FeedItemAdapter
import feed.adapter.FeedItemListAdapter
import feed.adapter.FeedItemAdapterPager
import app.trip.history.TripHistoryListener
import app.inventory.tracking.InventoryListener
import app.inventory.tracking.InventoryTracker
import app.logic.AnalyticsTracker
import app.logic.AnnouncementLogic
import app.logic.InventoryLogic
import app.logic.MainMenuBadgeLogic
import app.logic.NotificationLogic
import app.logic.TripLogic
import app.ui.scroll.OneShotScrollListener
import app.feature.search.InventoryUiModel
import app.feature.search.MenuItemUiModel
import app.feature.search.TripUiModel
import app.feature.search.UserHistoryItem
import app.auth.state.AuthState
import app.mainmenu2.MainMenuViewModel
import app.benefit.BenefitLogic
import app.glide.AppGlideOption as ImageOptions
import app.di2.R
import app.binding2.ProfileBinding2

import app.analytics3.CodeProvider
import app.spot.TripSection
import app.events2.EventType
import app.events2.SubjectBus
import app.extension2.safelyLaunch
import app.event3.TripEvent
import app.event3.MeEvent

/**
 * Hosted as a sliding dialog whose width leaves sideMarginPx of the window uncovered. The same
 * instance is the listener for both the history adapter and the trip carousel adapter, and it
 * supplies the analytics screen code.
 */
class MainMenuFragment : HiltFragmentInjectBase<ProfileBinding2>(), SlideDialogFragment.DialogCallbacksListener,
    TripHistoryListener, CodeProvider {

    companion object {

        fun newInstance(): MainMenuFragment {
            return MainMenuFragment()
        }

        /**
         * Does nothing when fm is null; otherwise shows a new instance under a fixed tag.
         */
        fun show(fm: FragmentManager?) {
            if (fm != null) {
                newInstance().show(fm, "MainMenuFragment")
            }
        }
    }

    override fun onTripClick(trip: Trip, position: Int) {
        navigator.toMyTrip(trip)
        tracker.onTripSelect(trip)
    }

    /**
     * Calls dismiss on mainMenuBadgeLogic after the navigation. The fragment itself stays open.
     */
    override fun onBackPressed() {
        navigator.openSettings()
        mainMenuBadgeLogic.dismiss()
        tracker.onCancelClick()
    }

    override fun onRefresh() {
        navigator.openSignUp()
        tracker.onRefreshClick()
    }

    /**
     * Uses checkLoggedIn rather than requireLogin, so a logged-out user goes straight to sign-up
     * with no referrer dialog. couponCount is the last value loaded by updateCouponCount, or 0
     * before that.
     */
    override fun onLoadMore() {
        if (checkLoggedIn()) {
            navigator.openCoupons()
            benefitLogic.markAsReadCoupon()
            tracker.onCouponView(couponCount)
        }
    }

    /**
     * When logged out, requireLogin shows the referrer dialog with this handler's string id and
     * returns false, so navigation and tracking happen only for logged-in users. The handlers
     * below repeat this pattern with their own ids.
     */
    override fun onShowAll() {
        if (requireLogin(R.string.Jd)) {
            navigator.openTripRegionDefault()
            tracker.onHomeClick()
        }
    }

    /**
     * Navigation goes purely by the resource link through navigator.resolve, and tracking uses the
     * resource type, so position plays no part.
     */
    override fun onHistoryClick(history: UserHistory, position: Int) {
        val link = history.resource.link
        navigator.resolve(link)
        tracker.onResourceTypeSelect(history.resource.type)
    }

    override fun onScrollToTop() {
        navigator.openHelpPage()
        announcementLogic.getNewAnnouncement()
        tracker.onOpenHelp()
    }

    override fun onDelete() {
        if (requireLogin(R.string.Rd)) {
            navigator.openAcceptTerms()
            tracker.onDeleteClick()
        }
    }

    /**
     * Reads the current uiState snapshot instead of running a login check. Only Success carries a
     * user, so in the NotLoggedIn, Loading or Error states the tap does nothing at all. The event
     * is logged under this screen's code.
     */
    override fun onEdit() {
        val state = viewModel.uiState.value
        if (state is AuthState.Success) {
            val user: User = state.me
            navigator.openProfileEdit(user.name, user.photo)
            analytics.logEvent(getString(code), getString(R.string.Ld))
        }
    }

    override fun onShare() {
        if (requireLogin(R.string.Ud)) {
            navigator.openReservations()
            tracker.onAddClick()
        }
    }

    override fun onClose() {
        if (requireLogin(R.string.Pd)) {
            navigator.openMileage()
            tracker.onSearchClick()
        }
    }

    fun onBalanceClick() {
        if (requireLogin(R.string.Sd)) {
            navigator.openCashRewards()
            tracker.onFilterClick()
        }
    }

    override fun onEmptyAction() {
        if (requireLogin(R.string.Wd)) {
            navigator.openFavorites()
            tracker.onSortClick()
        }
    }

    override fun onSelectAll() {
        if (requireLogin(R.string.Qd)) {
            navigator.openPurchases()
            tracker.onShareClick()
        }
    }

    /**
     * Runs on every start, not only when the view is first created, so these values are fetched
     * again each time the dialog starts. Subscribed users get the NolPoint balance and others get
     * the cash balance. Logged-out users skip all of these queries, but the banner advance runs
     * either way.
     */
    override fun onStart() {
        super.onStart()

        if (viewModel.isLoggedIn()) {
            updateNotificationBadge()
            updateAnnouncementBadge()
            updateCsNotificationBadge()
            updateCouponCount()

            if (viewModel.isSubscribed()) {
                updateNolPointBalance()
            } else {
                updateTripleCashBalance()
            }
        }

        scrollToNextBanner()
    }

    /**
     * Last coupon count stored by updateCouponCount. It stays 0 before the first load and when
     * logged out.
     */
    private var couponCount = 0

    @Inject
    lateinit var notificationLogic: NotificationLogic

    @Inject
    lateinit var announcementLogic: AnnouncementLogic

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var inventoryLogic: InventoryLogic

    @Inject
    lateinit var benefitLogic: BenefitLogic

    @Inject
    lateinit var tripLogic: TripLogic

    @Inject
    lateinit var mainMenuBadgeLogic: MainMenuBadgeLogic

    /**
     * A getter evaluated on each access, so contentAnimation, although declared below, is already
     * initialized when it is read.
     */
    override val navigationBarMode: SystemBarsMode get() = contentAnimation

    private val contentAnimation = SystemBarsMode.DEFAULT

    private val viewModel: MainMenuViewModel by viewModels()

    /**
     * updateMenuList appends to this list and nothing clears it, so each setUpMenuList call adds
     * four more entries.
     */
    private val menuItems = ArrayList<MenuItemUiModel>()

    /**
     * Lazy because analytics is a lateinit injected field. Building the tracker during
     * construction would read it before injection.
     */
    private val tracker2 by lazy { InventoryTracker(AnalyticsEventSender(analytics, code)) }

    /**
     * Every access returns the same lazy InventoryTracker, exposed as an InventoryListener.
     */
    private val tracker: InventoryListener get() = tracker2

    /**
     * setUpTripCarousel uses this to snap pages and, in its scroll listener, to find the centred
     * trip.
     */
    private val snapHelper = LinearSnapHelper()

    private val bannerAdapter by lazy {
        // A banner tap resolves the inventory target through the navigator and then reports the
        // tapped item.
        FeedItemListAdapter { item ->
            navigator.resolve(item.inventory.target)
            tracker.onItemClick(item.inventory)
        }
    }

    /**
     * Receives this fragment as its listener, so history taps arrive in onHistoryClick.
     */
    private val historyAdapter = FeedItemAdapter(this)

    // Horizontal space left uncovered by the sliding menu
    private val sideMarginPx by lazy {
        // Lazy because resources can only be read once the fragment is attached.
        resources.getDimensionPixelSize(R.dimen.M0)
    }
    /**
     * Page index that scrollToNextBanner sets just before its own move, or -1. onPageSelected
     * compares against it to separate that move from a user swipe. It stays set until some other
     * page is selected.
     */
    private var bannerPosition = -1

    // The first page selection comes from the initial layout, not from the user
    private var isFirstPageSelection = true

    /**
     * The view is not attached to the parent here; the base class places it.
     */
    override fun createBinding(parent: ViewGroup?): ProfileBinding2 {
        return ProfileBinding2.inflate(layoutInflater, parent, false)
    }

    private fun setScroll() {}

    /**
     * Wraps around with modulo: with 3 pages and currentItem 2, the next page is (2 + 1) % 3 = 0.
     * The target is stored in bannerPosition before setCurrentItem, and smoothScroll false jumps
     * without animation. Nothing happens while no banners are loaded yet.
     */
    private fun scrollToNextBanner() {
        val pageSize = bannerAdapter.itemCount
        if (pageSize > 0) {
            val pager = binding.pager
            val nextItem = (pager.currentItem + 1) % pageSize
            bannerPosition = nextItem
            pager.setCurrentItem(nextItem, false)
            bannerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Unlike requireLogin, a logged-out user is sent straight to sign-up without the referrer
     * dialog.
     */
    private fun checkLoggedIn(): Boolean {
        if (viewModel.isLoggedIn()) {
            return true
        } else {
            navigator.openSignUp()
            return false
        }
    }

    /**
     * eventAction is a string resource id. It goes only to the referrer dialog, which is shown
     * when the user is logged out.
     */
    private fun requireLogin(eventAction: Int): Boolean {
        if (viewModel.isLoggedIn()) {
            return true
        } else {
            trackLoginEvent(eventAction)
            return false
        }
    }

    /**
     * Shows the referrer dialog and forwards the navigator, analytics, the screen code and the
     * action id.
     */
    private fun trackLoginEvent(eventAction: Int) {
        TripDialogs.showReferrerDialog(
            requireContext(),
            navigator,
            analytics,
            code,
            eventAction
        )
    }

    /**
     * Reverses bindProfile's visibility choices and clears the mileage and reservation texts. The
     * footer becomes INVISIBLE rather than GONE, so it keeps its layout space.
     */
    private fun showLoggedOutProfile() {
        binding.nameText.visibility = View.GONE
        binding.ratingText.visibility = View.GONE

        binding.footerContainer.visibility = View.INVISIBLE
        binding.titleText.visibility = View.VISIBLE
        binding.followerCountText.visibility = View.VISIBLE

        binding.dateText.visibility = View.GONE
        binding.priceText.setText("")
        binding.arrowImage.visibility = View.GONE
        binding.countText.setText("")

        binding.headerContainer.visibility = View.GONE
        binding.tabContainer.visibility = View.GONE
    }

    /**
     * Fetches upcoming trips again for every trip event except JOINED. The flow first passes
     * through getForBackgroundLifecycle with the view lifecycle's events, and the coroutine ends
     * with the view's lifecycle.
     */
    private fun setBackgroundEventBus() {
        viewLifecycleOwner.lifecycleScope.launch {
            tripLogic.eventFlow
                .getForBackgroundLifecycle(viewLifecycleOwner.lifecycle.eventFlow)
                .filter { it.kind != TripEvent.Kind.JOINED }
                .collect { viewModel.fetchUpcomingTrips() }
        }
    }

    /**
     * Profile events whose value is not a Me are ignored.
     */
    private fun setUpEventBus() {
        SubjectBus.observe<MeEvent>(EventType.PROFILE, viewLifecycleOwner) { event ->
            (event.value as? Me)?.let { me ->
                viewModel.updateUser(me)
            }
        }

        // Runs on the fragment's lifecycleScope, while the other collectors use the view's scope.
        // It updates the title of the first trip in the carousel with a matching id in place; when
        // no trip matches, nothing changes.
        lifecycleScope.safelyLaunch {
            tripLogic.tripTitleFlow.collect { update ->
                listAdapter.currentList
                    .firstOrNull { it.trip.id == update.tripId }
                    ?.updateTitle(update.tripTitle)
            }
        }

        setBackgroundEventBus()
    }

    /**
     * Loads the photo as a circle with a placeholder and cross-fade. The level text shows only
     * when mileageLevel is above 0. arrowImage is touched only when a badge URL exists.
     * nolConnected chooses between showing tabContainer and showing headerContainer, and the other
     * one is hidden.
     */
    private fun bindProfile(me: Me) {
        binding.profileImage.visibility = View.VISIBLE

        Glide.with(this)
            .load(me.photo)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.B3)
            .circleCrop()
            .into(binding.profileImage)

        binding.nameText.setTextWithFade(me.name)
        binding.nameText.visibility = View.VISIBLE
        binding.ratingText.visibility = View.VISIBLE

        binding.titleText.visibility = View.GONE
        binding.followerCountText.visibility = View.GONE

        if (me.mileageLevel > 0) {
            binding.dateText.setText(getString(R.string.Kx, me.mileageLevel))
            binding.dateText.visibility = View.VISIBLE
        } else {
            binding.dateText.visibility = View.GONE
        }

        binding.priceText.setText(getString(R.string.Lx, me.mileagePoint))
        binding.footerContainer.visibility = View.VISIBLE

        if (me.mileageBadgeUrl != null) {
            binding.arrowImage.visibility = View.VISIBLE
            Glide.with(this)
                .load(me.mileageBadgeUrl)
                .apply(ImageOptions.badgeOptions())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.arrowImage)
        }

        if (me.nolConnected) {
            binding.tabContainer.show()
            binding.headerContainer.gone()
        } else {
            binding.tabContainer.gone()
            binding.headerContainer.show()
        }
    }

    private fun setUpHistoryList() {
        binding.contentRecycler.adapter = historyAdapter

        // The listener gets 250 dp converted to pixels and 0, and its callback reports through the
        // tracker.
        binding.contentRecycler.addOnScrollListener(
            OneShotScrollListener(250.dpToPxInt(), 0) { tracker.onCloseHelp() }
        )
    }

    /**
     * Three of the four entries go through openTab. The second entry does its own requireLogin
     * check with a separate string id.
     */
    private fun setUpMenuList() {
        menuItems.addAll(
            arrayOf(
                MenuItemUiModel.MenuItemOne { openTab(TripSection.TRIP) },
                MenuItemUiModel.MenuItemTwo {
                    if (requireLogin(R.string.Nd)) {
                        navigator.openWholeScrap()
                        tracker.onSettingsClick()
                    }
                },
                MenuItemUiModel.MenuItemThree { openTab(TripSection.REVIEW) },
                MenuItemUiModel.MenuItemFour { openTab(TripSection.ITINERARY) }
            )
        )

        val adapter = object : BaseBindingAdapter<MenuItemUiModel>() {
            override fun getLayoutRes(viewType: Int): Int = app.di2.ResourceIdTable.resourceIdLowerM3

            override fun bindItem(binding: ViewDataBinding, viewType: Int, item: MenuItemUiModel) {
                // Binding variable id 49 receives each menu item.
                binding.setVariable(49, item)
            }
        }
        adapter.replaceAll(menuItems)

        binding.reviewRecycler.adapter = adapter
    }

    /**
     * Maps each section to a string id. That id is both the action passed to the login dialog and
     * the analytics label. As the when has no else branch, any new TripSection value must get a
     * branch here.
     */
    fun openTab(tabType: TripSection) {
        val destinationId = when (tabType) {
            TripSection.TRIP -> R.string.Od
            TripSection.REVIEW -> R.string.Md
            TripSection.ITINERARY -> R.string.Kd
        }

        if (requireLogin(destinationId)) {
            navigator.toMy(tabType)
            analytics.logEvent(getString(code), getString(destinationId))
        }
    }

    private fun setUpBanner() {
        binding.pager.adapter = bannerAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The first callback comes from the initial layout, and updateInventory already
            // reports page 0. After that, a page other than bannerPosition counts as a user swipe:
            // the banner id is stored, an edit is reported, and bannerPosition is reset to -1.
            // onItemRemove is reported for every selection after the first, including the
            // programmatic move from scrollToNextBanner.
            override fun onPageSelected(position: Int) {
                if (isFirstPageSelection) {
                    isFirstPageSelection = false
                    return
                }
                val item = bannerAdapter.currentList.getOrNull(position) ?: return
                if (bannerPosition != position) {
                    inventoryLogic.setMenuBannerId(item.inventory.longId)
                    tracker.onItemEdit(item.inventory)
                    bannerPosition = -1
                }
                tracker.onItemRemove(item.inventory)
            }
        })
    }

    /**
     * The cast requires the layout to give photoRecycler a LinearLayoutManager.
     */
    private fun setUpTripCarousel() {
        binding.photoRecycler.adapter = listAdapter
        snapHelper.attachToRecyclerView(binding.photoRecycler)

        // Captured by the listener. It starts at 0, which is the first trip.
        var tripPosition = 0
        val layoutManager = binding.photoRecycler.layoutManager as LinearLayoutManager
        binding.photoRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // onScrolled fires many times per swipe. Tracking happens only when the snapped
            // position changes: swiping from trip 0 to trip 1 reports once, when the snap view
            // becomes position 1. The listener returns early while findSnapView finds no view.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val snappedView = snapHelper.findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(snappedView)

                if (tripPosition != position) {
                    tracker.onNotifyClick()
                    tracker.onMoreClick()
                    tripPosition = position
                }
            }
        })
    }

    /**
     * Every flow drops consecutive equal values, and collectLatest cancels handling of an older
     * value when a newer one arrives. errorHandler is passed as the coroutine context, so
     * exceptions thrown in these collectors go to it. Loading state leaves the header as it was.
     */
    private fun setUpViewModel() {
        viewModel.errorEvent.observe(viewLifecycleOwner, errorHandler)
        viewModel.loadingEvent.observe(viewLifecycleOwner) { showLoadingView(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest { state ->
                    when (state) {
                        is AuthState.NotLoggedIn -> showLoggedOutProfile()
                        is AuthState.Success -> bindProfile(state.me)
                        is AuthState.Error -> errorHandler.invoke(state.e)
                        is AuthState.Loading -> {
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
            viewModel.upcomingTrips
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest {
                    updateTripList(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
            viewModel.inventoryItems
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest {
                    updateInventory(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
            viewModel.reservationCount
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest {
                    updateReservationsCount(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
            viewModel.histories
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest {
                    updateHistory(it)
                }
        }
    }

    /**
     * The list is submitted even when empty, so old trips are cleared before the carousel is
     * hidden. A visible, non-empty list is reported each time it arrives.
     */
    private fun updateTripList(data: List<TripUiModel>) {
        listAdapter.submitList(data)

        if (data.isEmpty()) {
            binding.photoRecycler.visibility = View.GONE
            return
        }

        binding.photoRecycler.visibility = View.VISIBLE
        tracker.onMoreClick()
    }

    /**
     * The count is reported only for a non-empty list.
     */
    private fun updateHistory(list: List<UserHistoryItem>) {
        historyAdapter.submitList(list)

        if (list.isEmpty()) {
            binding.leftFrame.visibility = View.GONE
        } else {
            binding.leftFrame.visibility = View.VISIBLE
            tracker.onCountChange(list.size)
        }
    }

    /**
     * When no count is positive, the method returns early and the previous text stays. Example:
     * flights 2, hotels 0 and tna 1 build the c0 label then " 2", the separator " · ", and the P0
     * label then " 1". Only " 2" and " 1", each with its leading space, get the colour span. A
     * separator is added only after an earlier segment. SpannedString stores an immutable copy.
     */
    private fun updateReservationsCount(counts: UserReservationsCount) {
        val flightNum = counts.flights
        val hotelNum = counts.hotels
        val tnaNum = counts.tna
        if (flightNum <= 0 && hotelNum <= 0 && tnaNum <= 0) return

        val countColor = DrawableUtils.getColor(requireContext(), R.color.p)

        val text = binding.countText
        text.text = SpannedString(
            SpannableStringBuilder().apply {
                if (flightNum > 0) {
                    append(getString(R.string.c0))
                    val start = length
                    append(" $flightNum")
                    setSpan(
                        ForegroundColorSpan(countColor),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                if (hotelNum > 0) {
                    if (length > 0) append(" · ")
                    append(getString(R.string.d0))
                    val start = length
                    append(" $hotelNum")
                    setSpan(
                        ForegroundColorSpan(countColor),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                if (tnaNum > 0) {
                    if (length > 0) append(" · ")
                    append(getString(R.string.P0))
                    val start = length
                    append(" $tnaNum")
                    setSpan(
                        ForegroundColorSpan(countColor),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        )
        tracker.onDoneClick()
    }

    /**
     * An empty list is ignored, so the old banners remain. The first item is stored and reported
     * because the initial page selection callback is skipped.
     */
    private fun updateInventory(list: List<InventoryItem>) {
        if (list.isNotEmpty()) {
            bannerAdapter.submitList(list.map { InventoryUiModel(it) })
            inventoryLogic.setMenuBannerId(list[0].longId)
            tracker.onItemRemove(list[0])
        }
    }

    /**
     * String resource id of this screen. Analytics calls read it through getString(code).
     */
    override val code: Int
        get() = R.string.ar

    /**
     * Applies only on API 35 and above. There the status-bar top inset becomes padding on
     * coordinatorRoot and the navigation-bar bottom inset becomes the root view's bottom margin.
     * The insets are returned unconsumed.
     */
    private fun setUpEdgeToEdge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

                binding.coordinatorRoot.updatePadding(top = topInset)
                requireView().setBottomMargin(bottomInset.toFloat())

                insets
            }
        }
    }

    /**
     * These update methods launch on the view's lifecycle scope, so they are cancelled when the
     * view is destroyed.
     */
    private fun updateAnnouncementBadge() {
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            binding.iconImage.setVisibleOrGone(announcementLogic.hasAnnouncement())
        }
    }

    private fun updateCsNotificationBadge() {
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            val hasNewCsNotification = notificationLogic.hasNewCsNotification()
            binding.thumbnailImage.setVisibleOrGone(hasNewCsNotification)
        }
    }

    /**
     * A count of 0 shows empty text rather than "0". The badge follows the response flag on its
     * own, independent of the count.
     */
    private fun updateCouponCount() {
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            val response = benefitLogic.getMyCouponsOverview()
            couponCount = response.count
            binding.shareCountText.text = if (couponCount > 0) couponCount.toString() else ""
            binding.badgeText.setVisibleOrGone(response.badge)
        }
    }

    /**
     * "%,d" groups digits by the default locale, so in an English locale 12345 becomes "12,345". A
     * null balance clears nicknameText. The cash balance goes to scoreText instead.
     */
    private fun updateNolPointBalance() {
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            val balance = benefitLogic.getNolPointBalance()
            binding.nicknameText.text =
                if (balance != null) String.format(Locale.getDefault(), "%,d", balance.balanceAmount) else null
        }
    }

    private fun updateNotificationBadge() {
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            binding.verifiedIcon.setVisibleOrGone(notificationLogic.hasNewNotification())
        }
    }

    private fun updateTripleCashBalance() {
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            val response = benefitLogic.getTripleCash()
            binding.scoreText.text = String.format(Locale.getDefault(), "%,d", response.balance)
        }
    }

    override fun onRetry() {
        viewModel.refresh()
    }

    override fun onBindComplete() {
        // The single-click listener closes this dialog.
        binding.likeButton.setOnSingleClickListener { dismiss() }
    }

    /**
     * Binding variable ids 31 and 101 receive this fragment and the view model. The adapters and
     * collectors are all set up before refresh runs.
     */
    override fun onPrepareView() {
        binding.setVariable(31, this)
        binding.setVariable(101, viewModel)
        setUpEdgeToEdge()
        setUpTripCarousel()
        setUpMenuList()
        setUpBanner()
        setUpHistoryList()
        setUpViewModel()
        setUpEventBus()
        viewModel.refresh()
        setScroll()
    }

    /**
     * Together with the theme and width below, this makes the dialog slide in from the right.
     */
    override fun getEdge(): SlideDialogFragment.Edge = SlideDialogFragment.Edge.RIGHT

    override fun getTheme(): Int = R.style.MainMenuDialog

    /**
     * The window width minus the side margin, clamped at 0. With a 1080 px window and a 144 px
     * margin the width is 936; a window narrower than the margin gives 0.
     */
    override fun getDialogWidth(): Int {
        return (requireActivity().windowWidth() - sideMarginPx).coerceAtLeast(0)
    }

    /**
     * Although declared last, it is initialized during construction, before any method here runs.
     * setUpTripCarousel, updateTripList and the trip-title collector all use it.
     */
    private val listAdapter = FeedItemAdapterPager(this)
}
