/*
 * Drives the service main screen: upcoming trips and the selected trip, the header sections,
 * clips, notices, banners, footers and the quick menu, each held in its own StateFlow. The init
 * block loads trips or sets the guest state, then subscribes to trip events, trip title changes,
 * login state and refresh events, and starts the independent content loads. getSections fetches
 * the section list, merges skeletons into headerSections, then launches one job per section that
 * merges that section's content when it arrives. Only the quick menu load sets contentState, which
 * markContentStale and ServiceMainAutoRefresher move to Stale so that the next refresh event
 * reloads everything.
 */
package app.servicemain

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.telretec.triple.api.model.SectionType
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.Section
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.pref.TooltipPref
import app.event.AccountEventBus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.servicemain.logger.SectionTabListener as OnEventLogListener
import app.servicemain.logger.ScrapStatusChecker
import app.logic.TripLogic
import search.ServiceMainCommonInteractor
import search.ServiceMainContentRepository
import search.ServiceMainInventoryInteractor
import app.section.CommunityPostMerger
import app.section.FeaturedItemMerger
import app.section.FooterItemsBuilder
import app.section.InventoryItemMapper
import app.section.MapAnnouncement
import app.section.MapContentFeedItineraries
import app.section.MapEntrySection
import app.section.MapMagazineSections
import app.section.MapPopularPois
import app.section.MapPostCurationSections
import app.section.MapProductsByThemes
import app.section.MapQuickMenu
import app.section.MapRecommendations
import app.section.MapTripCards
import app.section.SectionItemMapper
import app.section.CuratedSectionMapper
import app.section.SectionsMapper
import app.section.ServiceMainClipsMapper
import app.event3.TripEvent
import app.event3.ScrapEvent
import app.extension2.safelyLaunch
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

/**
 * Section loaders and mappers are lazy and live for the view model, so they keep whatever state
 * they hold across reloads.
 */
