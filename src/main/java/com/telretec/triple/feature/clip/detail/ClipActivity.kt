/*
 * Shows a vertically snapping, paged list of clips that play automatically. It tracks which clip
 * is current, tallies its watch time, and syncs like, scrap and view counts from shared event
 * buses. Setup runs in a fixed order in onPreViewSetup: the bottom sheet's GridLayoutManager has
 * to exist before updateGridSpanCount casts it. onItemImpressed moves currentClip from one clip to
 * the next. Play, pause, mute, expand and bottom-sheet changes all call pauseAutoPlay or
 * resumeAutoPlayIfNeeded, which read the shared isPausedByUser flag and the current clip's expand
 * state. The private collectors and flows at the end of the file write into the adapter's snapshot
 * items.
 */
package com.telretec.triple.feature.clip.detail

import com.telretec.triple.R
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.clip.ui.ClipUiModel
import app.event3.ClipEvent
import app.event3.LikeEvent
import app.event3.ScrapEvent
import app.extension2.isNetworkError
import app.extension2.orZero
import app.ext.extractError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import analytics.AnalyticsHost
import android.content.Intent
import android.content.res.Configuration
import android.view.MotionEvent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ObservableBoolean
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.view.setOnSingleClickListener
import app.clip.ui.ClipResourceUiModel
import app.clip.ui.ClipUserUiModel
import app.playback.ClipAdapter
import app.playback.ClipItemAdapter
import app.playback.ClipSecondaryAdapter
import com.telretec.triple.api.model.response.ClipResourceType
import com.telretec.triple.api.model.response.ItineraryId
import com.telretec.triple.util.TextEllipsizeChecker
import app.extension2.safelyLaunch
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ItineraryHeaderBinding
import app.dialog.SelectableItemDialog
import app.servicemain.LayoutDimens
import app.event.ClipEventBus
import app.event.ScrapEventBus
import app.event.LikeEventBus
import app.extension.SystemBarsMode
import app.extension.setLightNavigationBars
import app.extension.setLightStatusBars
import app.extension.setSystemBarColors
import app.extension.showToastResId
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import app.impression.ImpressionTracker
import app.ext.getString
import app.logic.InventoryLogic
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.binding.setTopMargin
import app.adapter.LoadStateAdapter as FooterLoadStateAdapter
import app.feed.VideoPlaybackSelector
import app.di2.ColorResources
import app.di2.ResourceIds2
import app.model.SelectableItem
import app.timer.ElapsedTimer
import app.media3.CacheFactory
import app.media3.PlaybackConfig
import app.media3.VideoAutoPlayAssistant
import javax.inject.Inject

/**
 * The activity is itself the click and impression listener passed to the adapters it builds, and
 * it is also the AnalyticsHost that supplies token and code.
 */
@AndroidEntryPoint
class ClipActivity : ClipDetailBaseActivity<ItineraryHeaderBinding>(), AnalyticsHost, ClipDetailViewModel {

    override val statusBarStyle = SystemBarsMode.DEFAULT

    @Inject
    lateinit var clipViewCountEventBus: ClipEventBus

    @Inject
    lateinit var likeResourceEventBus: LikeEventBus

    @Inject
    lateinit var scrapEventBus: ScrapEventBus

    @Inject
    lateinit var inventoryLogic: InventoryLogic


    /**
     * Both the paging data and the like, unlike, scrap and view-count calls go through this view
     * model.
     */
    internal val viewModel: ClipViewModel by viewModels()

    /**
     * This is set in readIntentExtras. Reading token before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clipId: String

    /**
     * This stays null until the coroutine in setUpVideoAutoPlayAssistant creates it, so every use
     * goes through a safe call, and calls made before then do nothing.
     */
    private var videoAutoPlayAssistant: VideoAutoPlayAssistant? = null

    /**
     * This is the clip last reported by onItemImpressed. Progress, resource and user events are
     * logged against it.
     */
    private var currentClip: ClipUiModel? = null

