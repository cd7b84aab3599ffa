/*
 * Shows one parent reply with its child replies in a RecyclerView, plus a composer for writing,
 * editing and deleting child replies. onPreViewSetup wires everything in order: keyboard detector,
 * then the RecyclerView, then view-model collection, then event buses. When the parentReply flow
 * emits, the list is replaced with that single parent and a LoadMoreScrollListener is installed.
 * That listener requests child-reply pages as the user nears the end, and each ReplyState appends
 * them. formStateFlow results patch the list for added, edited or deleted replies, and bus events
 * for blocks, profile changes and likes mutate loaded items in place.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.ui.reply.ReplyListAdapter
import app.community.ReplyAnalyticsTracker
import app.community.ReplyEventTracker
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment2.Attachment
import app.event.LikeEventBus
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.request.TripSnapshotPayloadRequest
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.api.model.response.reply.ReplyResponse
import com.telretec.triple.feature.localmedia.MediaSpec
import androidx.appcompat.content.res.AppCompatResources as DrawableUtils
import app.extension2.safelyLaunch
import app.decoration.DividerDecoration
import app.event3.LikeEvent
import app.event3.MeEvent
import app.event3.UserBlockEvent
import app.extension.SystemBarsMode
import app.extension.dpToPxInt
import app.extension.showToastText
import app.post.detailstate.ReplyEventState
import javax.inject.Inject
import app.util.KeyboardVisibilityDetector
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.binding2.ListScreenBinding4
import app.logging.Logger
import app.spot.MediaUiModel
import app.extras.FinishClickListener
import app.reply.ReplyState
import app.mediapicker.ActivityMediaLauncher
import app.reply2.ReplyAttachmentListener
import app.reply2.ReplyEditTextModel
import app.reply2.ReplyEditTextSpec
import app.reply2.ReplyEditTextStatus
import app.reply2.ReplyItem
import app.reply2.ReplyItemListener
import app.reply2.ReplyItem2
import app.reply2.ReplySubmitListener
import app.reply2.showReplyOptions
import res.R
import capture.ScrollHelper
import app.feature.date.ReplyTripSnapshotListener
import app.events2.EventType
import app.events2.SubjectBus
import tag.DecorationHelper
import app.dialog.SelectTripForCommunityDialogFragment
import community.filter.CommunityReplyDetailViewModel

/**
 * The activity is itself the listener for trip snapshots, reply items, submission and attachments,
 * and it is handed to the adapter and the composer in that role.
 */
