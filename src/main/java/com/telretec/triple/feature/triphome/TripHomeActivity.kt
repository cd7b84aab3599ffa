/*
 * Shows a trip or destination home screen: a header with a cover image or video, and a draggable
 * bottom sheet whose list holds either paged region cards or a paged trip feed. readIntentExtras
 * resolves the trip id, target role and card parameters. onPreViewSetup then wires the views,
 * view-model observers and event buses, and finally calls loadTripAndDestination, which pushes a
 * trip and a start destination into the view model. Observers of those two values choose the list:
 * a change of trip id starts feed paging, and a trip–destination pair with NO_TRIP status or
 * forced card mode starts card paging. Both paging paths replace the same pagingJob and cancel
 * cardScope's children on each page. The sheet's state drives video playback, LNB visibility and
 * the dialog rules.
 */
package com.telretec.triple.feature.triphome

import app.logic.AnalyticsTracker
import analytics.AnalyticsHost
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import card.FenvoRiaContext
import card.TripLinkRouter
import card.CardAdapter
import app.fenvoria.FenvoRiaDataSource
import app.fenvoria.FenvoRiaRepository
import app.fenvoria.FenvoRiaParam
import app.view.setOnSingleClickListener
import app.spot.TripSection
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telretec.triple.api.model.ToolType
import com.telretec.triple.api.model.request.CustomPoi
import com.telretec.triple.api.model.response.ItineraryId
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.RegisteredItinerary
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.card.FenvoRia
import com.telretec.triple.api.model.response.isMultiRegion
import app.events2.SubjectBus
import app.events2.EventType
import app.event3.MeEvent
import app.event3.TripEvent
import com.telretec.triple.util.PopupHelper
import com.telretec.triple.util.ScreenUtil
import com.telretec.triple.view.BaseActivity
import com.telretec.triple.view.ScreenType as MapCategory
import com.telretec.triple.view.widget.LockableBottomSheetBehavior
import app.extension2.safelyLaunch
import app.binding2.VideoHeaderBinding
import app.binding2.TripHomeBinding2
import app.event.ConnectivityMonitor
import app.event.GenericEventBus
import exception.DeepLinkException
import exception.InvalidIntentException
import ext.ScreenTransition
import app.extension.combine
import app.extension.dpToPx
import app.extension.dpToPxInt
import androidx.core.content.ContextCompat
import app.extension.windowHeight
import ext.observeNavigationBarHeight
import app.extension.setVisible
import app.extension.takeThenSwitch
import app.feed2.FeedGridAdapter
import app.feed2.FeedBundleAdapter
import app.feed2.FeedHandler
import app.feed2.FeedImageAdapter
import app.feed2.FeedPagingSource
import feed.item.BundleSingleItemUiModel
import feed.item.FeedImageUiModel
import feed.item.FeedItem
import app.lnb2.LnbActivityHost
import app.lnb2.LnbState
import app.userhistory.UserHistoryLogic
import app.impression.ImpressionTracker
import app.ext.getBoolean
import app.ext.getStringOrNull
import java.net.ConnectException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logic.DestinationLogic
import app.logic.InventoryLogic
import app.logic.LocationLogic
import app.logic.MainMenuBadgeLogic
import app.logic.TooltipLogic
import app.logic.ScrapLogic
import app.logic.TripLogic
import app.logic.TripDestinationHistoryLogic
import app.logic.UserLogic
import app.mainmenu.MainMenuFragment
import app.map.TripLocationRequest as MapParams
import app.dialog.NoOpDialogListener
import app.model.SelectableItem
import app.helper.Navigator
import app.dialog.TripJoinedDialogFragment
import permission.PermitLauncher
import capture.ScrollHelper
import app.impression.ImpressionListener
import app.syvonia.FenvoRiaFactory
import fenvoria.FenvoRiaItem
import app.syvonia.FenvoRiaScrapJalteno
import res.R
import app.ui.scroll.OneShotScrollListener
import timber.log.Timber
import app.config.Destination
import app.config.DestinationId
import app.config.DestinationKind
import app.config.TripGeotag
import app.config.TripNavigationState
import app.config.TripNavigating as TripNavigationStateProvider
import app.config.getDestinationId
import app.config.toDestinationId
import app.feed.domain.GetAdBannerUseCase
import app.feed.domain.GetAdFeedUseCase
import app.feed.domain.GetFeedUseCase as GetFeedsUseCase
import app.persistence.UserActionRepository

/**
 * Passes itself to feedAdapter as the FeedHandler for feed clicks, and to impressionTracker as the
 * ImpressionListener that receives each impressed position.
 */
