/*
 * Runs the lounge screen: a tabbed pager of review and itinerary feeds for one trip destination,
 * plus the menus, dialogs and navigation that act on feed items. Intent extras are read into
 * tripId, destinationId, loungeTab, filters and sort. setUpViewModel then registers LiveData
 * observers and starts a coroutine that loads the trip and destination, hands both to
 * LoungeViewModel, and only afterwards builds the pager. The view model emits user actions such as
 * profile taps, item taps, menu requests and share checks, and the observers turn each one into a
 * navigator call plus a tracker event.
 */
package com.telretec.triple.view

import android.content.Intent
import analytics.AnalyticsHost
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.analytics.events.ProfileEventListener
import app.analytics.events.ProfileEventTracker
import app.binding2.TabbedToolbarBinding
import click.removeThrottledClickListener
import app.view.setOnSingleClickListener
import app.config.Destination
import app.config.DestinationId
import app.config.TripContextViewModel
import app.config.TripGeotag
import app.config.TripNavigationState
import app.config.fromDestination
import app.config.fromIntent
import app.config.toNamedGeotag
import app.dialog.SelectableItemDialog
import app.ext.getSerializableOrNull
import app.ext.getStringOrNull
import app.extension.combine
import app.extension.showToastResId
import app.extension.showToastText
import app.feature.image.CommonAlertDialog
import app.feature.item.ContentFeedItem
import app.feature.item.ContentTypeFilter
import app.feature.item.ReviewFeedItem
import app.feature.item.ItineraryFeedItem
import app.feature.item.SortType
import app.feature.item.UserProfile
import app.lnb2.LnbHost
import app.lnb2.LnbLayoutMode
import app.lnb2.LnbState
import app.logic.DestinationLogic
import app.logic.LoungeApi
import app.logic.ReferralLogic
import app.logic.TooltipLogic
import app.logic.TripLogic
import app.logic.UserLogic
import app.config.TripNavigating
import referral.ReferralEvent
import app.res.DrawableIds
import app.res.ResourceIds
import app.model.SelectableItem
import app.spot.MediaUiModel
import app.spot.TripSection
import app.extras.FinishClickListener
import app.extras.ExtrasReader
import app.review.model.AccessMode
import com.telretec.triple.api.model.response.ItineraryId
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.RegisteredItinerary
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Trip
import feature.lounge.viewmodel.LoungeViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import lounge.LoungeTabPagerAdapter

/**
 * navigationState, token and the getters all read the mutable tripId and destinationId fields, so
 * they report whatever the view model observers last wrote there.
 */