    /**
     * onPlayPauseClick sets this to true and clears it. A new impression also clears it. While it
     * is true, resumeAutoPlayIfNeeded does nothing.
     */
    private var isPausedByUser: Boolean = false

    /**
     * This holds the running ClipActivityControllerCoroutine job, so a new play or pause click can
     * cancel the previous one.
     */
    private var autoPlayJob: Job? = null

    /**
     * This is the collectClipViewed job for the current clip. It is cancelled on each new
     * impression.
     */
    private var clipViewedJob: Job? = null

    /**
     * updateGridSpanCount writes this flag, and clipAdapter also receives it.
     */
    private val isWideLayout = ObservableBoolean(false)

    /**
     * This is shared with clipAdapter and flipped by onMuteClick. It starts false, so the first
     * mute click unmutes.
     */
    private val isAudioEnabled = ObservableBoolean(false)

    internal val clipAdapter by lazy {
        ClipAdapter(this, isAudioEnabled, isWideLayout)
    }

    private val userAdapter by lazy {
        ClipSecondaryAdapter(this)
    }

    private val clipEventTracker: ClipEventListener by lazy {
        ClipEventTracker(eventLogger, inventoryLogic)
    }

    /**
     * The lazy value reads binding, so the first access must come after the view binding has been
     * created.
     */
    private val impressionTracker by lazy {
        ImpressionTracker(binding.nestedRecyclerView, this)
    }

    internal val elapsedTimer by lazy {
        ElapsedTimer(this)
    }