class CommunityReplyDetailActivity : CommunityReplyDetailBaseActivity<ListScreenBinding4>(),
    ReplyTripSnapshotListener, ReplyItemListener, ReplySubmitListener, ReplyAttachmentListener {

    /**
     * Must be injected before setUpEventBus starts collecting its flow in onPreViewSetup.
     */
    @Inject
    lateinit var likeResourceEventBus: LikeEventBus

    /**
     * Stays null until onPreViewSetup; scrollToReply then treats the keyboard height as 0.
     */
    private var keyboardDetector: KeyboardVisibilityDetector? = null

    override val statusBarStyle: SystemBarsMode = SystemBarsMode.DEFAULT

    /**
     * Formatted from the view model's postId and replyId, and also passed to the media viewer as
     * the caller's screen name.
     */
    override val token: String
        get() = getString(R.string.reply_detail_screen_name, viewModel.postId, viewModel.replyId)

    override val code: Int
        get() = R.string.reply_detail_title

    /**
     * Built during construction, so it already exists when setUpRecyclerView attaches it and when
     * the flows start submitting lists.
     */
    private val adapter = ReplyListAdapter(this, this)
    override fun onAddAttachmentRequested() {
        tracker.onReplyShared()
    }

    /**
     * Called from the KeyboardVisibilityDetector callback with the padding it reports; only the
     * container's bottom padding changes.
     */
    private fun applyContentBottomPadding(activity: CommunityReplyDetailActivity, bottomPadding: Int) {
        activity.binding.container.updatePadding(
            bottom = bottomPadding
        )
    }

    /**
     * The trip may be null and is passed unchanged to submitReplyEdit.
     */
    private fun onTripSelectedForReply(activity: CommunityReplyDetailActivity, reply: ReplyItem2, selectedTrip: Trip?) {
        activity.viewModel.submitReplyEdit(reply, selectedTrip)
    }

    /**
     * Runs as the adapter's submitReply callback, after the new child item is in the list, so
     * scrollToReply can find its position. Example at density 2 with a 150 px composer: (150 −
     * 204) − 10 = −64 px before the keyboard height is subtracted.
     */
    private fun onChildReplySubmitted(activity: CommunityReplyDetailActivity, replyResponse: ReplyResponse) {
        activity.composer.resetState()
        activity.scrollToReply(replyResponse.id, activity.computeBottomScrollOffset() - 5.dpToPxInt())
    }

    /**
     * At density 2 this is −40 px, which scrollToReply then lowers by the keyboard height.
     */
    private fun scrollToReplyAbove(activity: CommunityReplyDetailActivity, reply: ReplyItem2) {
        val offset = -20.dpToPxInt()
        activity.scrollToReply(reply.id, offset)
    }

    private fun onMediaSelected(activity: CommunityReplyDetailActivity, uris: List<Uri>) {
        activity.composer.addAttachments(uris)
    }

    private fun onReplyInputClicked(activity: CommunityReplyDetailActivity, view: View) {
        activity.tracker.onReplyCollapsed()
    }

    /**
     * This and the next two helpers are the report, edit and delete actions passed to
     * showReplyOptions in onReplyCancel.
     */
    private fun onReportSelected(activity: CommunityReplyDetailActivity, reply: ReplyItem2) {
        activity.navigator.openReply(reply.id)
        activity.tracker.onReplyEmojiRemoved()
    }

    private fun onEditSelected(activity: CommunityReplyDetailActivity, reply: ReplyItem2) {
        activity.composer.showEditingReplyToLayout(reply)
        activity.scrollToReply(reply.id, activity.computeTopScrollOffset())
        activity.tracker.onReplyReported()
    }

    private fun onDeleteSelected(activity: CommunityReplyDetailActivity, reply: ReplyItem2) {
        activity.viewModel.deleteReply(reply.id)
        activity.tracker.onReplyEmojiAdded()
    }

    private val viewModel by viewModels<CommunityReplyDetailViewModel>()

    /**
     * Lazy, so it is first built when onViewReady binds it or when a scroll offset reads its
     * layout size.
     */
    private val composer: ReplyEditTextModel by lazy { createComposer(this) }

    /**
     * Created at construction; picked URIs go straight to the composer as attachments.
     */
    private val mediaPicker: ActivityMediaLauncher = ActivityMediaLauncher(
        activity = this
    ) { uris -> onMediaSelected(this, uris) }

    private val tracker: ReplyAnalyticsTracker by lazy { createTracker(this) }

    /**
     * Replies are capped at 500 characters with attachments on, and the activity gets both submit
     * and attachment callbacks.
     */
    private fun createComposer(activity: CommunityReplyDetailActivity): ReplyEditTextModel {
        return ReplyEditTextModel(
            activity = activity,
            listener = activity,
            replyEditTextModelSpec = ReplyEditTextSpec(
                replyMaxLength = 500,
                enableAttachment = true,
                attachmentEventListener = activity
            )
        )
    }

    private fun createTracker(activity: CommunityReplyDetailActivity): ReplyEventTracker {
        return ReplyEventTracker(
            interaction = activity.eventLogger
        )
    }

    /**
     * Example at density 2 with a 150 px composer: 136 − 150 = −14 px.
     */
    private fun computeTopScrollOffset(): Int = 68.dpToPxInt() - composer.calculateLayoutSize()

    /**
     * Example at density 2 with a 150 px composer: 150 − 204 = −54 px.
     */
    private fun computeBottomScrollOffset(): Int = composer.calculateLayoutSize() - 102.dpToPxInt()

    override fun onViewReady() {
        binding.apply {
            // data binding variable id of the composer
            setVariable(70, composer)
            toolbar.setNavigationOnClickListener(FinishClickListener(this@CommunityReplyDetailActivity))
        }

        // Only reports to the tracker; the clicked view is unused.
        binding.emptyState.searchInput.setOnSingleClickListener { view -> onReplyInputClicked(this, view) }
    }

    /**
     * The detector is created first so scroll offsets can read the keyboard height. The adapter is
     * attached before collection starts, so the first ReplyState lands in a list that is already
     * wired.
     */
    override fun onPreViewSetup() {
        keyboardDetector = KeyboardVisibilityDetector(
            window = window,
            onChangeKeyboardCallback = { bottomPadding -> applyContentBottomPadding(this, bottomPadding) }
        )

        setUpRecyclerView()
        setUpViewModel()
        setUpEventBus()

        tracker.onReplyLiked(
            replyId = viewModel.replyId
        )
    }

    /**
     * Both targets are read before the 300 ms delay. A reply-to-reply wins, opening the composer
     * on it and scrolling 20 dp above it once changeReply calls back. Otherwise an existing target
     * is scrolled to with the top offset. With neither, nothing happens.
     */
    private fun scrollAndShowKeyboardIfHasTarget() {
        val targetReplyId = viewModel.takeChildReplyId()
        val replyToReply = viewModel.takeReplyToReply()

        safelyLaunch(lifecycleScope) {
            delay(300)

            if (replyToReply != null) {
                composer.changeReply(ReplyItem2(replyToReply)) {
                    scrollToReply(replyToReply.id, -20.dpToPxInt())
                }
            } else if (targetReplyId != null) {
                scrollToReply(targetReplyId, computeTopScrollOffset())
            }
        }
    }

    /**
     * Submitting null before the single-item list drops every earlier item, including loaded
     * children, so the parent becomes position 0. A fresh paging listener is then installed for
     * its children.
     */
    private fun setParentReply(reply: ReplyItem.ParentReplyItem) {
        safelyLaunch(lifecycleScope) {
            delay(100)

            adapter.submitList(null)
            adapter.submitList(listOf(reply))
            startReplyAutoLoading()
        }
    }

    /**
     * Block and profile events arrive through SubjectBus; reply like events come from the injected
     * flow. A failing update is logged per event, so collection keeps going.
     */
    private fun setUpEventBus() {
        SubjectBus.observe(EventType.USER_BLOCK, this) { event: UserBlockEvent ->
            removeBlockedUserReplies(this, event)
        }

        SubjectBus.observe(EventType.PROFILE, lifecycleOwner) { event: MeEvent ->
            updateUserInReplies(this, event)
        }

        safelyLaunch(lifecycleScope) {
            likeResourceEventBus.flow
                .filterIsInstance<LikeEvent.ReplyLikeEvent>()
                .collect {
                    try {
                        updateLikeCount(it)
                    } catch (e: Throwable) {
                        Logger.error(e)
                    }
                }
        }
    }

    /**
     * Matching items stay in the list; only their writerUnfriended flag takes the event's blocked
     * value. Items without a reply are skipped.
     */
    private fun removeBlockedUserReplies(activity: CommunityReplyDetailActivity, event: UserBlockEvent) {
        activity.adapter.currentList.filter { item -> item.reply?.writerUserId == event.userId }.forEach {
            it.reply?.writerUnfriended?.set(event.blocked)
        }
    }

    /**
     * Ignored unless the event carries a User; each loaded reply by that uid gets its writer
     * refreshed in place.
     */
    private fun updateUserInReplies(activity: CommunityReplyDetailActivity, event: MeEvent) {
        (event.value as? User)?.let { user ->
            activity.adapter.currentList.filter { item -> item.reply?.writerUserId == user.uid }.forEach {
                it.reply?.writer?.updateFromUser(user)
            }
        }
    }

    /**
     * Replies not in the loaded list are ignored. The count is clamped: liking from 0 or null
     * gives 1, unliking from 0 or null gives 0, so it never goes negative.
     */
    private fun updateLikeCount(event: LikeEvent.ReplyLikeEvent) {
        val item = adapter.currentList.firstOrNull { it.reply?.id == event.id } ?: return

        val liked = event.isLike
        item.reply?.haveMine?.set(liked)

        val likeCount = if (liked) {
            (item.reply?.likeCount?.get() ?: 0).coerceAtLeast(0) + 1
        } else {
            (item.reply?.likeCount?.get() ?: 1).coerceAtLeast(1) - 1
        }
        item.reply?.likeCount?.set(likeCount)
    }

    private fun setUpRecyclerView() {
        binding.run {
            recyclerView.adapter = adapter
            // Without the divider drawable the list simply has no decoration.
            DrawableUtils.getDrawable(this@CommunityReplyDetailActivity, R.drawable.reply_divider)?.let {
                recyclerView.addItemDecoration(DividerDecoration(it, 1))
            }
        }
    }

    /**
     * Errors and loading come from LiveData; the post, parent reply, reply-page and form flows are
     * each collected in their own coroutine.
     */
    private fun setUpViewModel() {
        viewModel.errorEvent.observe(lifecycleOwner) { errorHandler(it) }
        viewModel.loadingEvent.observe(lifecycleOwner) { setLoadingVisible(it) }
        lifecycleScope.launch {
            // Repeated equal posts are skipped, and the post's user id is stored in the adapter's
            // replyText.
            viewModel.post
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest {
                    runCatching {
                        it?.user?.id?.let {
                            adapter.replyText.set(it)
                        }
                    }.onFailure(errorHandler)
                }
        }
        lifecycleScope.launch {
            // Null parents are filtered out; each distinct parent resets the list through
            // setParentReply.
            viewModel.parentReply
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .filterNotNull()
                .collectLatest {
                    runCatching {
                        setParentReply(it)
                    }.onFailure(errorHandler)
                }
        }
        lifecycleScope.launch {
            // Collected only while at least STARTED. Each LoadMoreScrollListener collects this
            // same flow separately to update its paging flags.
            viewModel.replyStateFlow
                .flowWithLifecycle(lifecycle, minActiveState = Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collect {
                    runCatching {
                        handleReplyUiState(it)
                    }.onFailure(errorHandler)
                }
        }
        lifecycleScope.launch {
            // No flowWithLifecycle here, so form results keep arriving in the background until
            // lifecycleScope is cancelled. A handler failure also clears the composer's sending
            // state.
            viewModel.formStateFlow
                .collect {
                    runCatching {
                        handleReplyEventState(it)
                    }.onFailure { error ->
                        errorHandler(error)
                        composer.clearSending()
                    }
                }
        }
    }

    /**
     * Pages child replies. isLoading blocks a second request while one is in flight, scrollCount
     * is the next page index, and isPendingLoad, once set, is never cleared, so this listener
     * stops requesting for good.
     */
    private inner class LoadMoreScrollListener(private val activity: CommunityReplyDetailActivity) : RecyclerView.OnScrollListener() {

        private val prefetchThreshold: Int = 4
        private var isLoading: Boolean = false
        private var isPendingLoad: Boolean = false
        private var scrollCount: Int = 0
        private val job: Job

        /**
         * A Success with fewer than 999 replies stops further paging; for example, a first page of
         * 20 sets isPendingLoad. An Empty state stops it only after this listener has made at
         * least one request.
         */
        init {
            job = activity.lifecycleScope.launch(activity.errorHandler) {
                activity.viewModel.replyStateFlow
                    .flowWithLifecycle(activity.lifecycle, minActiveState = Lifecycle.State.STARTED)
                    .distinctUntilChanged()
                    .collect {
                        // Returning early keeps isLoading true while a page is being fetched.
                        if (it is ReplyState.LoadingState) return@collect
                        if (it is ReplyState.EmptyState) {
                            if (scrollCount > 0) {
                                isPendingLoad = true
                            }
                        } else if (it is ReplyState.Success) {
                            if (it.replies.size < 999) {
                                isPendingLoad = true
                            }
                        }

                        // Every new state other than a loading one clears this listener's loading
                        // flag and hides the indicator.
                        activity.setLoadingVisible(false)
                        isLoading = false
                    }
            }
        }

        /**
         * Cancels the state collector; startReplyAutoLoading calls it on the listener being
         * replaced.
         */
        fun stop() {
            job.cancel()
        }

        /**
         * With 10 items and a threshold of 4, this is true once position 5 is visible. An empty
         * list gives −5 ≤ −1, which is also true. Non-linear layout managers never trigger
         * loading.
         */
        private fun isNearEnd(recyclerView: RecyclerView): Boolean {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount
            return (totalItemCount - 1 - prefetchThreshold) <= lastVisiblePosition
        }

        /**
         * RecyclerView also calls this with zero deltas after layout changes, so the first page
         * can be requested without any user scroll.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (isLoading.not() && isPendingLoad.not() && isNearEnd(recyclerView)) {
                // 하단 도달, 다음 페이지 로딩
                isLoading = true
                activity.setLoadingVisible(true)
                // The post-increment requests page 0 first, then 1, 2 and so on; page 0 is the one
                // handleReplyUiState treats as the first.
                activity.viewModel.getChildReplies(scrollCount++)
            }
        }
    }

    /**
     * The listener previously stored under the tag is returned, its collector is cancelled and it
     * is detached, so only one listener pages at a time.
     */
    private fun startReplyAutoLoading() {
        val listener: RecyclerView.OnScrollListener = LoadMoreScrollListener(this)

        // 중복 방지를 위해 제거 (동일 태그가 이미 등록된 경우 제거)
        DecorationHelper.replaceTag(
            binding.recyclerView,
            listener,
            R.id.reply_auto_loading_listener
        )?.let {
            (it as? LoadMoreScrollListener)?.stop()
            binding.recyclerView.removeOnScrollListener(it)
        }

        binding.recyclerView.addOnScrollListener(listener)
    }

    /**
     * A loading state shows the indicator; every other state is applied and then hides it.
     */
    private fun handleReplyUiState(state: ReplyState) {
        val isLoading = state is ReplyState.LoadingState

        if (isLoading) {
            setLoadingVisible(true)
        } else {
            when (state) {
                is ReplyState.EmptyState -> {
                    val old = adapter.currentList
                    // The empty placeholder is added only when no child is loaded, so an empty
                    // page after earlier children adds nothing.
                    val hasChild = old.isNotEmpty() && old.any { it is ReplyItem.ChildReplyItem }

                    if (hasChild.not()) {
                        adapter.addReply(ReplyItem.EmptyReplyItem())
                        scrollAndShowKeyboardIfHasTarget()
                    }
                }
                is ReplyState.Success -> {
                    adapter.addReplies(state.replies)
                    if (state.page == 0) {
                        scrollAndShowKeyboardIfHasTarget()
                    }
                }
                is ReplyState.Error -> errorHandler(state.e)
                is ReplyState.LoadingState -> {
                    // NO-OP, as already handled
                }
            }
        }

        if (isLoading.not()) {
            setLoadingVisible(false)
        }
    }

    /**
     * Only the first non-null field is handled. The added and edited branches both end in Unit, so
     * an added reply, even a non-child one, stops the rest of the state from being handled.
     */
    private fun handleReplyEventState(state: ReplyEventState) {
        state.addedReply?.let { replyResponse ->
            if (replyResponse.isChild) {
                adapter.submitReply(ReplyItem.ChildReplyItem(ReplyItem2(replyResponse)), callback = { onChildReplySubmitted(this, replyResponse) })
            }
        } ?: state.editedReply?.let { replyResponse ->
            val replyItem = if (replyResponse.isChild) {
                ReplyItem.ChildReplyItem(ReplyItem2(replyResponse))
            } else {
                ReplyItem.ParentReplyItem(ReplyItem2(replyResponse))
            }

            adapter.upsertReply(replyItem)
            composer.resetState()
            scrollToReply(replyResponse.id, computeBottomScrollOffset() - 5.dpToPxInt())
        } ?: state.deletedReplyId?.let { deleteedReplyId ->
            val item = adapter.currentList.firstOrNull { it.id == deleteedReplyId } ?: return

            // Children are removed. The parent is only flagged deleted and row 0 is refreshed,
            // because setParentReply put it first.
            if (item.reply?.child == true) {
                adapter.deleteReply(deleteedReplyId)
            } else {
                item.reply?.deleted?.set(true)
                adapter.notifyItemChanged(0)
            }

            composer.cancelEditing()
        } ?: state.throwable?.let {
            errorHandler(it)
            composer.clearSending()
        }
    }

    private fun showMaxAttachmentMessage(activity: CommunityReplyDetailActivity, maxAttachmentSize: Int) {
        val message = activity.getString(R.string.attachment_limit_exceeded, maxAttachmentSize)
        activity.showToastText(message)
    }

    override fun onModelAction(model: ReplyItem.MoreChildrenItem) {
    }

    override fun onModelClicked(model: ReplyItem.MoreReplyItem) {
    }

    /**
     * The composer switches to this reply and scrolls 20 dp above it once ready; the tracker call
     * depends on whether it is a child.
     */
    override fun onReplyEdit(reply: ReplyItem2) {
        val parentId = reply.reply.parentId ?: reply.id

        composer.changeReply(reply) { scrollToReplyAbove(this, reply) }

        if (reply.child) {
            tracker.onReplyExpanded()
        } else {
            tracker.onReplyCopied()
        }
    }

    override fun onReplyDelete(reply: ReplyItem2) {
    }

    /**
     * An id that isn't loaded gives position −1. Example: a 600 px keyboard with offset −40 gives
     * −640.
     */
    fun scrollToReply(replyId: String, offset: Int) {
        val position = adapter.currentList.indexOfFirst { it.id == replyId }
        val totalContentPadding = keyboardDetector?.keyboardHeight ?: 0
        val scrollOffset = -totalContentPadding + offset

        Logger.debug(
            """scrollToReply : $scrollOffset
                    | totalContentPadding: $totalContentPadding
                    | offset: $offset
                """.trimMargin()
        )

        ScrollHelper.scrollToPosition(binding.recyclerView, position, scrollOffset)
    }

    /**
     * Opens the writer's href, just like onReplySelected.
     */
    override fun onReplyLikeChanged(reply: ReplyItem2) {
        navigator.openContact(reply.writer.href)
        tracker.onReplyPinned()
    }

    override fun onUrlClicked(url: String, reply: ReplyItem?) {
        navigator.openContact(url)
    }

    /**
     * haveMine is read before the toggle, so the tracker call reflects the state before the
     * change.
     */
    override fun onReplyMore(reply: ReplyItem2) {
        val haveMine = reply.haveMine.get()
        viewModel.toggleReplyReactions(reply)

        if (haveMine) {
            tracker.onReplyHidden(reply.id)
        } else {
            tracker.onReplyDeleted(reply.id)
        }
    }

    override fun onReplySelected(reply: ReplyItem2) {
        navigator.openContact(reply.writer.href)
        tracker.onReplyPinned()
    }

    override fun onMediaClicked(media: Media, mediaList: List<Media>) {
        val mediaModels = MediaUiModel.fromMedias(mediaList)

        // The start position comes from matching ids in mediaList; it is −1 when the tapped media
        // is absent.
        val position = mediaList.indexOfFirst { it.id == media.id }

        navigator.openMediaViewer(mediaModels, position, false, token)
        tracker.onReplyMuted()
    }

    /**
     * The picker is limited to the free slots; with a maximum of 5 and 2 attached, 3 more can be
     * picked. Going over shows the limit toast.
     */
    override fun onAttachmentLimitExceeded(currentAttachmentCount: Int, maxAttachmentSize: Int) {
        mediaPicker.launch(
            mediaSpec = MediaSpec(
                maxMediaCount = maxAttachmentSize,
                availableMediaCount = maxAttachmentSize - currentAttachmentCount
            ),
            onExceedCount = {
                showMaxAttachmentMessage(this, maxAttachmentSize)
            }
        )

        tracker.onReplyTranslated()
    }

    override fun showAttachmentPreview(images: List<MediaUiModel>, index: Int) {
        navigator.openMediaViewer(images, index, false, token)
    }

    override fun submitReply(content: String, replyTo: ReplyItem2?, mentionedUserUid: String?, attachments: List<Attachment>?) {
        // Without a target reply, the new child goes under this screen's replyId.
        val parentId = replyTo?.parentId ?: viewModel.replyId
        viewModel.writeChildReply(parentId, content, mentionedUserUid, attachments)
        tracker.onReplyImageViewed()
    }

    override fun updateReply(reply: ReplyItem2, content: String, mentionedUserUid: String?, attachments: List<Attachment>?) {
        // The reply's current internalPayload is converted into a snapshot request and sent along
        // with the edit.
        val edit = TripSnapshotPayloadRequest.from(reply.reply.internalPayload)
        viewModel.editReply(reply.id, content, mentionedUserUid, attachments, edit)
        tracker.onReplyUnliked()
    }

    /**
     * Works only for the user's own replies, and only once the post has a countryCategoryId and a
     * fragment manager exists. The current tripId may be null.
     */
    override fun onReplyTripSnapshot(reply: ReplyItem2) {
        if (reply.mine.not()) return

        val countryCategoryId = viewModel.post.value?.countryCategoryId

        val tripId = reply.tripSnapshot?.tripId
        val fragmentManager = navigator.activity?.supportFragmentManager

        if (countryCategoryId == null || fragmentManager == null) {
            return
        }

        SelectTripForCommunityDialogFragment.newInstance(
            communityId = countryCategoryId,
            tripId = tripId,
            dialogCaller = SelectTripForCommunityDialogFragment.CallerType.REPLY_DETAIL,
        ).let {
            it.onTripSelected = { selectedTrip -> onTripSelectedForReply(this, reply, selectedTrip) }
            it.show(fragmentManager)

            tracker.onReplyAttachmentOpened()
        }
    }

    override fun onReplyCancel(reply: ReplyItem2) {
        // Without a fragment manager, no options are shown and nothing is tracked.
        val fragmentManager = navigator.activity?.supportFragmentManager ?: return
        showReplyOptions(
            reply = reply,
            navigator = navigator,
            fm = fragmentManager,
            replyEditTextStatus = ReplyEditTextStatus.WRITING_REPLY,
            goToReportAction = { onReportSelected(this, reply) },
            editAction = { onEditSelected(this, reply) },
            deleteAction = { onDeleteSelected(this, reply) }
        )

        tracker.onReplyMentionTapped()
    }

    override fun createViewBinding(): ListScreenBinding4 = ListScreenBinding4.inflate(layoutInflater)
}