class LoungeActivity : LoungeActivityBase<TabbedToolbarBinding>(),
    TripNavigating,
    LnbHost,
    AnalyticsHost {

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var loungeLogic: LoungeApi

    @Inject
    lateinit var referralLogic: ReferralLogic

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    @Inject
    lateinit var tripLogic: TripLogic

    @Inject
    lateinit var userLogic: UserLogic

    /**
     * Set from the "tripId" extra, or from TripContextViewModel.obscuredTripId when the extra is
     * absent. After that it is overwritten with the id of each trip the view model emits.
     */
    private var tripId: String? = null
    /**
     * Starts from the intent and is replaced by every destination the view model emits. The
     * startup load uses the value held at that moment.
     */
    private var destinationId: DestinationId? = null
    /**
     * Picks the initial pager page in selectInitialTab and is passed to the pager adapter.
     */
    private var loungeTab: ContentTypeFilter? = null
    /**
     * Only filled when the intent has no "loungeTabType" extra. It is handed to
     * LoungeTabPagerAdapter unchanged.
     */
    private var filters: List<String>? = null
    private var sort: SortType? = null


    private val viewModel by viewModels<LoungeViewModel>()

    /**
     * Built on first use, so the activity's eventLogger is only read when the first event is
     * tracked.
     */
    val tracker: ProfileEventListener by lazy { createTracker(this) }


    override val code: Int get() = ResourceIds.ACTIVITY_LOUNGE


    /**
     * Two sources for the initial tab. A serialized "loungeTabType" extra wins outright and leaves
     * filters and sort null. Only when it is absent are the string extras "tab", "filters" and
     * "sort" parsed.
     */
    override fun readIntentExtras(intent: Intent) {
        tripId = intent.getStringOrNull("tripId") ?: TripContextViewModel.obscuredTripId
        destinationId = intent.fromIntent()

        // loungeTabType extra가 없는 경우에만
        // tab, filters, sort extra로부터 정보 복구
        loungeTab =
            intent.getSerializableOrNull("loungeTabType") as ContentTypeFilter?
        if (loungeTab == null) {
            loungeTab =
                ContentTypeFilter.fromName(intent.getStringOrNull("tab"))
            // The comma-separated value is split and trimmed, e.g. "a, b" becomes ["a", "b"]. A
            // null extra leaves filters null.
            filters =
                intent.getStringOrNull("filters")?.split(",")?.map { it.trim() }
            sort =
                SortType.fromName(intent.getStringOrNull("sort"))
        }
    }

    /**
     * The view model observers must be registered here, before the startup load they launch can
     * set trip and destination values.
     */
    override fun onPreViewSetup() {
        setUpViewModel()

        tooltipLogic.showStartupDialog(supportFragmentManager)
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        // The close button opens the write selection dialog, and the back button opens the user's
        // own profile section.
        binding.closeButton.setOnSingleClickListener { onWriteButtonClicked() }
        binding.backButton.setOnSingleClickListener { onMyProfileButtonClicked() }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // This rebuilds the tag form "android:switcher:<pager id>:<position>", e.g.
                // "android:switcher:7:1" for page 1 of a pager with id 7. The lookup only finds
                // the current page's fragment if the adapter tags its pages this way. Otherwise
                // the fragment is null and the activity finishes.
                val key = "android:switcher:${binding.viewPager.id}:${binding.viewPager.currentItem}"
                val fragment = supportFragmentManager.findFragmentByTag(key)

                // 현재 탭의 fragment가 back 처리를 하지 않은 경우에만 종료
                if (fragment !is BackPressHandler || !fragment.handleBackPressed()) {
                    finish()
                }
            }
        })
    }

    /**
     * The combined trip and destination pair is de-duplicated, so onTripDestinationLoaded only
     * runs again when the pair differs from the last one. errorHandler serves both as the
     * errorEvent observer and as the coroutine exception handler for every launch in this class.
     */
    private fun setUpViewModel() {
        // These two observers keep the fields current, so navigationState and token follow
        // destination changes made later from the geotag dialog.
        viewModel.trip.observe(lifecycleOwner) { tripId = it.id }
        viewModel.destination.observe(lifecycleOwner) { destinationId = it.fromDestination() }

        // A second, separate observer on destination. It rewrites the toolbar title on every
        // destination change.
        viewModel.destination.observe(lifecycleOwner) { showDestinationName(it) }
        // The number of geotags in items decides whether the title becomes a dropdown; see
        // updateGeotagTitle.
        viewModel.items.observe(lifecycleOwner) { updateGeotagTitle(it) }

        // viewModel trip, destination observing
        viewModel.trip.combine(viewModel.destination) { trip, destination -> trip to destination }
            .distinctUntilChanged()
            .observe(lifecycleOwner) { onTripDestinationLoaded(it) }
        viewModel.errorEvent.observe(lifecycleOwner, errorHandler)

        // 프로필 클릭 callback
        viewModel.userProfile.observe(lifecycleOwner) {
            onProfileLoaded(it)
        }

        // 컨텐츠 선택 callback
        viewModel.content.observe(lifecycleOwner) {
            openReviewDetail(it)
        }

        viewModel.contentType.observe(lifecycleOwner) {
            openItineraryDetail(viewModel, it)
        }

        // A model emission means the more-menu was requested for that item. The menu is shown and
        // the click is tracked together.
        viewModel.model.observe(lifecycleOwner) {
            showItemMenu(it)
            tracker.onMoreMenuClick(it)
        }

        // Emits after checkAbleToShare, which is started from the first write option. It closes
        // the loop begun in onWriteOptionSelected.
        viewModel.ableToShareTrip.observe(lifecycleOwner) {
            onDestinationAvailabilityLoaded(it)
        }

        viewModel.tabPair.observe(lifecycleOwner) {
            onTabContentSelected(it)
        }

        viewModel.contentPage.observe(lifecycleOwner) {
            openContentMedia(it)
        }

        // The trip is resolved from the intent's destinationId and tripId, and its destination
        // from that trip. Both are pushed into the view model before the pager is created, so the
        // tabs use the resolved destination and not the raw intent value. If either call throws,
        // errorHandler receives it and the pager is never set up.
        addJob(lifecycleScope.launch(errorHandler) {
            val trip = tripLogic.getTripByDestination(destinationId, tripId)
            val destination = destinationLogic.getDestinationForTrip(trip, destinationId)

            viewModel.setTrip(trip)
            viewModel.setDestination(destination)
            setUpViewPager(DestinationId(destination))
        })
    }

    /**
     * Unregistered profiles only produce a toast and are not tracked. Otherwise the current user's
     * own id routes to the My screen and any other id routes to that user's page.
     */
    private fun onProfileLoaded(profile: UserProfile) {
        if (profile.isUnregistered) {
            showToastResId(ResourceIds.ANALYTICS_UNDEFINED_USER)
        } else {
            if (userLogic.getCurrentUserId() == profile.userId) {
                navigator.toMy(profile.userProfileTypeToMove)
            } else {
                navigator.toUser(profile.userId, profile.userProfileTypeToMove)
            }
            tracker.onProfileClick()
        }
    }

    private fun openReviewDetail(item: ReviewFeedItem) {
        navigator.toReviewDetail(item.feedId, item.regionId)
        tracker.onItemDetailClick(item)
    }

    /**
     * The zone id becomes a named geotag. It is null when no destination has loaded yet, and the
     * null is passed on.
     */
    private fun openItineraryDetail(viewModel: LoungeViewModel, item: ItineraryFeedItem) {
        val destination = viewModel.destination.value?.zoneId?.toNamedGeotag()

        navigator.toItineraryDetail(
            item.feedId, destination,
        )
        tracker.onItineraryDetailClick(item)
    }

    /**
     * true opens trip sharing for the given destination id; false shows the unavailable toast.
     */
    private fun onDestinationAvailabilityLoaded(pair: Pair<Boolean, DestinationId>) {
        val (available, destinationId) = pair
        if (available) {
            navigator.openShareTrip(destinationId)
        } else {
            showToastText(getString(ResourceIds.DESTINATION_UNAVAILABLE))
        }
    }

    private fun onTabContentSelected(pair: Pair<ReviewFeedItem, ContentTypeFilter>) {
        val (item, tab) = pair
        navigator.openResourceDetail(item.resource)
        tracker.onRelatedPoiClick(tab, item)
    }

    /**
     * mediaList[index] requires index to be within mediaList. An index outside it throws
     * IndexOutOfBoundsException after the viewer has already been opened.
     */
    private fun openContentMedia(triple: Triple<ReviewFeedItem, List<MediaUiModel>, Int>) {
        val (item, mediaList, index) = triple
        navigator.openMediaViewer(mediaList, index, false, "")
        tracker.onReviewMediaClick(item, mediaList[index])
    }

    /**
     * With two or more geotags the title gets a dropdown arrow and opens the geotag picker when
     * clicked. With one or none, the arrow and the click listener are both removed, so a stale
     * listener cannot reopen an earlier list.
     */
    private fun updateGeotagTitle(geotags: List<TripGeotag>) {
        if (geotags.size > 1) {
            val drawable = ContextCompat.getDrawable(this, DrawableIds.TITLE_DROPDOWN)
            binding.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            binding.titleView.setOnSingleClickListener {
                showGeotagSelectDialog(geotags)
                tracker.onGeotagTitleClick()
            }
        } else {
            binding.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.titleView.removeThrottledClickListener()
        }
    }

    private fun onWriteButtonClicked() {
        showWriteSelectionDialog()
        tracker.onFilterClick()
    }

    /**
     * The current pager position is mapped back to a filter type. The ITINERARY page goes to the
     * itinerary section, and any other page, or a position past the list that yields null, goes to
     * the review section.
     */
    private fun onMyProfileButtonClicked() {
        val type = ContentTypeFilter.getAllTypes().getOrNull(binding.viewPager.currentItem)

        val section = when (type) {
            ContentTypeFilter.ITINERARY -> TripSection.ITINERARY
            else -> TripSection.REVIEW
        }

        navigator.toMy(section)
        tracker.onUserProfileTabClick(section)
    }

    /**
     * Example: geotags with ids A and B and a loaded destination C. C is not among them, so A is
     * loaded as the active destination. An empty geotag list leaves the destination untouched.
     */
    private fun onTripDestinationLoaded(pair: Pair<Trip, Destination>) {
        val trip = pair.first
        val destination = pair.second

        // Trip에서 여행 지역 리스트를 확인
        val geoTagList = TripGeotag.buildTripGeotags(trip)
        if (geoTagList.isNotEmpty()) {
            // 현재 여행 지역 리스트에 없는 목적지인 경우 첫 여행지를 활성 목적지로 이동
            if (geoTagList.none { it.id == destination.destinationId }) {
                loadDestination(geoTagList.first())
            }
        }
    }

    /**
     * The new destination reaches the UI only through the view model observers: title, fields and
     * the combined pair.
     */
    private fun loadDestination(geotag: TripGeotag) {
        addJob(lifecycleScope.launch(errorHandler) {
            viewModel.setDestination(destinationLogic.getDestinationForGeotag(geotag))
        })
    }

    /**
     * The picker suspends until the user chooses. A null result or the already active geotag
     * changes nothing. Only a different choice reloads the destination and is tracked.
     */
    private fun showGeotagSelectDialog(geotags: List<TripGeotag>) {
        lifecycleScope.launch(errorHandler) {
            val currentId = viewModel.destination.value?.destinationId
            val selected = destinationLogic.showGeotagSelectDialog(supportFragmentManager, geotags, currentId)
            if (selected != null && currentId != selected.id) {
                val destination = destinationLogic.getDestinationForGeotag(selected)
                viewModel.setDestination(destination)
                tracker.onDestinationFilterClick(destination)
            }
        }
    }

    /**
     * The adapter receives loungeTab, filters and sort so that each tab can apply them.
     */
    private fun setUpViewPager(destinationId: DestinationId) {
        binding.viewPager.adapter = LoungeTabPagerAdapter(
            this,
            destinationId,
            loungeTab,
            filters,
            sort
        )
        binding.tabs.setupWithViewPager(binding.viewPager)

        // The initial page is selected in a posted task that runs after this setup returns and the
        // tab layout is attached.
        binding.viewPager.post {
            selectInitialTab()
        }

        // This listener is registered before the posted selectInitialTab runs. An initial move to
        // a page other than the first therefore also reaches onPageSelected.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Position indexes ContentTypeFilter.getAllTypes(), so the adapter's page order must match
                // that list.
                val type = ContentTypeFilter.getAllTypes()[position]

                tracker.onTabFilterClick(type)
            }
        })
    }

    /**
     * indexOf gives -1 when loungeTab is null or not in the list. ViewPager clamps a negative item
     * to 0, so the first tab is selected and tracked. Example: a loungeTab at index 1 selects page
     * 1 and tracks that type.
     */
    private fun selectInitialTab() {
        binding.viewPager.currentItem = ContentTypeFilter.getAllTypes().indexOf(loungeTab)
        tracker.onTabClick(ContentTypeFilter.getAllTypes()[binding.viewPager.currentItem])
    }

    private fun showDestinationName(destination: Destination) {
        binding.titleView.text = getString(ResourceIds.LOUNGE_DESTINATION_TITLE, destination.getName())
    }

    /**
     * The share info is fetched first, then passed with the zone and region of the current
     * destination, which are null if none has loaded. The tracker call sits outside the job, so it
     * fires when sharing starts, whether or not it later succeeds.
     */
    private fun shareItinerary(item: ContentFeedItem.ItineraryFeedItem) {
        addJob(lifecycleScope.launch(errorHandler) {
            val shareInfo = loungeLogic.getItineraryShareInfo(item.itineraryId)
            val destination = viewModel.destination.value
            referralLogic.shareItinerary(
                activity,
                zoneId = destination?.zoneId?.value,
                regionId = destination?.regionId,
                itineraryId = item.itineraryId,
                itineraryShareInfo = shareInfo,
                event = ReferralEvent(action = ResourceIds.ITINERARY_SHARE_TITLE)
            )
        })
        tracker.onItemShareClick(item)
    }

    private fun showWriteSelectionDialog() {

        // Both options are identified by their resource ids, which onWriteOptionSelected matches
        // on.
        val list = listOf(
            SelectableItem.of(ResourceIds.LOUNGE_FILTER_BUTTON1),
            SelectableItem.of(ResourceIds.LOUNGE_FILTER_BUTTON2),
        )

        val dialog = SelectableItemDialog.newInstance(getString(ResourceIds.LOUNGE_FILTER_BUTTON), list)
        dialog.withCallbacks(selectedCallback = { item, _ ->
            onWriteOptionSelected(item)
        })
        dialog.show(supportFragmentManager, "LoungeWriteSelectionDialog")
    }

    /**
     * The first option only asks the view model to check sharing; the outcome arrives through the
     * ableToShareTrip observer. The second option needs a loaded destination. Without one it
     * returns and nothing is tracked. Any other id is ignored.
     */
    private fun onWriteOptionSelected(selectedItem: SelectableItem) {
        when (selectedItem.id) {
            ResourceIds.LOUNGE_FILTER_BUTTON1 -> {
                viewModel.checkAbleToShare()
                tracker.onAddClick()
            }
            ResourceIds.LOUNGE_FILTER_BUTTON2 -> {
                viewModel.destination.value?.let {
                    navigator.openReviewSearch(tripId, it.zoneId, it.regionId, null)
                    tracker.onEditClick()
                } ?: return
            }
        }
    }

    /**
     * Any result other than RESULT_OK is ignored for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            108 -> {
                // A result for request code 108 needs a "poi" extra. Its document type must map to
                // a ResourceType for the write form to open; an unmapped type does nothing.
                if (data != null && data.hasExtra("poi")) {
                    val poi = data.getSerializableExtra("poi") as POI

                    ResourceType.fromDocumentType(poi.type)?.also { resourceType ->
                        navigator.toReviewForm(
                            poi.regionId,
                            poi.id,
                            resourceType.value,
                            AccessMode.WRITE,
                            null,
                            null,
                            null,
                            true
                        )
                    }
                }
            }
            // Request codes 213 and 215 share one path: the registered itinerary in the result is
            // opened in detail.
            213, 215 -> {
                if (data != null) {
                    val itinerary : RegisteredItinerary = ExtrasReader.getRequiredSerializableExtra(data, "registeredItinerary")
                    navigator.toItineraryDetail(itinerary.itineraryId)
                }
            }
        }
    }

    /**
     * The header text depends on the item kind, and the actions come from
     * ContentFeedItem.buildActions. The chosen action is routed back with the same item.
     */
    private fun showItemMenu(item: ContentFeedItem) {
        val headerText = when (item) {
            is ContentFeedItem.ItineraryFeedItem -> getString(ResourceIds.LOUNGE_ITINERARY_ACTION)
            is ContentFeedItem.ReviewFeedItem -> getString(ResourceIds.LOUNGE_REVIEW_ACTION)
        }

        SelectableItemDialog.newInstance(headerText, ContentFeedItem.buildActions(item))
            .withCallbacks(selectedCallback = { selectedItem, _ ->
                onActionItemSelected(item, selectedItem)
            })
            .show(supportFragmentManager)
    }

    /**
     * Each action is dispatched by item kind and then tracked. Share only applies to itinerary
     * items. Unknown action ids fall through without effect.
     */
    private fun onActionItemSelected(
        item: ContentFeedItem,
        actionItem: SelectableItem
    ) {
        when (actionItem.id) {
            ResourceIds.DELETE -> {
                val name = when (item) {
                    is ContentFeedItem.ReviewFeedItem -> {
                        getString(ResourceIds.DELETE_REVIEW)
                    }
                    is ContentFeedItem.ItineraryFeedItem -> {
                        getString(ResourceIds.DELETE_ITINERARY)
                    }
                }
                // The delete click is tracked when the dialog opens. Confirming calls deleteItem,
                // and cancelling does nothing more.
                CommonAlertDialog(this)
                    .setMessage(name)
                    .setPositiveButtonCallback(ResourceIds.CONFIRM) { deleteItem(item) }
                    .setNegativeButtonCallback(ResourceIds.CANCEL)
                    .create()?.show()
                tracker.onItemDeleteClick(item)
            }
            ResourceIds.EDIT -> {
                when (item) {
                    is ContentFeedItem.ItineraryFeedItem -> {
                        navigator.toItineraryEditor(item.itineraryId)
                    }
                    is ContentFeedItem.ReviewFeedItem -> {
                        navigator.openReviewForm(item.review.regionId, item.review, AccessMode.EDIT)
                    }
                }
                tracker.onItemSaveClick(item)
            }
            ResourceIds.REPORT -> {
                when (item) {
                    is ContentFeedItem.ItineraryFeedItem -> {
                        navigator.openItineraryResource(item.itineraryId)
                    }
                    is ContentFeedItem.ReviewFeedItem -> {
                        navigator.openReviewResource(item.reviewId)
                    }
                }
                tracker.onItemReportClick(item)
            }

            ResourceIds.LOUNGE_ITINERARY_SHARE -> {
                if (item is ContentFeedItem.ItineraryFeedItem) {
                    shareItinerary(item)
                }
            }
        }
    }

    /**
     * Reached only from the positive button of the delete confirmation dialog.
     */
    private fun deleteItem(item: ContentFeedItem) {
        viewModel.deleteContents(item)
    }

    private fun createTracker(activity: LoungeActivity): ProfileEventTracker {
        return ProfileEventTracker(activity.eventLogger)
    }

    /**
     * Rebuilt on every read from the current fields, so it reflects the latest trip and
     * destination the view model has emitted.
     */
    override val navigationState: TripNavigationState get() {
        return TripNavigationState(
            tripId = tripId,
            destinationId = destinationId
        )
    }

    /**
     * Formatted on every read with the zone id of the current destinationId.
     */
    override val token: String get() {
        return getString(ResourceIds.TOKEN_LOUNGE, destinationId?.zoneId)
    }

    /**
     * Always asks for a visible LNB in overlapped layout mode.
     */
    override fun getLnbState(): LnbState {
        return LnbState.VisibleState(LnbLayoutMode.OVERLAPPED)
    }

    fun getDestinationId(): DestinationId? {
        return destinationId
    }

    fun getTripId(): String? {
        return tripId
    }

    override fun createViewBinding(): TabbedToolbarBinding {
        return TabbedToolbarBinding.inflate(layoutInflater)
    }
}