    /**
     * binding.headerLayout acts as the bottom sheet that holds the user grid.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.headerLayout)
    }


    private val bottomSheetCallback by lazy {
        ClipBottomSheetCallback(this)
    }

    /**
     * The back button always logs progress and finishes. The system back callback first closes the
     * sheet or collapses the clip.
     */
    override fun onViewReady() {
        binding.backButton.setOnSingleClickListener {
            currentClip?.let {
                clipEventTracker.onClipProgress(it, elapsedTimer.getElapsedSeconds())
            }
            finish()
        }
        binding.dimView.setOnSingleClickListener {
            setBottomSheetExpanded(false)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are handled in order: a visible sheet is hidden first, then an
                // expanded clip is collapsed, and only then is progress logged and the activity
                // finished.
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                    setBottomSheetExpanded(false)
                    return
                }

                if (currentClip != null && currentClip?.isExpanded?.get() == true) {
                    onExpandClick(currentClip!!)
                    return
                }

                currentClip?.let { clipEventTracker.onClipProgress(it, elapsedTimer.getElapsedSeconds()) }
                finish()
            }
        })
    }

    /**
     * The order matters. Insets and the sheet come first, playback and the list next, then the bus
     * and paging collectors, and updateGridSpanCount last, because it casts the GridLayoutManager
     * set in setUpBottomSheet.
     */
    override fun onPreViewSetup() {
        setUpWindowInsets()
        setUpBottomSheet()
        setUpVideoAutoPlayAssistant()
        setUpRecyclerView()
        setUpEventBus()
        setUpViewModel()
        updateGridSpanCount()
    }

    override fun createViewBinding(): ItineraryHeaderBinding {
        return ItineraryHeaderBinding.inflate(layoutInflater)
    }

    /**
     * This is the page path formatted with clipId. It is reported through AnalyticsHost.
     */
    override val token: String get() {
        return getString(
            R.string.clipPagePath,
            clipId
        )
    }

    fun pauseAutoPlay() {
        videoAutoPlayAssistant?.pausePlayback()
    }

    fun resumeAutoPlayIfNeeded() {
        // This resumes only when the user has not paused playback (onPlayPauseClick sets
        // isPausedByUser to true on a pause) and the clip is collapsed. A null isExpanded also
        // blocks the resume.
        if (!isPausedByUser && currentClip?.isExpanded?.get() == false) {
            videoAutoPlayAssistant?.resumePlayback()
        }
    }

    /**
     * Clearing the recorded impressions and then refreshing lets the clips now on screen report
     * again. This is how the first loaded clip reaches onItemImpressed.
     */
    fun resetScrollState() {
        impressionTracker.clearImpressions()
        impressionTracker.refresh()
    }

    /**
     * The flags are reset both on the clip that is leaving and on the one arriving, so every newly
     * shown clip starts collapsed.
     */
    private fun resetClipExpandState(clip: ClipUiModel) {
        clip.isExpanded.set(false)
        clip.isDetailShown.set(false)
    }

    /**
     * Each bus gets its own coroutine in lifecycleScope, so the three collectors run side by side
     * until the activity is destroyed.
     */
    private fun setUpEventBus() {
        lifecycleScope.safelyLaunch {
            clipViewCountEventBus.flow
                .collect(ClipCountUpdater(this@ClipActivity))
        }

        lifecycleScope.safelyLaunch {
            ClipLikeFilterFlow(likeResourceEventBus.flow)
                .collect(ClipLikeUpdater(this@ClipActivity))
        }

        lifecycleScope.safelyLaunch {
            scrapEventBus.flow
                .collect(ClipItemUpdater(this@ClipActivity))
        }
    }

    /**
     * An empty list leaves the header unchanged. With four users, the title receives 3, which is
     * the count of users other than the first, named in the subtitle.
     */
    private fun showUserList(list: List<ClipUserUiModel>) {
        if (list.isEmpty()) { return }

        binding.subtitleView.text = list.first().name
        binding.titleView.text =
            getString(R.string.otherUserCount, list.size - 1)

        userAdapter.submitList(list)
    }

    private fun attachSnapHelper() {
        ClipSnapHelper().attachToRecyclerView(binding.nestedRecyclerView)
    }

    /**
     * The order matters: LinearLayoutManager first, then the snap helper, then the listener setup,
     * which swaps in the footer-wrapped adapter.
     */
    private fun setUpRecyclerView() {
        binding.nestedRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.nestedRecyclerView.adapter = clipAdapter
        attachSnapHelper()
        setUpRecyclerViewListeners()
    }

    private fun setUpRecyclerViewListeners() {
        var isLoading = false

        // This wrapped adapter replaces the plain clipAdapter set just before, so a load-state
        // footer shows under the clips.
        binding.nestedRecyclerView.adapter = clipAdapter.withLoadStateFooter(FooterLoadStateAdapter())
        // While a refresh is loading, the touch listener below ignores events. That keeps
        // scroll-end logging off until the list has content.
        clipAdapter.addLoadStateListener { loadStates ->
            isLoading = loadStates.source.refresh is LoadState.Loading
        }

        var downY = 0f
        var isScrollEndLogged = false

        // Logs once per gesture when the user keeps dragging up at the end of the list.
        binding.nestedRecyclerView.setOnTouchListener { v, event ->
            if (isLoading) { return@setOnTouchListener false }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                    isScrollEndLogged = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // downY is overwritten on every move, so the direction compares against the
                    // previous event. With a previous rawY of 500 and a current one of 480, the
                    // result is 20 > 0, meaning the finger is moving up.
                    val isDraggingUp = (downY - event.rawY) > 0
                    val canScrollDown = v.canScrollVertically(1)
                    downY = event.rawY

                    // This fires only when dragging up while the list cannot scroll further down,
                    // and isScrollEndLogged limits it to once per gesture.
                    if (!isScrollEndLogged && isDraggingUp && !canScrollDown) {
                        clipEventTracker.logScrollEnd()
                        isScrollEndLogged = true
                    }
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    isScrollEndLogged = false
                }
            }

            // Returning false leaves the event unconsumed, so RecyclerView still scrolls normally.
            false
        }
    }

    private fun applyWindowColors() {
        setSystemBarColors(getColor(ColorResources.clipStatusBar), getColor(ColorResources.clipNavigationBar))
        setLightNavigationBars(false)
        setLightStatusBars(false)
    }

    /**
     * The sheet starts hidden. Its callback controls the dim view and playback on every state
     * change.
     */
    private fun setUpBottomSheet() {

        bottomSheetBehavior.apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(bottomSheetCallback)
        }

        binding.recyclerView.apply {
            adapter = userAdapter
            // The grid starts at 3 columns, which matches isWideLayout starting false.
            // updateGridSpanCount only changes it when that flag flips.
            layoutManager = GridLayoutManager(this@ClipActivity, 3)
        }
    }

    private fun setUpVideoAutoPlayAssistant() {
        var autoPlayJob: Job? = null
        // The assistant is built inside a coroutine, so it exists only after this launch runs.
        lifecycleScope.safelyLaunch {
            val recyclerView = binding.nestedRecyclerView
            val cache = CacheFactory.getCache(this@ClipActivity, CacheFactory.CacheName.CLIP)
            videoAutoPlayAssistant = VideoAutoPlayAssistant(
                this@ClipActivity,
                recyclerView,
                VideoPlaybackSelector(0.8f, 0.3f),
                cache,
                PlaybackConfig(
                    true,
                    false,
                    { playbackState: Int ->
                        clipAdapter.snapshot().items.forEach { it.setPlaying(false) }
                        // Cancelling the previous job means that during fast scrolling only the
                        // latest playback state reaches the shown clip.
                        autoPlayJob?.cancel()
                        autoPlayJob = autoPlayVideo(playbackState)
                    },
                    { isPlaying: Boolean ->
                        clipAdapter.setItemPlaying(binding.nestedRecyclerView, isPlaying)
                    },
                    true,
                    true,
                )
            )
        }
    }

    private fun setUpViewModel() {
        lifecycleScope.safelyLaunch {
            viewModel.clipPagingData.collect(ClipPagingCollector(this@ClipActivity))
        }

        lifecycleScope.launch {
            val errorState = ClipErrorMapFlow(clipAdapter.loadStateFlow).filterNotNull()
            errorState.collect(ClipErrorCollector(this@ClipActivity))
        }

        lifecycleScope.launch {
            val loading = clipAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
            ClipActivityStateFlow(loading).take(1).collect(ClipLoadingCollector(this@ClipActivity))
        }
        lifecycleScope.launch {
            val loading = clipAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
            ClipActivityLoadingFlow(loading).take(1).collect(ClipActivityLoadingCollector(this@ClipActivity))
        }
    }

    /**
     * Drawing edge to edge makes the views pad themselves for the system bars. The status bar
     * height becomes the footer's top margin and the sheet's top padding, and the navigation bar
     * height becomes the root's bottom padding.
     */
    private fun setUpWindowInsets() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        applyWindowColors()

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.footerLayout.setTopMargin(statusBarHeight.toFloat())
            val bottomSheetLayout = binding.headerLayout
            bottomSheetLayout.setPadding(
                bottomSheetLayout.paddingLeft,
                statusBarHeight,
                bottomSheetLayout.paddingRight,
                bottomSheetLayout.paddingBottom
            )
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBarHeight)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * Cancelling first means that with rapid play and pause taps, only the newest call keeps
     * running.
     */
    private fun restartVideoAutoPlay(clip: ClipUiModel, play: Boolean) {
        autoPlayJob?.cancel()
        autoPlayJob = lifecycleScope.safelyLaunch {
            ClipActivityControllerCoroutine(clip, play)(this)
        }

    }

    /**
     * Opening goes only to HALF_EXPANDED, and closing hides the sheet. ClipBottomSheetCallback
     * reacts to both states.
     */
    private fun setBottomSheetExpanded(expand: Boolean) {
        if (expand) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * The layout is wide when the screen width in pixels is at least LayoutDimens.largeWidth. That
     * gives 4 grid columns, otherwise 3. Nothing happens when the flag is unchanged.
     */
    private fun updateGridSpanCount() {
        val screenWidth = resources.displayMetrics.widthPixels
        val largeWidth = LayoutDimens.largeWidth
        val isWide = screenWidth >= largeWidth

        if (isWideLayout.get() != isWide) {
            isWideLayout.set(isWide)
            (binding.recyclerView.layoutManager as GridLayoutManager).spanCount = if (isWide) 4 else 3
        }
    }

    /**
     * This recomputes the grid on rotation or resize.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateGridSpanCount()
    }


    override fun readIntentExtras(intent: Intent) {
        // The "clipId" extra is used when present, otherwise "adClipId".
        clipId = intent.getStringExtra("clipId")
            ?: intent.getString("adClipId")
    }

    /**
     * Only Default clips react. The liked flag picks between unLike and like, and either way the
     * same click event is logged.
     */
    override fun onScrapClick(clip: ClipUiModel) {
        if (clip is ClipUiModel.Default) {
            if (clip.liked.get()) {
                viewModel.unLike(clip.id)
                clipEventTracker.onClipLikeClick(clip)
            } else {
                viewModel.like(clip.id)
                clipEventTracker.onClipLikeClick(clip)
            }
        }
    }

    override fun onAdClick(clip: ClipUiModel.Ad) {
        navigator.resolve(clip.link)
        clipEventTracker.onAdClick(clip)
    }

    override fun onVideoPlayed(clip: ClipUiModel, startTime: Float, stopTime: Float) {
        clipEventTracker.onClipSeek(clip, startTime, stopTime)
    }

    /**
     * Clip impressions change currentClip. Resource impressions inside a clip are logged against
     * the current clip. Other adapters are ignored.
     */
    override fun onItemImpressed(adapter: RecyclerView.Adapter<*>, position: Int) {
        when (adapter) {
            is ClipAdapter -> {
                // getOrNull makes an out-of-range position or a null paging placeholder do
                // nothing.
                adapter.snapshot().getOrNull(position)?.let { clip ->
                    currentClip?.let {
                        // The leaving clip is collapsed, and its watched seconds are logged before
                        // currentClip moves on.
                        resetClipExpandState(it)
                        clipEventTracker.onClipProgress(it, elapsedTimer.getElapsedSeconds())
                    }

                    currentClip = clip
                    clipEventTracker.onClipImpression(clip)
                    // A new clip starts with the user-pause cleared, so the autoplay resume rules
                    // apply to it afresh.
                    isPausedByUser = false

                    resetClipExpandState(clip)
                    setUpEventBusFor(clip)
                    // Only the current clip waits for its play; the previous one's wait ends.
                    clipViewedJob?.cancel()
                    clipViewedJob = collectClipViewed(clip)

                    if (clip is ClipUiModel.Default) {
                        val userList = clip.provider.users
                        // A null provider user list leaves the header from the previous clip in
                        // place.
                        if (userList != null) {
                            showUserList(userList)
                        }
                    }
                }
            }

            is ClipItemAdapter -> {
                adapter.currentList.getOrNull(position)?.let { resource ->
                    currentClip?.let { clipEventTracker.onResourceShow(resource, it, position) }
                }
            }
            else -> {}
        }
    }

    /**
     * The ClipEvent goes onto the same bus that setUpEventBus collects with ClipCountUpdater.
     */
    private fun setUpEventBusFor(clip: ClipUiModel) {
        lifecycleScope.safelyLaunch {
            clipViewCountEventBus.send(ClipEvent(clip.id))
        }
    }

    override val code: Int get() = R.string.clipPageLabel

    /**
     * Playback pauses while the dialog is open. Dismissing resumes only if the user had not paused
     * and the clip is collapsed.
     */
    override fun onMoreClick(clip: ClipUiModel) {
        clipEventTracker.onClipMoreClick(clip)
        pauseAutoPlay()

        SelectableItemDialog.newInstance(
            null,
            listOf(SelectableItem(id = R.string.reportClip, title = getString(R.string.reportClip))),
        ).withCallbacks(
            selectedCallback = { item, _ ->
                if (item.id == R.string.reportClip) {
                    clipEventTracker.onClipReportClick(clip)
                    navigator.openClipResource(clip.id)
                }
            },
            dismissCallback = { resumeAutoPlayIfNeeded() },
        ).show(supportFragmentManager)
    }

    override fun onPlayPauseClick(clip: ClipUiModel) {
        // The current value of playingFlow chooses the action. shouldResume passes the opposite
        // state on to the controller coroutine.
        val isPlaying = clip.playingFlow.value
        val shouldResume = !isPlaying

        // When the video is playing, the user paused it. isPausedByUser = true records that pause
        // so resumeAutoPlayIfNeeded will not restart playback.
        if (!isPlaying) {
            elapsedTimer.resume()
            videoAutoPlayAssistant?.resumePlayback()
            isPausedByUser = false
        } else {
            elapsedTimer.pause()
            videoAutoPlayAssistant?.pausePlayback()
            isPausedByUser = true
        }

        restartVideoAutoPlay(clip, shouldResume)
    }

    override fun onMuteClick(clip: ClipUiModel) {
        // The same isAudioEnabled flag that the adapter observes selects the action and is then
        // flipped. While it is true, a click mutes.
        if (isAudioEnabled.get()) {
            videoAutoPlayAssistant?.muteVolume()
            clipEventTracker.logMute(clip)
        } else {
            videoAutoPlayAssistant?.unmuteVolume()
            clipEventTracker.logUnmute(clip)
        }
        isAudioEnabled.set(!isAudioEnabled.get())
    }

    override fun onUserClick(clip: ClipUserUiModel) {
        openUserProfile(clip)
        currentClip?.let { clipEventTracker.onClipUserClick(it) }
    }

    /**
     * Unregistered users get a toast and no navigation.
     */
    private fun openUserProfile(item: ClipUserUiModel) {
        if (item.unregister) {
            showToastResId(R.string.unavailableUser)
            return
        }
        navigator.toUser(item.id)
    }

    /**
     * Resource types not listed here do nothing.
     */
    private fun openResource(resourceId: String, resourceType: ClipResourceType) {
        when (resourceType) {
            ClipResourceType.ATTRACTION -> { navigator.toAttraction(resourceId, null) }
            ClipResourceType.RESTAURANT -> { navigator.toRestaurant(resourceId, null) }
            ClipResourceType.HOTEL -> { navigator.toHotel(resourceId, null) }
            ClipResourceType.ITINERARY -> { navigator.toItineraryDetail(resourceId) }
            ClipResourceType.TNA -> { navigator.openTnaProduct(resourceId) }
            ClipResourceType.ARTICLE -> { navigator.toArticleDetail(resourceId, null) }
            else ->  { return }
        }
    }

    /**
     * The expand state is read before toggling. A null state skips the ellipsis check and takes
     * the expand branch below.
     */
    override fun onExpandClick(clip: ClipUiModel) {
        val isExpanded = clip.isExpanded.get()

        // The ellipsis check uses the centered holder, which may differ from the clip passed in.
        // When there is no holder, the check is skipped.
        val itemView = clipAdapter.findCenterHolder(binding.nestedRecyclerView)
        if (isExpanded == false && itemView != null) {
            val isTitleEllipsized = TextEllipsizeChecker.isEllipsized(itemView.titleTextView)
            val isDescriptionEllipsized = TextEllipsizeChecker.isEllipsized(itemView.descriptionTextView)
            // Nothing is cut off, so there is nothing to expand.
            if (!isTitleEllipsized && !isDescriptionEllipsized) {
                return
            }
        }

        val animationDuration = 200L
        val transition: TransitionSet = AutoTransition().apply {
            setOrdering(TransitionSet.ORDERING_TOGETHER)
            setDuration(animationDuration)
        }

        // The transition starts before the flag flips, so the resulting layout change animates
        // over 200 ms.
        TransitionManager.beginDelayedTransition(binding.nestedRecyclerView, transition)
        // A null state stays null, while true and false swap.
        clip.isExpanded.set(clip.isExpanded.get()?.let { !it })

        // Collapsing logs and may resume playback. Expanding logs and pauses it so the text can be
        // read.
        if (isExpanded == true) {
            clipEventTracker.logCollapse(clip)
            resumeAutoPlayIfNeeded()
        } else {
            clipEventTracker.logExpand(clip)
            pauseAutoPlay()
        }
    }

    /**
     * The scraped flag picks between unScrap and scrap. The matching log is written only while
     * there is a current clip.
     */
    override fun onResourceLikeClick(resource: ClipResourceUiModel, position: Int) {
        if (resource.scraped.get()) {
            viewModel.unScrap(this, resource)
            currentClip?.let { clipEventTracker.logResourceUnlike(resource, it, position) }
        } else {
            viewModel.scrap(this, resource)
            currentClip?.let { clipEventTracker.logResourceLike(resource, it, position) }
        }
    }

    override fun onResourceClick(resource: ClipResourceUiModel, position: Int) {
        currentClip?.let { clipEventTracker.onResourceClick(resource, it, position) }
        openResource(resource.id, resource.type)
    }

    /**
     * With more than one user, the user sheet opens. With exactly one, that profile opens. With
     * none, or for non-Default clips, nothing opens. The profile click is logged in every case.
     */
    override fun onProfileClick(clip: ClipUiModel) {
        if (clip is ClipUiModel.Default) {
            val userList = clip.provider.users.orEmpty()
            if (userList.size > 1) {
                setBottomSheetExpanded(true)
                clipEventTracker.logUserListOpen(clip)
            } else {
                userList.firstOrNull()?.let { openUserProfile(it) }
            }
        }
        clipEventTracker.logProfileClick(clip)
    }
}