class TripHomeActivity
    : TripHomeBaseActivity<VideoHeaderBinding>(),
        AnalyticsHost,
        ImpressionListener,
        LnbActivityHost,
        TripNavigationStateProvider,
        FeedHandler
{
    companion object

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var tripLogic: TripLogic

    @Inject
    lateinit var tripDestinationHistoryLogic: TripDestinationHistoryLogic

    @Inject
    lateinit var userActionRepository: UserActionRepository

    @Inject
    lateinit var mainMenuBadgeLogic: MainMenuBadgeLogic

    @Inject
    lateinit var userHistoryLogic: UserHistoryLogic

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var scrapLogic: ScrapLogic

    @Inject
    lateinit var fenvoRiaCreatorFactory: FenvoRiaFactory.Factory

    @Inject
    lateinit var fenvoRiaRepository: FenvoRiaRepository

    // Shared pool of card views; onDestroy clears it when the screen goes away.
    @Inject
    lateinit var fenvoRiaRecycledViewPool: RecyclerView.RecycledViewPool

    // Receives each tab click together with the current destination and trip values, which may
    // still be null.
    @Inject
    lateinit var tabHandler: TripHomeActionHandler

    // Each emission on this bus reloads the trip and destination through loadTripAndDestination.
    @Inject
    lateinit var keyValueEventBus: GenericEventBus

    // Used once, when dialogRules is first read, so the rules keep the values captured at that
    // moment.
    @Inject
    lateinit var dialogRulesFactory: TripHomeRulesFactory

    @Inject
    lateinit var getFeedsUseCase: GetFeedsUseCase

    @Inject
    lateinit var getAdBannerUseCase: GetAdBannerUseCase

    @Inject
    lateinit var getAdFeedUseCase: GetAdFeedUseCase

    @Inject
    lateinit var inventoryLogic: InventoryLogic

    @Inject
    lateinit var permitLauncher: PermitLauncher

    // Read before a geotag's destination is fetched; when offline the load fails at once with
    // ConnectException.
    @Inject
    lateinit var connectivityEvent: ConnectivityMonitor

    // Set from the intent, restored from saved state, then overwritten by the id of every trip the
    // view model emits. onLoggedOut clears it for ids that are not actual trips.
    var tripId: String? = null
        private set

    // When true, the first trip emission shows the joined dialog and resets it to false, so the
    // dialog appears only once; it survives recreation through the saved state.
    private var tripJoined = false

    // When true, the sheet opens expanded in onPreViewSetup and the dialog rules run on the trip
    // observer. readIntentExtras overwrites this default with the intent value and forces it to
    // true in some cases.
    private var skipRegionMovie = true

    // Copied from the intent and handed to the dialog rules only when those rules are first
    // created.
    private var checkEvent = false

    // Card role sent with the first card request. setCardListPaging clears it afterwards, so later
    // card loads send null.
    private var target: String? = null

    val screenTransition: ScreenTransition = ScreenTransition.DEFAULT

    // Paged region-card list; listController wraps it into the sheet's concatAdapter.
    private val fenvoRiaAdapter = CardAdapter()

    // Paged trip-feed list; its item callbacks arrive at the FeedHandler overrides below.
    val feedAdapter = FeedGridAdapter(this)

    // Lazy because it needs the inflated binding's recycler view. It switches the concatAdapter
    // between the card list and the feed list.
    internal val listController: TripHomePagingLogic by lazy {
        TripHomePagingControllerImpl(binding.bottomSheet.recyclerView, concatAdapter, FenvoRiaWrapper(fenvoRiaAdapter), TripFeedWrapper(feedAdapter))
    }

    private val preferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }

    private var isExtended = false

    private var destinationInfo: DestinationId? = null

    private var cardParams: Map<String, String>? = null

    private var tripStatus: Trip.TripStatus? = null

    // Geotags of the trip as first loaded, to detect unsaved changes on leaving
    private var geotags: List<NamedGeotag> = emptyList()

    // The first callback handles a category tab. The second opens the geotag selector and ignores
    // its argument.
    private val tabAdapter by lazy {
        TripHomeTabAdapter(
            { tab ->
                tabHandler.onTabClicked(viewModel.destination.value, viewModel.trip.value, tab)
                logger.onTabClicked(viewModel.destination.value, tab)
            },
            { _ ->
                val geotagItems = TripGeotag.buildTripGeotags(viewModel.trip.value)
                // A trip with no geotags gives an empty list, so the click does nothing and
                // nothing is logged.
                if (geotagItems.isNotEmpty()) {
                    showGeotagSelectDialog(geotagItems)
                    logger.logGeotagSelectorClick()
                }
            }
        )
    }

    // Set as the sheet recycler's adapter in onPreViewSetup; listController decides which child
    // adapters it holds.
    private val concatAdapter = ConcatAdapter()

    internal val loadingAdapter = TripHomeCardAdapter()

    // The cast throws ClassCastException unless the sheet's layout declares a
    // LockableBottomSheetBehavior.
    private val bottomSheetBehavior: LockableBottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.bottomSheet.root) as LockableBottomSheetBehavior<View>
    }

    // Assigned only in setCardListPaging, so it must not be read before card paging has started.
    private lateinit var cardLinkResolver: TripLinkRouter

    private val bottomSheetHelper by lazy { AppBarOffsetListener(binding, bottomSheetBehavior) }

    // screenWidthDp, orientation and inMultiWindowMode are snapshots taken in onCreate.
    // onConfigurationChanged compares against them and then updates them.
    private var screenWidthDp = 0

    private var orientation = 0

    private var inMultiWindowMode = false

    val viewModel: TripHomeViewModel by viewModels()

    private val logger: TripHomeListener by lazy { TripHomeEventLoggerImpl(eventLogger, inventoryLogic) }

    // Distance from below the status bar to the bottom of the window. For example, a 2400 px
    // window with an 80 px status bar gives 2320, which is used to shift header touches and to
    // drive the header parallax.
    private val sheetTopOffset: Int by lazy { windowHeight() - ScreenUtil.statusBarHeight(this) }

    // Starts at the measured navigation bar height; the observer registered in onCreate keeps it
    // current, and the binding reads it.
    private val navigationBarHeight by lazy { ObservableField(ScreenUtil.navigationBarHeight(this)) }

    private val tripDialogLauncher by lazy { TripDialogLauncher(this, tripLogic) }

    // Created on first access with that moment's destinationId, trip value and checkEvent. Later
    // trips or destinations do not rebuild it.
    private val dialogRules by lazy {
        dialogRulesFactory.createRules(
            permitLauncher,
            destinationId,
            eventLogger,
            binding.mapButton,
            viewModel.trip.value,
            checkEvent
        )
    }

    // Watches the sheet's recycler and reports each visible position to onItemImpressed.
    private val impressionTracker by lazy { ImpressionTracker(binding.bottomSheet.recyclerView, this) }

    private val headerController by lazy { FenvoRiaView(this, binding) }

    // Starts as an empty Job so the first paging setup can cancel it safely. Each paging setup
    // cancels the previous collector before it stores the new one.
    private var pagingJob: Job = Job()

    // A SupervisorJob, so one failing card coroutine does not cancel its siblings. The empty
    // exception handler on cardScope drops such failures.
    private val cardJob = SupervisorJob()

    // Scope handed to the region cards; its children are cancelled whenever new card data arrives
    private val cardScope = CoroutineScope(
        Dispatchers.Main.immediate + cardJob + CoroutineExceptionHandler { _, _ -> }
    )

    // Prefers the destination the view model holds. Before one is loaded, it falls back to the id
    // carried in the intent.
    val destinationId: DestinationId?
        get() = viewModel.destination.value?.toDestinationId() ?: intent.getDestinationId()

    // Only the card-list items that are FenvoRiaItem, taken from the adapter's current snapshot;
    // other rows are skipped.
    private val fenvoRiaItems: List<FenvoRiaItem>
        get() = fenvoRiaAdapter.snapshot().filterIsInstance<FenvoRiaItem>()

    // The loaded scrap cards, whose counts follow scrap changes.
    internal val scrapInducements: List<FenvoRiaScrapJalteno>
        get() = fenvoRiaAdapter.snapshot().filterIsInstance<FenvoRiaScrapJalteno>()

    // Returns -1 when no loaded item has that id. A null id matches the first item whose id is
    // null.
    private fun findFeedIndex(feedId: String?): Int {
        return feedAdapter.snapshot().indexOfFirst { it?.id == feedId }
    }

    // Debug preference that keeps the card list even for trips that would otherwise show the feed.
    private fun isCardModeForced(): Boolean {
        return preferences.getBoolean(getString(R.string.pref_key_force_region_card), false)
    }

    // isExtended is read from the saved state before super.onCreate, earlier than
    // onRestoreInstanceState, which reads it again together with tripId and tripJoined.
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            isExtended = savedInstanceState.getBoolean("isExtended")
        }
        super.onCreate(savedInstanceState)
        observeNavigationBarHeight(true) { height -> navigationBarHeight.set(height) }
        screenWidthDp = resources.configuration.screenWidthDp
        orientation = resources.configuration.orientation
        inMultiWindowMode = isInMultiWindowMode
        // The load-state collectors for both adapters start here, after super.onCreate, and live
        // for the whole activity lifecycle.
        setUpCardLoadState()
        setUpFeedLoadState()
    }

    override fun onDestroy() {
        // headerController is lazy and reads the binding, so the video is released only when the
        // binding exists.
        if (isBindingInitialized) {
            headerController.releaseVideo()
        }
        fenvoRiaRecycledViewPool.clear()
        // Stops every coroutine started by the region cards. cardJob is not reused afterwards.
        cardScope.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The cover video never plays while the screen is paused.
        headerController.togglePlayback(false)
    }

    override fun onResume() {
        super.onResume()
        // Resumes video only with the sheet collapsed, matching SheetCallback, which pauses it
        // when expanded.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            headerController.togglePlayback(true)
        }
        updateMainMenuBadge()
        // Forgets earlier impressions and rescans, so items still on screen after returning are
        // counted again.
        impressionTracker.clearImpressions()
        impressionTracker.refresh()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isExtended = savedInstanceState.getBoolean("isExtended")
        tripId = savedInstanceState.getString("tripId")
        tripJoined = savedInstanceState.getBoolean("tripJoined")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isExtended", isExtended)
        outState.putString("tripId", tripId)
        outState.putBoolean("tripJoined", tripJoined)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only an actual width change is pushed to the list controller.
        if (screenWidthDp != newConfig.screenWidthDp) {
            listController.setScreenWidthDp(newConfig.screenWidthDp)
        }
        // The navigation bar height is rebound to the binding only when orientation or
        // multi-window mode changed.
        if (orientation != newConfig.orientation || inMultiWindowMode != isInMultiWindowMode) {
            binding.setVariable(84, navigationBarHeight)
        }
        screenWidthDp = newConfig.screenWidthDp
        orientation = newConfig.orientation
        inMultiWindowMode = isInMultiWindowMode
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and results without data are ignored for every request code.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                // Opens review writing for the returned POI. Only the picked media that are
                // Attachment instances are passed on; with no picker result, null is passed.
                108 -> {
                    if (data.hasExtra("poi")) {
                        val poi = data.getSerializableExtra("poi") as POI
                        val mediaList = data.getParcelableArrayListExtra<Parcelable>("MediaPickerResult")
                        navigator.openReviewWrite(poi, mediaList?.filterIsInstanceTo(ArrayList<app.attachment2.Attachment>()))
                    }
                }
                // Either value may be null when it is missing or of another type; both are handed
                // to addLodging as they are.
                109 -> {
                    val poi = data.getSerializableExtra("poi") as? POI
                    val customPoi = data.getSerializableExtra("searchResultCustomPoi") as? CustomPoi

                    viewModel.addLodging(poi, customPoi)
                }
                // Only an ADDED result replaces the trip in the view model and then navigates with
                // it; other kinds do nothing.
                121 -> {
                    val type = data.getSerializableExtra("type") as TripEvent.Kind

                    if (type == TripEvent.Kind.ADDED) {
                        val trip = data.getSerializableExtra("trip") as Trip
                        viewModel.setTrip(trip)
                        navigator.toTalveVex(trip, destinationId)
                    }
                }
                // Both request codes share this branch; a missing itinerary opens nothing.
                213, 215 -> {
                    val registeredItinerary = data.getSerializableExtra("registeredItinerary") as? RegisteredItinerary
                    if (registeredItinerary != null) {
                        navigator.toItineraryDetail(registeredItinerary.itineraryId)
                    }
                }
            }
        }
    }

    override fun handleIntent(intent: Intent) {
        // A new intent for another trip restarts the screen with that intent. The same id,
        // including null for both, leaves the screen as it is.
        if (intent.getStringOrNull("tripId") != tripId) {
            finish()
            startActivity(intent)
        }
    }

    override fun readIntentExtras(intent: Intent) {
        tripId = intent.getStringOrNull("tripId")
        // destinationId reads the view model first, which is normally empty here, so in practice
        // this checks the intent. The deep-link flag only chooses which exception type is thrown.
        if (destinationId == null && tripId == null) {
            if (intent.getStringExtra("started_by_deep_link") == "true") {
                throw DeepLinkException("destinationId and tripId are both null")
            }
            throw InvalidIntentException("destinationId and tripId are both null")
        }
        tripJoined = intent.getBoolean("tripJoined", false)
        skipRegionMovie = intent.getBoolean("skipRegionMovie", false)
        target = intent.getStringOrNull("target")
        checkEvent = intent.getBoolean("checkEvent", false)
        val extras = intent.extras
        if (extras != null) {
            val keys: Set<String> = extras.keySet() ?: emptySet()
            // Every extra named card_* except card_role becomes a card parameter with the prefix
            // removed, on top of trip_id. For example, with tripId "t1" and extras card_role=r,
            // card_area=7, this gives target "r" and params {trip_id=t1, area=7}. A card_trip_id
            // extra would overwrite trip_id.
            if (keys.contains("card_role")) {
                val params = mutableMapOf("trip_id" to (tripId ?: ""))
                keys.filter { it.startsWith("card_") }
                    .filterNot { it.equals("card_role", ignoreCase = true) }
                    .forEach { key -> params[key.replace("card_", "")] = extras.getString(key, "") }
                target = extras.getString("card_role")
                cardParams = params
            } else {
                // Without a card role, the only parameter is the trip id, which is an empty string
                // when there is no trip.
                cardParams = mapOf("trip_id" to (tripId ?: ""))
            }
        }
        val startedByDeepLink = intent.extras?.get("started_by_deep_link") == "true"
        // Actual trips always skip the region movie. Other cases skip it only when a target is set
        // or the screen was opened by a deep link; otherwise the intent's own flag stands.
        if (!Trip.isActualTrip(tripId)) {
            if (!target.isNullOrBlank() || startedByDeepLink) {
                skipRegionMovie = true
            }
        } else {
            skipRegionMovie = true
        }
        // For actual trips, a weather_daily target opens the weather tool straight away, whatever
        // letter case the target uses.
        if (Trip.isActualTrip(tripId) && "weather_daily".equals(target, ignoreCase = true)) {
            navigator.openToolbox(destinationId, tripId, ToolType.WEATHER)
        }
    }

    override fun onLoggedOut() {
        super.onLoggedOut()
        // An id that is not an actual trip is dropped on logout, so the next load resolves the
        // trip from the destination.
        if (!Trip.isActualTrip(tripId)) {
            tripId = null
        }
    }

    override fun createViewBinding(): VideoHeaderBinding {
        return VideoHeaderBinding.inflate(layoutInflater)
    }

    override val code: Int get() = R.string.trip_home_screen_name

    override val token: String get() {
        // Uses the destination's path when one is known, otherwise the trip path.
        val path = destinationId?.toPath() ?: "trips/$tripId"
        return getString(R.string.trip_home_url, path)
    }

    override fun getLnbState(): LnbState = LnbState.HOME

    override val navigationState: TripNavigationState get() = TripNavigationState(tripId, destinationId)

    override fun refreshLnb() {
        // Selecting this screen again in the LNB scrolls the sheet's list back to the top.
        ScrollHelper.scrollToTop(binding.bottomSheet.recyclerView)
    }

    override fun onViewReady() {
        binding.menuButton.setOnSingleClickListener {
            MainMenuFragment.show(supportFragmentManager)
            logger.logMenuClick()
        }
        binding.expandIcon.setOnSingleClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.titleView.setOnSingleClickListener {
            ScrollHelper.scrollToTop(binding.bottomSheet.recyclerView)
        }
        // Logs only the first scroll of the list.
        binding.bottomSheet.recyclerView.addOnScrollListener(OneShotScrollListener { logger.logListScrolled() })
        binding.bottomSheet.tripAddButton.setOnSingleClickListener {
            val trip = viewModel.trip.value
            if (trip != null) {
                navigator.openTripScheduleGeotags(trip.geotags)
                logger.onAddTripClicked()
            }
        }
        binding.bottomSheet.tripPeriodButton.setOnSingleClickListener {
            val trip = viewModel.trip.value
            if (trip != null) {
                navigator.openTripSchedule(trip, trip.hasMember)
                logger.logTripPeriodClick()
            }
        }
        binding.bottomSheet.tripEditButton.setOnSingleClickListener {
            val trip = viewModel.trip.value
            if (trip != null) {
                showTripMenu(trip)
                logger.onEditClicked()
            }
        }
        binding.searchButton.setOnSingleClickListener {
            val destination = viewModel.destination.value
            if (destination != null) {
                navigator.toSearch(tripId, destination)
                logger.onSearchClicked()
            }
        }
        // Does nothing until a destination is loaded. The map rules run before the map is opened.
        binding.mapButton.setOnSingleClickListener {
            val destination = viewModel.destination.value
            if (destination != null) {
                dialogRules.triggerMapRules()
                val currentTripId = viewModel.trip.value?.id
                val location = locationLogic.lastLocation
                // Only a zone-level destination is checked against its zone, and only a
                // region-level one against its region; any other level counts as outside.
                val isInZone = destination.level == DestinationKind.ZONE && destination.isInZone(location)
                val isInRegion = destination.level == DestinationKind.REGION && destination.isInRegion(location)
                // The current location is passed only when the user is inside the destination
                val mapParams = if (!isInZone && !isInRegion) {
                    MapParams(currentTripId, destination, null, null)
                } else {
                    MapParams(currentTripId, destination, location, destination.getDefaultRange())
                }
                navigator.toMap(MapCategory.ALL, mapParams)
                logger.logMapClick()
            }
        }
        // Back first collapses the app bar and returns the list to the top when the sheet is
        // expanded and no fragment is stacked. Next it offers to save changed geotags. Only then
        // does it finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (supportFragmentManager.backStackEntryCount == 0 && bottomSheetHelper.isExpanded()) {
                    binding.bottomSheet.appBarLayout.setExpanded(true, true)
                    binding.bottomSheet.recyclerView.scrollToPosition(0)
                    return
                }
                if (hasUnsavedGeotags()) {
                    showTripAddDialog()
                    return
                }
                finish()
            }
        })
    }

    // Runs in order: the views and adapters are wired first, the start sheet state is set next,
    // and the observers are registered before loadTripAndDestination, so the first loaded values
    // reach them.
    override fun onPreViewSetup() {
        initBaseViews()
        binding.bottomSheet.appBarLayout.addOnOffsetChangedListener(bottomSheetHelper)
        binding.setVariable(84, navigationBarHeight)
        binding.setVariable(5, ContextCompat.getColor(this, R.color.trip_home_background))
        binding.setVariable(101, viewModel)
        binding.bottomSheet.tabRecyclerView.adapter = tabAdapter
        binding.bottomSheet.recyclerView.adapter = concatAdapter
        // Checks run in priority order: with no trip, everything is reloaded; a feed list clears
        // the feed; a destination found among the trip's geotags is reloaded through that geotag;
        // otherwise the current destination is pushed again.
        binding.bottomSheet.swipeRefreshLayout.setOnRefreshListener {
            val trip = viewModel.trip.value
            val destination = viewModel.destination.value
            val selectedGeotag = TripGeotag.buildTripGeotags(viewModel.trip.value)
                .firstOrNull { it.id == destination?.destinationId }
            val listType = listController.getPagingType()
            if (trip == null) {
                loadTripAndDestination()
                return@setOnRefreshListener
            }
            if (listType == TripHomePagingType.TRIP_FEED) {
                lifecycleScope.safelyLaunch { listController.clear(TripHomePagingType.TRIP_FEED) }
                logger.onPullRefresh()
                return@setOnRefreshListener
            }
            if (selectedGeotag != null) {
                loadDestination(selectedGeotag)
                return@setOnRefreshListener
            }
            if (destination != null) {
                viewModel.updateDestination(destination)
            }
        }
        bottomSheetBehavior.addBottomSheetCallback(SheetCallback())
        binding.toolbar.setNavigationOnClickListener {
            if (hasUnsavedGeotags()) {
                showTripAddDialog()
            } else {
                finish()
            }
            logger.onBackClicked()
        }
        // Touches on the header are forwarded to the bottom sheet, shifted into its coordinates
        binding.touchInterceptView.setOnTouchListener { _, event ->
            val shiftedEvent = MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                event.action,
                event.x,
                sheetTopOffset + event.y,
                event.metaState
            )
            // The sheet behavior's intercept result becomes the listener's return value. For
            // example, a touch at y=100 reaches the sheet as y=2420 when sheetTopOffset is 2320.
            bottomSheetBehavior.onInterceptTouchEvent(binding.coordinatorRoot, binding.bottomSheet.root, shiftedEvent)
        }
        // onSheetSlide is called directly because setting the state here does not report a slide
        // offset through SheetCallback.
        if (skipRegionMovie || isExtended) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            onSheetSlide(1.0F)
        }
        setUpViewModel()
        setUpEventBus()
        loadTripAndDestination()
    }

    // Sets up the one header view no other step does: the dim layer, clickable only while the sheet
    // is collapsed (SheetCallback toggles it), opens the sheet as the expand icon does.
    private fun initBaseViews() {
        binding.dimView.setOnSingleClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setUpViewModel() {
        viewModel.errorEvent.observe(this, errorHandler)
        viewModel.loadingState.observe(this) { setLoadingVisible(it) }
        viewModel.trip.observe(this) { trip ->
            if (tripJoined) {
                TripJoinedDialogFragment.show(supportFragmentManager, trip)
                tripJoined = false
            }
            // Keeps tripId in step with the trip the view model actually holds, which may differ
            // from the intent.
            tripId = trip.id
            (logger as? TripHomeEventLoggerImpl)?.setTrip(trip)
            if (trip.isMultiRegion()) {
                logger.logMultiRegionTrip()
            }
        }
        // tripStatus and geotags are written here. hasUnsavedGeotags compares against them later.
        viewModel.trip.takeThenSwitch(1).observe(this) { trip ->
            tripStatus = trip.status
            geotags = trip.geotags
            if (skipRegionMovie || isExtended) {
                applyDialogRules()
            }
        }
        // Emits only when the trip id changes
        val tripById = MediatorLiveData<Trip>()
        // Re-emits only when the trip id changes, so edits to the same trip do not restart feed
        // paging.
        tripById.addSource(viewModel.trip) { trip ->
            if (tripById.value?.id != trip.id) {
                tripById.value = trip
            }
        }
        tripById.observe(this) { trip ->
            if (!isCardModeForced()) {
                setFeedListPaging(trip)
            }
        }
        viewModel.trip.combine(viewModel.destination) { trip, destination -> trip to destination }
            .observe(this) { (trip, destination) ->
                val geotagItems = TripGeotag.buildTripGeotags(trip)
                // When the destination is not among the trip's geotags, the first geotag is loaded
                // instead. Its destination emits again and reaches the rest of this block.
                if (geotagItems.isNotEmpty() && geotagItems.none { it.id == destination.destinationId }) {
                    loadDestination(geotagItems.first())
                    return@observe
                }
                // Card paging restarts on every trip or destination emission that passes the
                // geotag check, unlike feed paging, which follows trip id changes only.
                if (isCardModeForced() || trip.status == Trip.TripStatus.NO_TRIP) {
                    setCardListPaging(trip, destination)
                }
                applyTripGeotag(trip, destination.zoneId?.value, destination.regionId)
                viewModel.loadCover(trip, destination.destinationId)
                // The dialog rules also run on every such emission, on top of the sheet-expanded
                // and first-trip triggers.
                lifecycleScope.safelyLaunch {
                    dialogRules.apply()
                }
            }
        lifecycleScope.launch {
            // collectLatest cancels a save still running when a newer trip–destination pair
            // arrives.
            viewModel.trip.combine(viewModel.destination) { trip, destination -> trip to destination }
                .asFlow()
                .collectLatest { (trip, destination) ->
                    tripDestinationHistoryLogic.saveDestination(trip, destination)
                }
        }
        viewModel.trip.combine(viewModel.destination) { trip, destination -> trip to destination }
            .observe(this) { (trip, destination) ->
                binding.tripStatusText.text = when (trip.status) {
                    // A multi-region trip with no dates shows empty text instead of a single
                    // destination name.
                    Trip.TripStatus.NO_TRIP -> if (trip.isMultiRegion()) "" else destination.getName()
                    // A date interval before the trip is negated for display; for example, -3 is
                    // shown as 3. A null interval passes null into the format.
                    Trip.TripStatus.BEFORE_IN_3DAY,
                    Trip.TripStatus.BEFORE -> resources.getString(
                        R.string.trip_status_before,
                        trip.dateInterval?.let { -it }
                    )
                    Trip.TripStatus.ING -> resources.getString(R.string.trip_status_ing, trip.dateInterval)
                    Trip.TripStatus.END -> resources.getString(R.string.trip_status_end)
                }
            }
        viewModel.tripTitle.observe(this) { title ->
            binding.bottomSheet.tripTitleText.text = title
        }
        viewModel.destination.observe(this) { destination ->
            destinationInfo = DestinationId(destination)
            userHistoryLogic.visitDestinationMain(destination)
            logger.onDestinationAdded(destination)
        }
        viewModel.destination.observe(this) { destination ->
            lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                viewModel.trip.value?.let { trip -> tabAdapter.setTabs(viewModel.getCategoryTabList(trip, destination)) }
                setTabNewBadges(destination, tabAdapter.items)
            }
        }
        viewModel.backgroundImageUrl.observe(this) { url ->
            headerController.loadBackgroundImage(url)
        }
        viewModel.coverVideoUrl.observe(this) { url ->
            headerController.setCoverVideo(url)
        }
        viewModel.regionTags.observe(this) { overlays ->
            headerController.bindFeaturedNames(layoutInflater, overlays)
        }
    }

    private fun setUpEventBus() {
        lifecycleScope.safelyLaunch {
            keyValueEventBus.flow.collect {
                loadTripAndDestination()
            }
        }
        lifecycleScope.safelyLaunch {
            // Each time the screen resumes, every loaded card receives onResume; cards loaded
            // later wait for the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                fenvoRiaItems.forEach { it.onResume() }
            }
        }
        lifecycleScope.safelyLaunch {
            // Consecutive equal scrap events refresh the feed only once.
            scrapLogic.scrapEvents.distinctUntilChanged().collect {
                feedAdapter.refresh()
            }
        }
        SubjectBus.observe(EventType.PROFILE, lifecycleOwner) { event: MeEvent ->
            val me = event.value
            // An empty or missing name leaves the feed header titles unchanged.
            val name = me?.name ?: ""
            if (name.isNotEmpty()) {
                feedAdapter.snapshot()
                    .filterIsInstance<FeedItem.HeaderItem>()
                    .forEach { it.titles.set(name) }
            }
        }
        // Scrap changes made while the screen is in the background refresh the cards on resume
        var hasScrapChanged = false
        lifecycleScope.safelyLaunch {
            scrapLogic.scrapEvents.collect {
                hasScrapChanged = true
            }
        }
        lifecycleScope.safelyLaunch {
            // The change flag is checked on each resume, so several background changes cause a
            // single card refresh.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (hasScrapChanged) {
                    hasScrapChanged = false
                    fenvoRiaAdapter.refresh()
                }
            }
        }
    }

    // Four separate collectors: refresh loading drives the spinner, a finished refresh rescans
    // impressions, and a refresh or append error stops the spinner and reports. The feed adapter
    // drives the same spinner, so whichever emits last wins.
    private fun setUpCardLoadState() {
        val swipeRefreshLayout = binding.bottomSheet.swipeRefreshLayout
        val pagingAdapter = fenvoRiaAdapter
        lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collect { loadStates ->
                swipeRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }
        lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collect { loadStates ->
                if (loadStates.refresh is LoadState.NotLoading) {
                    impressionTracker.refresh()
                }
            }
        }
        lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collect { loadStates ->
                (loadStates.refresh as? LoadState.Error)?.let {
                    swipeRefreshLayout.isRefreshing = false
                    errorHandler(it.error)
                }
            }
        }
        lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collect { loadStates ->
                (loadStates.append as? LoadState.Error)?.let {
                    swipeRefreshLayout.isRefreshing = false
                    errorHandler(it.error)
                }
            }
        }
    }

    // Same spinner and error handling as the card list, but without the impression rescan.
    private fun setUpFeedLoadState() {
        val swipeRefreshLayout = binding.bottomSheet.swipeRefreshLayout
        val pagingAdapter = feedAdapter
        lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collect { loadStates ->
                swipeRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }
        lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collect { loadStates ->
                (loadStates.refresh as? LoadState.Error)?.let {
                    swipeRefreshLayout.isRefreshing = false
                    errorHandler(it.error)
                }
            }
        }
        lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collect { loadStates ->
                (loadStates.append as? LoadState.Error)?.let {
                    swipeRefreshLayout.isRefreshing = false
                    errorHandler(it.error)
                }
            }
        }
    }

    internal fun loadTripAndDestination() {
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> errorHandler(throwable) }) {
            // A trip already in the view model is reused; otherwise it is fetched by destination
            // and trip id. The start destination is chosen from the saved history, and the trip is
            // set before the destination, so the paired observers see both together. Failures go
            // to errorHandler.
            val trip = viewModel.trip.value ?: tripLogic.getTripByDestination(destinationId, tripId)
            val destination = tripDestinationHistoryLogic.getStartDestination(trip, destinationId)
            viewModel.setTrip(trip)
            viewModel.updateDestination(destination)
        }
    }

    internal fun loadDestination(geotag: TripGeotag) {
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> errorHandler(throwable) }) {
            // Offline loads fail through errorHandler instead of reaching the destination request.
            if (!connectivityEvent.isConnected) {
                throw ConnectException("No Network Connection.")
            }
            viewModel.updateDestination(destinationLogic.getDestinationForGeotag(geotag))
        }
    }

    private fun applyDialogRules() {
        // errorHandler serves as the coroutine's exception handler, so rule failures are reported
        // rather than rethrown.
        lifecycleScope.launch(errorHandler) {
            dialogRules.apply()
        }
    }

    private fun updateMainMenuBadge() {
        lifecycleScope.safelyLaunch {
            val menuBadgeView = binding.menuBadgeView
            menuBadgeView.setVisible(mainMenuBadgeLogic.hasMenuBadge())
        }
    }

    private fun clearCardAdapter() {
        // Both lists are emptied before a new paging source is attached.
        lifecycleScope.safelyLaunch {
            loadingAdapter.clear()
            listController.clear()
        }
    }

    private fun onSheetSlide(slideOffset: Float) {
        // The parallax follows every offset. Only the end offsets and offsets above 0.5 change LNB
        // visibility; for example, 0.3 leaves the LNB as it was.
        headerController.updateParallax(slideOffset, sheetTopOffset)
        if (slideOffset == 1.0F) {
            hideLnb()
            return
        }
        if (slideOffset == 0.0F) {
            showLnb()
            return
        }
        if (slideOffset > 0.5F) {
            showLnb()
        }
    }

    private fun setCardListPaging(trip: Trip, destination: Destination) {
        clearCardAdapter()
        listController.showRegionCards()
        // Built anew for each trip and destination, so links from cards resolve against the
        // current pair.
        cardLinkResolver = TripLinkRouter(navigator, destination, trip)
        val cardFactory = fenvoRiaCreatorFactory.create(trip, destination, eventLogger, cardLinkResolver, cardScope)
        val cardContext = FenvoRiaContext(trip.id, destination)
        val request = FenvoRiaParam(cardContext, trip.status, destination.destinationId, target, cardParams)
        // Cancelling the previous collector keeps a stale pager from submitting into the adapters.
        pagingJob.cancel()
        pagingJob = Pager(PagingConfig(pageSize = 5, initialLoadSize = 5)) {
            FenvoRiaDataSource(
                fenvoRiaRepository,
                request,
                { cards -> cardFactory.createCards(cards) },
                { card: FenvoRia -> FenvoRiaFactory.isDisplayable(card, destination) }
            )
        }.flow
            .onEach { cardJob.cancelChildren() }
            .onEach { fenvoRiaAdapter.submitData(it) }
            .catch { throwable -> errorHandler(throwable) }
            .launchIn(lifecycleScope)
        // The target and card parameters are sent only with the first card request after launch.
        target = null
        cardParams = null
    }

    internal fun setFeedListPaging(trip: Trip) {
        clearCardAdapter()
        impressionTracker.clearImpressions()
        impressionTracker.refresh()
        listController.showTripFeed()
        pagingJob.cancel()
        // Seven items are loaded per page, including the first load. It shares pagingJob and
        // cardJob with card paging, so switching lists stops the other pager.
        pagingJob = Pager(PagingConfig(pageSize = 7, initialLoadSize = 7)) {
            FeedPagingSource(
                trip.id,
                userLogic,
                scrapLogic,
                getFeedsUseCase,
                getAdBannerUseCase,
                getAdFeedUseCase,
                PreferenceManager.getDefaultSharedPreferences(appContext)
            )
        }.flow
            .onEach { cardJob.cancelChildren() }
            .onEach { feedAdapter.submitData(it) }
            .catch { throwable -> errorHandler(throwable) }
            .launchIn(lifecycleScope)
    }

    private fun setTabNewBadges(destination: Destination, tabs: List<TripHomeTab>) {
        lifecycleScope.safelyLaunch {
            // Badge types that TabType does not recognise are dropped.
            val badges = destinationLogic.getRegionTabBadges(destination).tabs.mapNotNull { badge ->
                TabType.findByName(badge.type)?.let { type -> badge.id to type }
            }
            for ((badgeId, type) in badges) {
                // A badge is new only while the user has never acted on it
                if (userActionRepository.getActionCount("region_tab_badge", badgeId).toInt() == 0) {
                    val tab = tabs.filterIsInstance<TripHomeTab.LinkTab>().firstOrNull { it.tabType == type }
                    if (tab != null) {
                        tab.badgeFlag.set(true)
                        tab.badgeText = badgeId
                    }
                }
            }
        }
    }

    private fun showGeotagSelectDialog(geotagItems: List<TripGeotag>) {
        lifecycleScope.launch(errorHandler) {
            val currentGeotagId = viewModel.destination.value?.destinationId
            // A dismissed dialog or the current geotag changes nothing. Otherwise the region tab
            // shows the new name and every tab is marked stale before the destination loads.
            val selected = destinationLogic.showGeotagSelectDialog(supportFragmentManager, geotagItems, currentGeotagId)
            if (selected != null && currentGeotagId != selected.id) {
                tabAdapter.items
                    .filterIsInstance<TripHomeTab.RegionTab>()
                    .firstOrNull()
                    ?.regionName
                    ?.set(selected.displayName)
                tabAdapter.items.forEach { it.isStale.set(true) }
                loadDestination(selected)
                logger.onGeotagClicked(selected)
            }
        }
    }

    private fun hasUnsavedGeotags(): Boolean {
        // True only when both the current trip and the trip as first loaded have no dates, and the
        // geotag lists differ in element order or content.
        val trip = viewModel.trip.value ?: return false
        return trip.status == Trip.TripStatus.NO_TRIP &&
            tripStatus == Trip.TripStatus.NO_TRIP &&
            trip.geotags != geotags
    }

    private fun showTripAddDialog() {
        val tripGeotags = viewModel.trip.value?.geotags ?: emptyList()
        // With no geotags nothing is shown, and the geotag edit dialog is not logged.
        if (tripGeotags.isNotEmpty()) {
            tripDialogLauncher.showCreateTripDialog(this) {
                navigator.openTripScheduleGeotags(tripGeotags)
                logger.logGeotagEditConfirm()
            }
            logger.logGeotagEditDialogShown()
        }
    }

    private fun showTripMenu(trip: Trip) {
        val hasTitle = trip.tripTitle != null
        tripDialogLauncher.showSelectableItemDialog(trip, hasTitle, object : NoOpDialogListener() {
            override fun onItemClick(item: SelectableItem, position: Int) {
                // Menu entries are matched by their title string resource. Delete and leave
                // entries go through a confirmation dialog first; leave and member removal log as
                // leave, and the others log as delete.
                when (item.id) {
                    R.string.trip_menu_info,
                    R.string.trip_menu_what_is_trip -> {
                        navigator.openTripDetailById(trip.id)
                        logger.logTripInfoClick()
                    }
                    R.string.trip_menu_edit_title,
                    R.string.trip_menu_add_title,
                    R.string.trip_menu_edit_trip_title,
                    R.string.trip_menu_add_trip_title -> {
                        tripDialogLauncher.showTripTitleInputDialog(trip, trip.tripTitle) { title ->
                            viewModel.updateTripTitle(trip, title)
                        }
                        logger.logTripTitleClick()
                    }
                    R.string.trip_menu_change_trip -> navigator.toMy(TripSection.TRIP)
                    R.string.trip_menu_edit_trip_dest -> navigator.openTripSchedule(trip, trip.hasMember)
                    R.string.trip_menu_members -> {
                        navigator.openTripMembers(trip.id)
                        logger.onInviteClicked()
                    }
                    R.string.trip_menu_settings -> {
                        navigator.openTripPreference(trip.id, false)
                        logger.onSettingsClicked()
                    }
                    R.string.trip_menu_delete,
                    R.string.trip_menu_leave,
                    R.string.trip_menu_del_trip,
                    R.string.trip_menu_del_member -> {
                        tripDialogLauncher.showConfirmDialog(trip) {
                            viewModel.deleteTrip(trip)
                        }
                        if (item.id == R.string.trip_menu_leave || item.id == R.string.trip_menu_del_member) logger.onLeaveClicked() else logger.onDeleteClicked()
                    }
                }
            }
        })
    }

    override fun onFeedImageClick(feed: FeedItem.SingleItem, feedImage: FeedImageUiModel) {
        navigator.resolve(feed.link)
        // Indexes come from findFeedIndex, so an item no longer loaded is logged at -1.
        logger.onItemImageClicked(feed, feedImage, findFeedIndex(feed.id))
    }

    override fun onFeedImageSave(feed: FeedItem.SingleItem, feedImage: FeedImageUiModel) {
        logger.logFeedImageShown(feed, feedImage, findFeedIndex(feed.id))
    }

    override fun onFeedRetry(feed: FeedItem.SingleItem) {
        navigator.resolve(feed.buttonLink1)
        // A missing button label is logged as an empty string.
        logger.onItemButtonClicked(feed, feed.button1 ?: "", findFeedIndex(feed.id))
    }

    override fun onFeedShare(feed: FeedItem.SingleItem) {
        navigator.resolve(feed.buttonLink2)
        logger.onItemButtonClicked(feed, feed.button2 ?: "", findFeedIndex(feed.id))
    }

    override fun onHistoryClick(feed: FeedItem.AdBannerItem) {
        navigator.resolve(feed.link)
        logger.onPlaceItemClicked(feed, findFeedIndex(feed.id))
    }

    override fun onKeywordsMore(feed: FeedItem.AdBannerItem) {
        navigator.resolve(feed.link)
        logger.onItemButtonClicked(feed, "", findFeedIndex(feed.id))
    }

    override fun onKeywordsClick(feed: FeedItem.AdFeedItem) {
        navigator.resolve(feed.buttonLink)
        logger.onPlaceItemClicked(feed, findFeedIndex(feed.id))
    }

    override fun onFeedClick(feed: FeedItem.SingleItem) {
        // An item without a link neither navigates nor logs.
        val link = feed.link ?: return
        navigator.resolve(link)
        logger.onPlaceItemClicked(feed, findFeedIndex(feed.id))
    }

    override fun onHeaderClick(view: View, header: FeedItem.HeaderItem) {
        val text = getString(R.string.trip_home_feed_header_info)
        val popup = TooltipLogic.createPopup(this, true, R.layout.view_trip_home_feed_header_tooltip, message = text)
        PopupHelper.showDropDownWithOffset(popup, view, xOff = 0, yOff = 8.dpToPxInt())
        logger.onHelpClicked()
    }

    override fun onHistoryItemClick(item: BundleSingleItemUiModel) {
        navigator.resolve(item.single.link)
        val index = item.bundle.bundle.indexOfFirst { it.id == item.id }
        // The logged position is 1-based; an item missing from its bundle is logged as 1, since -1
        // is raised to 0 before adding 1.
        logger.onBundleItemClicked(item.bundle, item.single, index.coerceAtLeast(0) + 1)
    }

    override fun onFeedLike(feed: FeedItem.SingleItem) {
        // The item's current scrap state decides between add and delete, and the log records the
        // new state. The coroutines are not awaited, so the log line runs first.
        val isScrapped = feed.observableState.get()
        val context = this
        val type = ScrapType.fromString(feed.resourceType)
        val resourceId = feed.resourceId
        val regionId = viewModel.destination.value?.regionId
        if (!isScrapped) {
            lifecycleScope.safelyLaunch {
                scrapLogic.add(context, type, resourceId, regionId)
            }
        } else {
            lifecycleScope.safelyLaunch {
                scrapLogic.delete(context, type, resourceId, regionId)
            }
        }
        logger.logFeedScrapClick(feed, findFeedIndex(feed.id), !isScrapped)
    }

    override fun onClearHistory() {
        navigator.toMy(app.spot.TripSection.TRIP)
        logger.logTripListClick()
    }

    override fun onItemImpressed(adapter: RecyclerView.Adapter<*>, position: Int) {
        // Grid positions are logged 0-based and carousel positions 1-based. Image impressions are
        // only written to the debug log.
        when (adapter) {
            is FeedGridAdapter -> {
                val feed = adapter.snapshot().getOrNull(position)
                if (feed != null) {
                    logger.logFeedImpression(feed, position)
                }
            }
            is FeedImageAdapter -> {
                val feedImage = adapter.currentList.getOrNull(position)
                if (feedImage != null) {
                    Timber.d("FeedImageAdapter impress :" + feedImage.id + ", position: " + position)
                }
            }
            is FeedBundleAdapter -> {
                val item = adapter.currentList.getOrNull(position)
                if (item != null) {
                    logger.logCarouselItemImpression(item.bundle, item.single, position + 1)
                }
            }
        }
    }

    private inner class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Offsets outside 0..1 are not passed on.
            if (!(slideOffset < 0.0F) && !(slideOffset > 1.0F)) {
                onSheetSlide(slideOffset)
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Video resumes as soon as a drag starts, before the sheet settles.
                BottomSheetBehavior.STATE_DRAGGING -> {
                    headerController.togglePlayback(true)
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Reaching the expanded state pauses the video, blocks the dim layer's clicks
                    // and runs the dialog rules. The collapsed branch undoes the first three.
                    isExtended = true
                    headerController.togglePlayback(false)
                    onSheetSlide(1.0F)
                    binding.dimView.isClickable = false
                    applyDialogRules()
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    isExtended = false
                    headerController.togglePlayback(true)
                    onSheetSlide(0.0F)
                    binding.dimView.isClickable = true
                }
            }
        }
    }
}

// activity_trip_home's binding names the bottom sheet include (layout_trip_home_bottom_sheet) and
// its lists by their view ids; the trip title is the sheet's text bound to the trip title.
private val VideoHeaderBinding.bottomSheet get() = includedHeader
private val TripHomeBinding2.recyclerView get() = itemRecycler
private val TripHomeBinding2.tabRecyclerView get() = tabRecycler
private val TripHomeBinding2.swipeRefreshLayout get() = refreshLayout
private val TripHomeBinding2.tripTitleText get() = emptyText
// The header's title layout (title_layout), its more/menu button (more_button) and its one text
// view, which shows the trip status.
internal val VideoHeaderBinding.titleView get() = layoutActions
private val VideoHeaderBinding.menuButton get() = buttonClose
private val VideoHeaderBinding.tripStatusText get() = textTitle