class ServiceMainViewModel(
    authenticateEventBus: AccountEventBus,
    private val tripLogic: TripLogic,
    private val tooltipPref: TooltipPref,
    private val inventory: ServiceMainInventoryInteractor,
    private val common: ServiceMainCommonInteractor,
    val content: ServiceMainContentRepository
) : BaseViewModel() {

    /**
     * Header load from the latest getSections call; every call cancels it and replaces it.
     */
    private var sectionsJob: Job? = null
    /**
     * setInteractor must set this and the logger below before any RECOMMENDATIONS section loads,
     * because loadRecommendations reads both, and reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recommendationsInteractor: ScrapStatusChecker
    private lateinit var recommendationsEventLogger: OnEventLogListener

    private val newBadge = MutableStateFlow(false)
    /**
     * Pairs the current trip with how it became current; selectTrip, getUpcomingTrips and the trip
     * event handlers are the only writers.
     */
    private val tripState = MutableStateFlow(TripState(null, ChangedType.NONE))
    private val upcomingTrips = MutableStateFlow<List<Trip>>(emptyList())
    /**
     * Rebuilt from the upcoming trip list by tripCardsInternal every time that list changes, so
     * card positions match upcomingTrips indexes.
     */
    val tripCards = MutableStateFlow<List<PlayerItemModel>>(emptyList())
    /**
     * Int.MIN_VALUE until a trip event picks a position, and again after resetSelectedTripIndex.
     */
    private val selectedTripIndex = MutableStateFlow(Int.MIN_VALUE)
    /**
     * Starts as Loading; init and retryOnError set Guest, and getUpcomingTrips sets Trips or None.
     */
    val uiState = MutableStateFlow<SelectedTripState>(SelectedTripState.Loading)
    private val showTooltip = MutableStateFlow(false)

    val newBadgeFlow: StateFlow<Boolean> = newBadge.asStateFlow()
    val tripStateFlow: StateFlow<TripState> = tripState.asStateFlow()
    val upcomingTripsFlow: StateFlow<List<Trip>> = upcomingTrips.asStateFlow()
    val tripCardsFlow: StateFlow<List<PlayerItemModel>> = tripCards.asStateFlow()
    val selectedTripIndexFlow: StateFlow<Int> = selectedTripIndex.asStateFlow()
    val uiStateFlow: StateFlow<SelectedTripState> = uiState.asStateFlow()
    val showTooltipFlow: StateFlow<Boolean> = showTooltip.asStateFlow()

    private val tripCardsInternal by lazy { MapTripCards() }

    /**
     * The trip given to the last getSections call; refresh reuses it so a full reload keeps the
     * same trip's sections.
     */
    private val selectedTrip = MutableStateFlow<Trip?>(null)
    /**
     * Initial until the first quick menu load succeeds; after that Loaded, Stale or Refreshed.
     */
    val contentState = MutableStateFlow<ContentState>(ContentState.Initial)
    /** Result of the last content load; a failure drives the retry layout's offline prompt. */
    private val contentLoadResult = MutableStateFlow<AsyncResult>(AsyncResult.Initial)
    private val quickMenuState = MutableStateFlow(QuickMenuUiModel(emptyList()))
    /**
     * Shows a single skeleton until loadClips replaces the whole list.
     */
    private val activeSections = MutableStateFlow<List<ClipsSectionUiModel>>(listOf(ClipsSectionUiModel.ClipsSkeleton))
    val notices = MutableStateFlow<List<NoticeItem>>(emptyList())
    private val imageBannerItems = MutableStateFlow<List<ImageBannerUiModel>>(emptyList())
    /**
     * Starts with every section model from createAll; each section load merges its result into
     * this list through update rather than replacing it.
     */
    val headerSections = MutableStateFlow<List<SectionUiModel2>>(SectionUiModel2.createAll())
    /**
     * Shows a skeleton until loadPopularItineraries replaces the list.
     */
    private val bannerItems = MutableStateFlow<List<ItineraryItem>>(listOf(ItineraryItem.SkeletonItem))
    private val footerItems = MutableStateFlow<List<SectionUiModel?>>(emptyList())

    private val selectedTripFlow: StateFlow<Trip?> = selectedTrip.asStateFlow()
    val contentStateFlow: StateFlow<ContentState> = contentState.asStateFlow()
    val quickMenuStateFlow: StateFlow<QuickMenuUiModel> = quickMenuState.asStateFlow()
    val activeSectionsFlow: StateFlow<List<ClipsSectionUiModel>> = activeSections.asStateFlow()
    val noticesFlow: StateFlow<List<NoticeItem>> = notices.asStateFlow()
    val imageBannerItemsFlow: StateFlow<List<ImageBannerUiModel>> = imageBannerItems.asStateFlow()
    val headerSectionsFlow: StateFlow<List<SectionUiModel2>> = headerSections.asStateFlow()
    val bannerItemsFlow: StateFlow<List<ItineraryItem>> = bannerItems.asStateFlow()
    val footerItemsFlow: StateFlow<List<SectionUiModel?>> = footerItems.asStateFlow()

    private val sectionsMapper: SectionsMapper by lazy { CuratedSectionMapper() }
    private val sectionItemMapper by lazy { SectionItemMapper() }
    private val quickMenuMapper by lazy { MapQuickMenu() }
    private val serviceMainClipsMapper by lazy { ServiceMainClipsMapper() }
    private val announcementMapper by lazy { MapAnnouncement() }
    private val inventoryItemMapper by lazy { InventoryItemMapper() }
    private val featuredItemMerger by lazy { FeaturedItemMerger() }
    private val mapPopularPois by lazy { MapPopularPois() }
    private val mapProductsByThemes by lazy { MapProductsByThemes() }
    private val mapRecommendations by lazy { MapRecommendations() }
    private val communityPostMerger by lazy { CommunityPostMerger() }
    private val mapPostCurationSections by lazy { MapPostCurationSections() }
    private val mapMagazineSections by lazy { MapMagazineSections() }
    private val mapEntrySection by lazy { MapEntrySection() }
    private val mapContentFeedItineraries by lazy { MapContentFeedItineraries() }
    private val footerItemsBuilder by lazy { FooterItemsBuilder() }
    /**
     * Read from the repository on first use and then shared by the mappers that receive it.
     */
    private val checkScraped by lazy { content.checkScraped }

    // Running content job per section, cancelled when the section is loaded again
    private val sectionJobs = WeakHashMap<Section, Job>()

    init {
        // Guests get the Guest state without a trip request and never see the tooltip from here.
        if (common.isLoggedIn()) {
            loadUpcomingTrips()
            triggerTooltipCheck()
        } else {
            uiState.update { SelectedTripState.Guest }
        }

        // onEach sits upstream of catch, so an exception from the event flow or from a handler
        // goes to errorHandler and ends this collection.
        tripLogic.eventFlow
            .onEach { event ->
                when (event) {
                    is TripEvent.Added, is TripEvent.Joined -> onTripAdded(event)
                    is TripEvent.Changed -> onTripUpdated(event)
                    is TripEvent.Deleted -> onTripDeleted(event)
                }
            }
            .catch { errorHandler(it) }
            .launchIn(viewModelScope)

        // A title change reloads the whole trip list, but only when at least one upcoming trip is
        // already shown.
        viewModelScope.safelyLaunch {
            tripLogic.tripTitleFlow
                .filter { upcomingTrips.value.isNotEmpty() }
                .collect { loadUpcomingTrips() }
        }

        viewModelScope.launch {
            LoginStateObserver(authenticateEventBus, this@ServiceMainViewModel).observe()
        }

        viewModelScope.launch(launchContext()) {
            // A refresh event reloads content only when refreshRequestFlow holds a request;
            // otherwise it does nothing.
            common.mainEvents().refreshFlow.collectLatest {
                refreshIfPending()
            }
        }

        // These loads run concurrently and independently. Header sections are not loaded here;
        // refresh, onTripSelected and reloadTripSections are the only callers of getSections.
        loadQuickMenu()
        loadClips()
        loadNotice()
        loadPopularItineraries()
        loadFooters()
    }

    /**
     * Eagerly starts mapping at construction and follows every contentState change; null until the
     * first mapping.
     */
    val refreshRequestFlow: StateFlow<RefreshRequest?> = contentState
        .map { state -> RefreshRequest.from(state) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Layout params of the retry layout: non-null only while the last content load has failed.
     */
    val pendingRefreshFlow: StateFlow<LayoutParams?> = MappedTripFlow(contentLoadResult, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun resolveCommon(): ServiceMainCommonInteractor = common

    /**
     * Shows the tooltip only while the preference is unset; dismissTooltip sets it, so after one
     * dismissal this never shows it again.
     */
    fun triggerTooltipCheck() {
        if (!tooltipPref.showedServiceMainTripTooltip.get()) {
            showTooltip.update { true }
        }
    }

    fun dismissTooltip() {
        tooltipPref.showedServiceMainTripTooltip.set(true)
        showTooltip.update { false }
    }

    /**
     * A notice the user opened is not shown again until the next load.
     */
    fun markNoticeRead() {
        notices.update { emptyList() }
    }

    fun markMainVisited() {
        common.markMainVisited()
    }

    /**
     * Lazy, so one refresher per view model; its last stop time survives repeated attach calls
     * from new lifecycle owners.
     */
    val autoRefresher by lazy { ServiceMainAutoRefresher(this) }

    /**
     * Loaded content becomes stale and is refreshed on the next visit; content not loaded yet is
     * left alone.
     */
    fun markContentStale() {
        // Loaded or Refreshed become Stale; Initial and Stale stay as they are. loadQuickMenu
        // later turns Stale into Refreshed.
        contentState.update { if (it.isLoaded) ContentState.Stale else it }
    }

    /**
     * A scrap added or removed elsewhere updates the entries with that id in the scrapable
     * sections.
     */
    fun onScrapChanged(event: ScrapEvent) {
        // The headerSections list is not replaced and emits nothing; the change reaches the screen
        // only through each matching item's loadingState. Sections whose get() returns null are
        // skipped.
        headerSections.value.filterIsInstance<HasScrapableContentItems>().forEach { section ->
            section.sections.get()?.filter { it.id == event.objectId }?.forEach { it.loadingState.set(event.isAdd) }
        }
    }

    fun selectTrip(trip: Trip) {
        // Compared with equals, so picking the current trip again emits no SWITCHED state.
        if (tripState.value.trip != trip) {
            tripState.update { TripState(trip, ChangedType.SWITCHED) }
        }
    }

    fun resetSelectedTripIndex() {
        selectedTripIndex.update { Int.MIN_VALUE }
    }

    /**
     * Returns the launched job so callers can wait for the reload or cancel it.
     */
    fun loadUpcomingTrips(): Job {
        return getUpcomingTrips()
    }

    private fun getUpcomingTrips(): Job {
        // Any failure in the request or in the updates below goes to StateErrorHandler.
        val handler = StateErrorHandler(this)
        return viewModelScope.launch(handler) {
            // Only the first page of up to 20 trips is requested, so trips beyond that never enter
            // upcomingTrips.
            val data = tripLogic.getTrips(page = 0, size = 20).data

            // The first trip in the response becomes the selected one; an empty or null result
            // shows None.
            if (!data.isNullOrEmpty()) {
                uiState.update { SelectedTripState.Trips(data.first(), data) }
            } else {
                uiState.update { SelectedTripState.None }
            }

            // The list, cards and tripState are set after uiState; tripState uses NONE because
            // this is a full load, not a single change.
            upcomingTrips.value = data
            tripCards.value = tripCardsInternal.map(data!!)
            tripState.value = TripState(data.firstOrNull(), ChangedType.NONE)
        }
    }

    /**
     * reload=true keeps loaded sections and refills only those still showing a skeleton, using
     * sectionItemMapper. reload=false rebuilds everything with sectionsMapper. If the request
     * fails, the mapper gets an empty list and the failure goes to the error handler.
     */
    fun getSections(trip: Trip? = null, reload: Boolean = false): Job {
        val mapper: SectionsMapper = if (reload) sectionItemMapper else sectionsMapper
        val handler = ServiceMainExceptionHandler(this, mapper)
        val job = viewModelScope.launch(handler) {
            // A null trip requests the sections that do not belong to any trip.
            val sections = content.getSections(trip?.id)
            // The mapper merges the new section list into the current one, so with reload=true
            // loaded content stays in place.
            headerSections.update { mapper.map(it, sections) }
            if (reload) {
                loadVisibleSections(sections)
            } else {
                loadSections(sections)
            }
        }
        // The previous header load is cancelled so a stale section list cannot overwrite this one.
        // Per-section loads run on viewModelScope rather than inside this job, so they are
        // cancelled per section through sectionJobs instead.
        sectionsJob?.cancel()
        sectionsJob = job
        // Set right away, before the job completes, so a refresh during or after a failed load
        // still asks for this trip's sections.
        selectedTrip.update { trip }
        // Only reload jobs are passed to addJob; refresh gets the other job back and joins it.
        return if (reload) job.also { addJob(it) } else job
    }

    fun loadSections(sections: List<Section>) {
        // Each section goes to its own loader, which first cancels that section's previous job.
        // Sections with a null type are skipped.
        sections.forEach { section ->
            when (section.type) {
                SectionType.WEEKLY_POPULAR_POIS -> {
                    loadPopularPois(section)
                }

                SectionType.PRODUCTS_BY_THEMES -> {
                    loadProductsByThemes(section)
                }

                SectionType.RECOMMENDATIONS -> {
                    loadRecommendations(section)
                }

                SectionType.COMMUNITY -> {
                    loadCommunity(section)
                }

                SectionType.POST_CURATION -> {
                    loadPostCuration(section)
                }

                SectionType.RECOMMENDATION_REGIONS -> {
                    loadRecommendationRegions(section)
                }

                SectionType.CURATION_FEATURED -> {
                    loadCurationFeatured(section)
                }

                SectionType.MAGAZINE -> {
                    loadMagazines(section)
                }

                null -> Unit
            }
        }
    }

    /**
     * Reloads only sections whose skeleton is still shown; recommendations and regions are always reloaded.
     */
    private fun loadVisibleSections(sections: List<Section>) {
        sections.forEach { section ->
            when (section.type) {
                SectionType.WEEKLY_POPULAR_POIS -> {
                    // Any popular POI skeleton triggers the load, whatever section it belongs to;
                    // the products check below also requires that skeleton's section to equal this
                    // one.
                    if (headerSections.value.any { it is SectionUiModel2.PopularPoisUiModel.PopularPoisLoadingUiModel }) {
                        loadPopularPois(section)
                    }
                }

                SectionType.PRODUCTS_BY_THEMES -> {
                    if (headerSections.value.any { it is SectionUiModel2.ProductsUiModel.ProductsLoadingUiModel && it.section == section }) {
                        loadProductsByThemes(section)
                    }
                }

                SectionType.RECOMMENDATIONS -> {
                    loadRecommendations(section)
                }

                SectionType.COMMUNITY -> {
                    if (headerSections.value.any { it is SectionUiModel2.CommunityUiModel.CommunityLoadingUiModel }) {
                        loadCommunity(section)
                    }
                }

                SectionType.POST_CURATION -> {
                    // POST_CURATION, CURATION_FEATURED and MAGAZINE share one check. If any of
                    // their three skeleton types is still in the list, all three section types
                    // that appear in the response reload, including ones already loaded.
                    if (headerSections.value.any { (it is SectionUiModel2.PostCurationUiModel.PostCurationLoadingUiModel || it is SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerLoadingUiModel || it is SectionUiModel2.MagazinesUiModel.MagazinesLoadingUiModel) }) {
                        loadPostCuration(section)
                    }
                }

                SectionType.RECOMMENDATION_REGIONS -> {
                    loadRecommendationRegions(section)
                }

                SectionType.CURATION_FEATURED -> {
                    if (headerSections.value.any { (it is SectionUiModel2.PostCurationUiModel.PostCurationLoadingUiModel || it is SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerLoadingUiModel || it is SectionUiModel2.MagazinesUiModel.MagazinesLoadingUiModel) }) {
                        loadCurationFeatured(section)
                    }
                }

                SectionType.MAGAZINE -> {
                    if (headerSections.value.any { (it is SectionUiModel2.PostCurationUiModel.PostCurationLoadingUiModel || it is SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerLoadingUiModel || it is SectionUiModel2.MagazinesUiModel.MagazinesLoadingUiModel) }) {
                        loadMagazines(section)
                    }
                }

                null -> Unit
            }
        }
    }

    private fun loadMagazines(section: Section) {
        // Cancelling the earlier job for the same section keeps a slow old response from merging
        // after a newer one; every section loader below follows the same pattern.
        sectionJobs[section]?.cancel()

        sectionJobs[section] = viewModelScope.launch(launchContext()) {
            // A failed request hands null to the mapper, which decides what the section shows in
            // that case.
            val contentSection = content.loadSectionContent(section).getOrNull()
            headerSections.update { oldSectionList ->
                mapMagazineSections.map(oldSectionList, section, contentSection)
            }
        }
    }

    private fun loadPopularPois(section: Section) {
        sectionJobs[section]?.cancel()

        sectionJobs[section] = viewModelScope.launch(launchContext()) {
            val contentSection = content.loadSectionContent(section).getOrNull()
            headerSections.update { oldSectionList ->
                mapPopularPois.map(
                    oldSectionList,
                    section,
                    contentSection,
                    checkScraped
                )
            }
        }
    }

    private fun loadProductsByThemes(section: Section) {
        sectionJobs[section]?.cancel()

        sectionJobs[section] = viewModelScope.launch(launchContext()) {
            val contentSection = content.loadSectionContent(section).getOrNull()
            headerSections.update { oldSectionList ->
                mapProductsByThemes.map(oldSectionList, section, contentSection, checkScraped)
            }
        }
    }

    private fun loadRecommendations(section: Section) {
        sectionJobs[section]?.cancel()

        sectionJobs[section] = viewModelScope.launch(launchContext()) {
            // Unlike the other sections, the content comes from the section's tabs, and the
            // mapping uses the interactor and logger set by setInteractor.
            val contentSection = content.getSectionContents(section.tabs).getOrNull()
            headerSections.update { oldSectionList ->
                mapRecommendations.map(
                    oldSectionList,
                    section,
                    contentSection,
                    checkScraped,
                    recommendationsInteractor,
                    recommendationsEventLogger
                )
            }
        }
    }

    private fun loadCommunity(section: Section) {
        sectionJobs[section]?.cancel()

        sectionJobs[section] = viewModelScope.launch(launchContext()) {
            val contentSection = content.loadSectionContent(section).getOrNull()
            headerSections.update { oldSectionList ->
                communityPostMerger.replaceCommunitySection(oldSectionList, section, contentSection)
            }
        }
    }

    private fun loadCurationFeatured(section: Section) {
        sectionJobs[section]?.cancel()

        sectionJobs[section] = viewModelScope.launch(launchContext()) {
            val contentSection = content.loadSectionContent(section).getOrNull()
            headerSections.update { oldSectionList ->
                featuredItemMerger.replaceFeaturedSection(oldSectionList, section, contentSection)
            }
        }
    }

    private fun loadPostCuration(section: Section) {
        sectionJobs[section]?.cancel()

        sectionJobs[section] = viewModelScope.launch(launchContext()) {
            val contentSection = content.loadSectionContent(section).getOrNull()
            headerSections.update { oldSectionList ->
                mapPostCurationSections.map(oldSectionList, section, contentSection)
            }
        }
    }

    private fun loadRecommendationRegions(section: Section) {
        sectionJobs[section]?.cancel()

        sectionJobs[section] = viewModelScope.launch(launchContext()) {
            // Uses refreshSectionContent instead of loadSectionContent, and the mapper gets only
            // the content, not the section.
            val contentSection = content.refreshSectionContent(section).getOrNull()
            headerSections.update { oldSectionList ->
                mapEntrySection.map(oldSectionList, contentSection)
            }
        }
    }

    private fun loadQuickMenu(): Job {
        // A failure records Failure, which turns pendingRefreshFlow non-null, and also goes to
        // errorHandler.
        val handler = CoroutineExceptionHandler { _, throwable ->
            contentLoadResult.update { AsyncResult.Failure(throwable) }
            errorHandler(throwable)
        }
        return viewModelScope.launch(handler) {
            // getOrThrow sends a failed result to the handler above, so the state updates below
            // run only on success.
            val menus = common.getCurationsQuickMenu().getOrThrow()
            quickMenuState.update { quickMenuMapper.map(quickMenuState.value, menus) }
            // Stale becomes Refreshed, any other state becomes Loaded; this is the only place
            // content is marked loaded.
            contentState.update { if (it is ContentState.Stale) ContentState.Refreshed else ContentState.Loaded }
            // Success after a Failure is recorded as Recovered, otherwise Success.
            contentLoadResult.update { if (it is AsyncResult.Failure) AsyncResult.Recovered else AsyncResult.Success }
        }
    }

    private fun loadNotice(): Job = viewModelScope.launch(launchContext()) {
        val announcement = common.getAnnouncement()
        notices.update { announcementMapper.map(announcement) }
    }

    private fun loadPopularItineraries(): Job = viewModelScope.launch(launchContext()) {
        // A failed feed request maps an empty list, replacing the skeleton with no items.
        bannerItems.value = mapContentFeedItineraries.map(content.getContentFeed().getOrDefault(emptyList()))
    }

    private fun loadClips(): Job = viewModelScope.launch(launchContext()) {
        // The clips request runs in a child coroutine while the ad load starts in this scope, so
        // both proceed at the same time.
        val serviceMainClips = async { ServiceMainClipsLoader(this@ServiceMainViewModel).loadClips() }
        val highlightClip = AdClipLoader(this@ServiceMainViewModel, this).loadAd()
        // A failed placement request passes null as the start index to buildClips.
        val clipStartIndex = inventory.getClipPlacementPosition().getOrNull()
        activeSections.update {
            // Failed clips pass null; the ad result is awaited here, after the placement request.
            serviceMainClipsMapper.buildClips(
                serviceMainClips.await().getOrNull(),
                highlightClip.await(),
                clipStartIndex
            )
        }
    }

    private fun loadFooters(): Job = viewModelScope.launch(launchContext()) {
        val items = inventory.getSquareInventory().getOrDefault(emptyList())
        // The builder leaves a null slot for missing inventory; the list shows Empty there.
        footerItems.value = footerItemsBuilder.buildFooterItems(items, common.getRegionListFooterBusinessInfo(), common.getMenuItems()).map { it ?: SectionUiModel.Empty }
    }

    /**
     * Not started by init; refresh is the only caller shown here.
     */
    fun loadImageBanner(): Job = viewModelScope.launch(launchContext()) {
        val item = inventory.getImageBanner().getOrNull()
        imageBannerItems.update { inventoryItemMapper.buildInventoryItems(item) }
    }

    /**
     * Replaces the badge flag with the current value from the interactor.
     */
    fun checkNewBadge(): Job = viewModelScope.launch(launchContext()) {
        newBadge.value = common.getHasMenuBadge()
    }

    private fun refreshIfPending() {
        // Same check as the refresh event path: nothing happens unless a request is pending.
        if (refreshRequestFlow.value == null) return
        scheduleRefresh()
    }

    /**
     * The delay runs inside the job, so cancelling the job through addJob's owner also drops a
     * refresh that has not started. A zero delay still waits for the coroutine to be dispatched.
     */
    fun scheduleRefresh(delayInMillis: Long = 0L) {
        addJob(viewModelScope.launch(launchContext()) {
            delay(delayInMillis)
            refresh()
        })
    }

    /**
     * Reloads clips as well as the trip's sections; reloadTripSections reloads the sections only.
     */
    fun onTripSelected(trip: Trip?) {
        loadClips()
        getSections(trip, true)
    }

    fun reloadTripSections(trip: Trip?) {
        getSections(trip, true)
    }

    private fun onTripAdded(event: TripEvent) {
        val trip = when (event) {
            is TripEvent.Added -> event.trip
            is TripEvent.Joined -> event.trip
            else -> return
        }

        // Trips with NO_TRIP status or that are not upcoming are ignored. The list is re-sorted by
        // start date, so with start days 1 and 10 a new trip starting on day 5 gets index 1.
        if (trip.status != Trip.TripStatus.NO_TRIP && trip.isUpcoming()) {
            val trips = upcomingTrips.updateAndGet { current -> (current + trip).sortedBy { it.startDate } }
            tripCards.update { tripCardsInternal.map(trips) }
            // coerceAtLeast(0) turns a not-found result of -1 into 0.
            selectedTripIndex.update { trips.indexOfFirst { it.id == trip.id }.coerceAtLeast(0) }
            tripState.update { TripState(trip, ChangedType.CREATED) }
        }
    }

    private fun onTripUpdated(event: TripEvent) {
        val trip = (event as? TripEvent.Changed)?.trip ?: return
        if (trip.status == Trip.TripStatus.NO_TRIP) return

        // Position of the currently selected trip before the update; -1 when nothing is selected
        // or it is not in the list.
        val previousIndex = upcomingTrips.value.indexOfFirst { it.id == tripState.value.trip?.id }

        val trips = if (trip.isUpcoming()) {
            upcomingTrips.updateAndGet { current ->
                if (current.indexOfFirst { it.id == trip.id } > -1) {
                    current.map { if (it.id == trip.id) trip else it }.sortedBy { it.startDate }
                } else {
                    (current + trip).sortedBy { it.startDate }
                }
            }
        } else {
            // A trip that is no longer upcoming is removed; its index lookup below then gives -1,
            // which becomes 0.
            upcomingTrips.updateAndGet { current -> current.filter { it.id != trip.id } }
        }

        val index = trips.indexOfFirst { it.id == trip.id }.coerceAtLeast(0)
        tripCards.update { tripCardsInternal.map(trips) }
        selectedTripIndex.update { index }
        // tripState changes only when the updated trip ends up at the selected trip's old
        // position. With the selected trip at 1 and the updated trip landing at 1, UPDATED is
        // emitted with the trip at 1; if it lands at 0, only the index and cards change.
        if (previousIndex == index) {
            tripState.update { TripState(trips.getOrNull(index), ChangedType.UPDATED) }
        }
    }

    private fun onTripDeleted(event: TripEvent) {
        val id = (event as? TripEvent.Deleted)?.deletedTripId ?: return

        // Ignored unless the deleted trip is listed; the selection then moves to the first trip,
        // or null when none remain.
        if (upcomingTrips.value.indexOfFirst { it.id == id } > -1) {
            val trips = upcomingTrips.updateAndGet { current -> current.filter { it.id != id } }
            tripCards.update { tripCardsInternal.map(trips) }
            selectedTripIndex.update { 0 }
            tripState.update { TripState(trips.firstOrNull(), ChangedType.DELETED) }
        }
    }

    /**
     * Runs a full reload of every content area, with sections rebuilt through sectionsMapper for
     * the last selected trip.
     */
    fun refresh(showLoading: Boolean = false, block: (() -> Unit)? = null) {
        if (showLoading) {
            setLoading(true)
        }

        viewModelScope.launch(launchContext()) {
            // The seven loads run in viewModelScope, not as children, so one failing does not
            // cancel the others, and joinAll waits for each to finish whether it succeeds or
            // fails. Per-section content jobs started by getSections are not among them.
            listOf(
                loadQuickMenu(),
                loadClips(),
                loadNotice(),
                loadImageBanner(),
                getSections(selectedTrip.value, false),
                loadPopularItineraries(),
                loadFooters()
            ).joinAll()
            // Runs after the loads above finish, even if some of them failed.
            block?.invoke()
        }.invokeOnCompletion {
            // Runs on completion or cancellation, and also when showLoading was false.
            setLoading(false)
        }
    }

    fun retryOnError() {
        // Does nothing unless the trip area shows Error or Guest. Loading is emitted first, then
        // either the trip request or Guest again.
        if (uiState.value !is SelectedTripState.Error && uiState.value !is SelectedTripState.Guest) return
        uiState.update { SelectedTripState.Loading }
        if (common.isLoggedIn()) {
            loadUpcomingTrips()
            return
        }
        viewModelScope.launch(launchContext()) {
            uiState.update { SelectedTripState.Guest }
        }
    }

    // Scrap failures are only logged; they are not reported to the screen.
    private fun newSilentCoroutineContext() = CoroutineExceptionHandler { _, throwable -> app.logging.Logger.error(throwable) }

    /**
     * The coroutine only calls the repository and updates no state here.
     */
    fun scrap(context: Context, type: ScrapType, id: String) {
        viewModelScope.launch(newSilentCoroutineContext()) {
            content.scrapContent(context, type, id)
        }
    }

    fun unscrap(context: Context, type: ScrapType, id: String) {
        viewModelScope.launch(newSilentCoroutineContext()) {
            content.unscrapContent(context, type, id)
        }
    }

    /**
     * Must run before the first RECOMMENDATIONS section load; a later call takes effect on the
     * next such load.
     */
    fun setInteractor(interactor: ScrapStatusChecker, eventLogger: OnEventLogListener) {
        recommendationsInteractor = interactor
        recommendationsEventLogger = eventLogger
    }

    /**
     * Tells observers of tripState why the current trip changed; NONE is used for a full trip list
     * load.
     */
    enum class ChangedType {
        NONE,
        CREATED,
        UPDATED,
        SWITCHED,
        DELETED
    }

    data class TripState(
        val trip: Trip?,
        val changedType: ChangedType
    )
}

/**
 * Refreshes the service main content when the screen comes back after being away long enough for
 * it to be stale: each start marks the visit, and a start after STALE_AFTER_MILLIS in the
 * background first marks the content stale, so the visit runs the pending refresh.
 */
class ServiceMainAutoRefresher(private val viewModel: ServiceMainViewModel) {

    // elapsedRealtime of the last stop; 0 while the screen has not been stopped yet
    private var stoppedAt = 0L

    /**
     * repeatOnLifecycle runs the block each time the owner reaches STARTED and cancels it on STOP.
     * With a stop at elapsed time t and a restart at t plus 31 minutes, the content is marked
     * stale before the visit is recorded.
     */
    fun attach(owner: LifecycleOwner, errorHandler: CoroutineExceptionHandler) {
        owner.lifecycleScope.launch(errorHandler) {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The first start after attach skips the check because no stop has been recorded
                // yet.
                if (stoppedAt != 0L && SystemClock.elapsedRealtime() - stoppedAt >= STALE_AFTER_MILLIS) {
                    viewModel.markContentStale()
                }
                viewModel.markMainVisited()
                try {
                    awaitCancellation()
                } finally {
                    // Runs when leaving STARTED cancels the block, recording when the screen
                    // stopped.
                    stoppedAt = SystemClock.elapsedRealtime()
                }
            }
        }
    }

    companion object {
        /**
         * 30 minutes, that is 1,800,000 ms of elapsedRealtime; elapsedRealtime keeps counting
         * while the device sleeps, so that time counts toward staleness.
         */
        private val STALE_AFTER_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }
}