// Reports the clip as viewed the first time it starts playing
private fun ClipActivity.collectClipViewed(clip: ClipUiModel): Job {
    // This launches on lifecycleScope and returns the Job, so onItemImpressed can cancel the wait
    // when another clip becomes current.
    return lifecycleScope.launch {
        clip.playingFlow
            .filter { it }
            .take(1)
            .collect {
                viewModel.addViewCount(clip.id)
                // Resetting here starts elapsed time from the first actual play, not from the
                // impression.
                elapsedTimer.reset()
            }
    }
}

/**
 * The coroutine hands the playback state to the adapter for the list's views. The PlaybackConfig
 * callback cancels the previous job.
 */
private fun ClipActivity.autoPlayVideo(playbackState: Int): Job {
    return lifecycleScope.launch {
        clipAdapter.onPlaybackStateChanged(binding.nestedRecyclerView, playbackState)
    }
}

private class ClipCountUpdater(private val activity: ClipActivity) : FlowCollector<ClipEvent> {

    /**
     * Only the first Default clip with a matching id is incremented. A null count counts as 0, so
     * it becomes 1.
     */
    override suspend fun emit(value: ClipEvent) {
        activity.clipAdapter.snapshot()
            .items
            .filterIsInstance<ClipUiModel.Default>()
            .firstOrNull {
                it.id == value.clipId
            }
            ?.also {
                it.viewCount.set(it.viewCount.get().orZero() + 1)
            }
    }
}

private class ClipItemUpdater(private val activity: ClipActivity) : FlowCollector<ScrapEvent> {

    /**
     * Every Default clip in the snapshot is scanned. In each one, the first resource whose id
     * matches gets its scraped flag set to isAdd.
     */
    override suspend fun emit(value: ScrapEvent) {
        activity.clipAdapter.snapshot()
            .items
            .filterIsInstance<ClipUiModel.Default>()
            .forEach { clip ->
                clip.resource
                    .find { resource -> resource.id == value.objectId }
                    ?.also { resource ->
                        resource.scraped.set(value.isAdd)
                    }
            }
    }
}

/**
 * Events of other types on the like bus are dropped here, so ClipLikeUpdater only sees clip likes.
 */
private class ClipLikeFilterFlow(
    private val source: Flow<Any>
) : Flow<LikeEvent.ClipLikeEvent> {

    override suspend fun collect(collector: FlowCollector<LikeEvent.ClipLikeEvent>) {
        source.collect {
            if (it is LikeEvent.ClipLikeEvent) {
                collector.emit(it)
            }
        }
    }
}

private class ClipLikeUpdater(
    private val activity: ClipActivity
) : FlowCollector<LikeEvent.ClipLikeEvent> {

    /**
     * Every Default clip with the id is updated, not just the first.
     */
    override suspend fun emit(value: LikeEvent.ClipLikeEvent) {
        activity.clipAdapter.snapshot()
            .items
            .filterIsInstance<ClipUiModel.Default>()
            .filter { it.id == value.id }
            .forEach {
                it.liked.set(value.isLike)
                if (value.isLike) {
                    // A like raises the count, clamped to at least 0 first. A null count becomes
                    // 1.
                    val current = it.likeCount.get().orZero().coerceAtLeast(0)
                    it.likeCount.set(current + 1)
                } else {
                    // The floor of 1 before subtracting keeps the count from going negative. For
                    // example, 0 or null becomes 1, then 0.
                    val current = it.likeCount.get().orZero().coerceAtLeast(1)
                    it.likeCount.set(current - 1)
                }
            }
    }
}

private class ClipPagingCollector(private val activity: ClipActivity) : FlowCollector<PagingData<ClipUiModel>> {

    /**
     * submitData suspends for as long as this generation is displayed. A newer PagingData emission
     * replaces it.
     */
    override suspend fun emit(value: PagingData<ClipUiModel>) {
        activity.clipAdapter.submitData(value)
    }
}

private class ClipLoadingCollector(private val activity: ClipActivity) : FlowCollector<CombinedLoadStates> {

    /**
     * setUpViewModel wraps this in take(1), so the loading view is hidden and impressions are
     * reset at most once.
     */
    override suspend fun emit(value: CombinedLoadStates) {
        activity.setLoadingVisible(false)
        activity.resetScrollState()
    }
}

private class ClipErrorCollector(private val activity: ClipActivity) : FlowCollector<Throwable> {

    /**
     * Network errors go to the retry helper, with clipAdapter.retry as the retry action. Any other
     * error goes straight to errorHandler.
     */
    override suspend fun emit(value: Throwable) {
        if (value.isNetworkError()) {
            activity.retryWhenNetworkError.retry(value, { retryLoad() }, activity.errorHandler)
        } else {
            activity.errorHandler(value)
        }
    }

    private fun retryLoad() {
        activity.clipAdapter.retry()
    }
}

private class ClipErrorMapFlow(
    private val source: Flow<CombinedLoadStates>
) : Flow<Throwable?> {

    /**
     * One value is emitted per load-state change, whatever extractError returns. The caller's
     * filterNotNull keeps only the non-null ones.
     */
    override suspend fun collect(collector: FlowCollector<Throwable?>) {
        source.collect {
            collector.emit(it.extractError())
        }
    }
}

private class ClipBottomSheetCallback(
    private val activity: ClipActivity
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Do nothing
    }

    /**
     * Expanded and half-expanded states show the dim view and pause playback. Hidden removes the
     * dim and may resume. Every other state, such as dragging or settling, shows the dim without
     * touching playback.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                activity.binding.dimView.visibility = View.VISIBLE
                activity.pauseAutoPlay()
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                activity.binding.dimView.visibility = View.GONE
                activity.resumeAutoPlayIfNeeded()
            }
            else -> {
                activity.binding.dimView.visibility = View.VISIBLE
            }
        }
    }
}

// Snaps to the first or last item when the list has reached either end
private class ClipSnapHelper : LinearSnapHelper() {

    /**
     * count is the index of the last item. With 10 items it is 9. Being at the top wins over being
     * at the bottom, so a list that shows both ends snaps to item 0.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val linearLayoutManager = layoutManager as LinearLayoutManager
        val currentFirst = linearLayoutManager.findFirstVisibleItemPosition()
        val currentLast = linearLayoutManager.findLastVisibleItemPosition()
        val count = linearLayoutManager.itemCount - 1

        return when {
            currentFirst == 0 -> layoutManager.findViewByPosition(currentFirst)
            count == currentLast -> layoutManager.findViewByPosition(currentLast)
            else -> super.findSnapView(layoutManager)
        }
    }
}
