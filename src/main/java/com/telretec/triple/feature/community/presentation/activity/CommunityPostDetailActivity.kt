/*
 * Shows one community post and its reply thread in a single scrolling list, and lets the user
 * reply, edit, like, share, report or delete. Post rows and reply rows come from two adapters
 * chained in a ConcatAdapter, so a reply's list position is its index in the reply adapter plus
 * the number of post rows. The view model drives the screen through flows collected in
 * setUpViewModel, and the dispatch and handle methods turn each state into adapter updates; like,
 * block and profile events from app-wide buses change the same adapter items in place. One reply
 * composer object is shared by the item adapter, the scroll listener, the attachment picker and
 * the layout binding. The keyboard detector must be created in onViewReady before the list is set
 * up, because its height drives the bottom padding and the scroll offsets.
 */
package com.telretec.triple.feature.community.presentation.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.ui.reply.ReplyCountAdapter
import app.ui.reply.ReplyTitleAdapter
import app.attachment2.Attachment
import app.events2.EventType
import app.events2.SubjectBus
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.request.TripSnapshotPayloadRequest
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.community.TopicTag
import com.telretec.triple.feature.localmedia.MediaSpec
import com.telretec.triple.util.PopupHelper
import app.extension.SystemBarsMode
import app.extension.showToast
import app.extension.showToastResId
import app.extension2.safelyLaunch
import app.binding2.ItineraryListBinding3
import app.post.detailstate.PostDeleteEventState
import app.post.detailstate.PostDetailScrollEventState
import app.post.detailstate.ReplyEventState
import app.feature.image.CommonAlertDialog
import app.event3.LikeEvent
import app.event3.MeEvent
import app.event3.UserBlockEvent
import app.util.KeyboardVisibilityDetector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.feature.date.CommunityItemListener
import app.feature.date.CommunityReplyHandler
import app.reply2.ReplyItemListener
import app.logic.ReferralLogic
import app.logic.TooltipLogic
import app.logic.UserLogic
import app.mediapicker.ActivityMediaLauncher
import app.community.dialog.PostOptionMenuLauncher
import app.feature.profile.PostItemUiModel
import referral.ReferralEvent
import app.reply2.ReplyAdapter
import app.reply2.ReplyAttachmentListener
import app.reply2.ReplyEditTextModel
import app.reply2.ReplyEditTextScrollListener
import app.reply2.ReplyEditTextSpec
import app.reply2.ReplyItem
import app.reply2.ReplyItem2
import app.reply2.ReplySubmitListener
import resources.R
import capture.ScrollHelper
import app.reply.CountryCategoryState
import app.reply.ReplyState
import app.event.LikeEventBus
import timber.log.Timber
import app.extras.FinishClickListener
import tracking.CommunityPostDetailLogger
import tracking.CommunityPostDetailLoggerImpl
import app.spot.MediaUiModel
import community.filter.CommunityPostDetailViewModel
import app.extension.show
import javax.inject.Inject

/**
 * The activity acts as the item, submit and attachment listener itself, so the adapters, the
 * composer and the media picker all call back into this class.
 */
class CommunityPostDetailActivity :
    CommunityPostDetailBaseActivity<ItineraryListBinding3>(),
    CommunityItemListener, ReplySubmitListener, ReplyAttachmentListener {

    /**
     * The title string is formatted with the current post id and passed as the last argument to
     * every openMediaViewer call here.
     */
    override val token: String get() = getString(R.string.community_post_detail_title, viewModel.postId)

    override val code: Int get() = R.string.community_post_detail_screen_name

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    @Inject
    lateinit var referralLogic: ReferralLogic

    /**
     * Its flow is collected in setUpEventBus, where each like event updates the matching post or
     * reply row in place.
     */
    @Inject
    lateinit var likeResourceEventBus: LikeEventBus


    //State
    private val style = SystemBarsMode.DEFAULT


    //Handler
    private val postDetailLogger: CommunityPostDetailLogger by lazy { CommunityPostDetailLoggerImpl(eventLogger) }
    /**
     * The view model's postId fills in the title and is also checked against the post id returned
     * from the edit form.
     */
    private val viewModel: CommunityPostDetailViewModel by viewModels()
    /**
     * Built with this activity at construction; it shows the post menu and the warning and confirm
     * dialogs.
     */
    private val dialogController = PostOptionMenuLauncher(this)
    /**
     * Stays null until onViewReady. scrollToReply treats null as a keyboard height of zero.
     */
    private var keyboardDetector: KeyboardVisibilityDetector? = null


    //Adapter
    private val threadAdapter = ReplyCountAdapter(this)
    /**
     * Lazy, because createItemAdapter reads composer, which is declared further down and is
     * still null during field initialization.
     */
    private val itemAdapter by lazy { createItemAdapter() }
    /**
     * The order of adapters fixes positions: post rows first, then reply rows.
     */
    private val concatAdapter by lazy { ConcatAdapter(threadAdapter, itemAdapter) }

    //Reply Input Handler
    private val composer = createComposer()
    /**
     * Whatever URIs the user picks are added to the composer as attachments.
     */
    private val attachmentPicker = ActivityMediaLauncher(this) { uris ->
        composer.addAttachments(uris)
    }

    /**
     * Registered as a field, so registration happens during construction, which the Activity
     * Result API requires before the activity is started. Only a RESULT_OK carrying this screen's
     * own post id has an effect: the post is reloaded and RESULT_OK with the same post id is
     * passed back to the caller. Any other result, or a different post id, is ignored.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            val postId = activityResult.data?.getStringExtra("postId")
            if (activityResult.resultCode == RESULT_OK && postId == viewModel.postId) {
                viewModel.getInitData(this)

                val resultIntent = Intent()
                resultIntent.putExtra("postId", postId)
                setResult(RESULT_OK, resultIntent)
            }
        }

    /**
     * Returns the fixed DEFAULT mode held in style.
     */
    override val statusBarStyle: SystemBarsMode get() = style

    /**
     * Called by the composer on submit. Content and attachments go to writeReply, and the outcome
     * comes back later on replyInputFlow, where dispatchReplyEvent handles it.
     */
    override fun submitReply(content: String,
                               replyTo: ReplyItem2?,
                               mentionedUserUid: String?,
                               attachments: List<Attachment>?) {

        viewModel.writeReply(content, attachments)
        postDetailLogger.submit()
    }

    /* Common Method */
    private fun updateNavigationIcon() {
        // A logged-in user gets the dark back icon, others get the plain one. This private method
        // is called only from onViewReady, so the icon is chosen once.
        val resourceId =
            if (userLogic.isLoggedIn()) R.drawable.ic_back_dark else R.drawable.ic_back
        binding.toolbar.navigationIcon = AppCompatResources.getDrawable(this, resourceId)
    }

    /**
     * Reached only through the lazy itemAdapter. The row handler gets the view model, the
     * navigator, this activity as listener, the composer and the logger.
     */
    private fun createItemAdapter() = ReplyTitleAdapter(
        CommunityReplyHandler(
            viewModel, navigator, this, composer, postDetailLogger
        )
    )

    private fun setUpRecyclerView() {
        binding.recyclerView.apply {
            adapter = concatAdapter
            // The listener captures the reply bar root, the composer and keyboardDetector as they
            // are at this moment, which is why onViewReady creates the detector first.
            addOnScrollListener(
                ReplyEditTextScrollListener(
                    binding.editButtons.root,
                    composer,
                    keyboardDetector
                )
            )
        }
    }

    override fun createViewBinding(): ItineraryListBinding3 {
        return ItineraryListBinding3.inflate(layoutInflater)
    }

    /**
     * A logged-in user gets FinishClickListener. For everyone else a lambda finishes the screen
     * and then logs the back action.
     */
    override fun onPreViewSetup() {
        if (userLogic.isLoggedIn()) {
            binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        } else {
            binding.toolbar.setNavigationOnClickListener {
                finish()
                postDetailLogger.onBack()
            }
        }

        // The add button opens the post option menu, guarded against repeated taps by the
        // single-click listener.
        binding.addButton.setOnSingleClickListener {
            showOptionMenuDialog()
        }

        // A tap on the reply input is only logged here.
        binding.editButtons.searchInput.setOnSingleClickListener {
            postDetailLogger.onReplyInputClick()
        }
    }

    /**
     * Replies are capped at 500 characters, attachments are enabled, and this activity receives
     * the attachment callbacks.
     */
    private fun createComposer(): ReplyEditTextModel {
        return ReplyEditTextModel(
            activity = this,
            listener = this,
            replyEditTextModelSpec = ReplyEditTextSpec(
                replyMaxLength = 500,
                enableAttachment = true,
                attachmentEventListener = this
            )
        )
    }

    /**
     * Opens the media picker with the room that is left. For example, a maximum of 10 with 3
     * attached lets the user pick 7 more. Picking past the limit shows a toast with the maximum,
     * and the event is logged.
     */
    override fun onAttachmentLimitExceeded(currentAttachmentCount: Int, maxAttachmentSize: Int) {
        attachmentPicker.launch(
            mediaSpec = MediaSpec(
                maxAttachmentSize,
                availableMediaCount = maxAttachmentSize - currentAttachmentCount
            ),
            onExceedCount = {
                showToast(getString(R.string.attachment_limit_message, maxAttachmentSize))
            }
        )
        postDetailLogger.onAttachmentLimit()
    }

    override fun onViewReady() {
        // The detector must exist before setUpRecyclerView, because the scroll listener takes
        // keyboardDetector when it is built and would otherwise get null.
        keyboardDetector = KeyboardVisibilityDetector(
            window = window,
            onChangeKeyboardCallback = { newHeight -> applyContentBottomPadding(newHeight) }
        )
        updateNavigationIcon()
        setUpRecyclerView()
        //Binding
        binding.setVariable(70, composer)

        //State Update from ViewModel
        setUpViewModel()
        setUpEventBus()

        //Data Load Start
        postDetailLogger.load(viewModel.postId)
    }

    private fun setUpViewModel() {
        viewModel.errorEvent.observe(lifecycleOwner) { errorHandler(it) }
        viewModel.loadingEvent.observe(lifecycleOwner) { setLoadingVisible(it) }

        // With collectLatest, a newer post state cancels handling of an older one that is still
        // running. flowWithLifecycle pauses collection below STARTED and resumes it later, and
        // distinctUntilChanged drops equal repeats. A handler failure goes to errorHandler and the
        // collector keeps running.
        lifecycleScope.launch {
            viewModel.postReactionFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { state ->
                    runCatching { dispatchPostState(state) }
                        .onFailure { errorHandler.invoke(it) }
                }
        }
        // Uses collect rather than collectLatest, so every reply page state is applied in order
        // and none is cut short. This matters because Success appends pages to the adapter.
        lifecycleScope.launch {
            viewModel.replyListFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collect { state ->
                    runCatching { handleReplyListState(state) }
                        .onFailure { errorHandler.invoke(it) }
                }
        }
        lifecycleScope.launch {
            viewModel.replyTargetFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { target ->
                    runCatching { scrollToTarget(target) }
                        .onFailure { errorHandler.invoke(it) }
                }
        }
        // Collected without lifecycle gating or deduplication, so events that arrive while the
        // activity is stopped are still handled, and each equal event is processed again.
        lifecycleScope.launch {
            viewModel.deleteAndShareFlow.collect { state ->
                runCatching { dispatchPostDeleted(state) }
                    .onFailure { errorHandler.invoke(it) }
            }
        }
        // A failure here is reported and also clears the composer's sending state.
        lifecycleScope.launch {
            viewModel.replyInputFlow.collect { event ->
                runCatching { dispatchReplyEvent(event) }
                    .onFailure {
                        errorHandler.invoke(it)
                        composer.clearSending()
                    }
            }
        }
        // The first load is requested only after every collector has been launched.
        viewModel.getInitData(this)
    }

    private fun setUpEventBus() {
        // Block and profile events are routed to handlers that change the existing adapter items
        // without reloading.
        SubjectBus.observe(EventType.USER_BLOCK, this) { event: UserBlockEvent ->
            handleUserBlock(event)
        }
        SubjectBus.observe(EventType.PROFILE, lifecycleOwner) { event: MeEvent ->
            handleProfileUpdate(event)
        }

        // A failure while applying a like event is only logged with Timber, and collection
        // continues.
        safelyLaunch(lifecycleScope) {
            likeResourceEventBus.flow.collect {
                runCatching { applyLikeEvent(it) }
                    .onFailure { Timber.e(it) }
            }
        }
    }

    /**
     * Walks the concat adapters in order. An adapter that is a ReplyAdapter adds the reply's
     * index, and every other adapter adds its whole item count. For example, 4 post rows and the
     * reply at index 2 give position 6.
     */
    fun scrollToReply(replyId: String, offset: Int) {
        var scrollPosition = 0

        for (currentAdapter in concatAdapter.adapters) {
            if (currentAdapter is ReplyAdapter) {
                scrollPosition += currentAdapter.items.indexOfFirst { it.id == replyId }
            } else {
                scrollPosition += currentAdapter.itemCount
            }
        }
        // The keyboard height is subtracted from the caller's offset. A keyboard of 300 and an
        // offset of -120 give -420.
        val totalContentPadding = keyboardDetector?.keyboardHeight ?: 0
        val adjustedOffset = -totalContentPadding + offset
        Timber.d(
            """scrollToReply : $adjustedOffset
                    | totalContentPadding: $totalContentPadding
                    | offset: $offset
                """.trimMargin()
        )
        ScrollHelper.scrollToPosition(
            recyclerView = binding.recyclerView,
            position = scrollPosition,
            offset = adjustedOffset
        )
    }

    /**
     * Only acts when the blocked user is the post's author. Every post row then gets the new
     * blocked flag, and each reply written by that user gets writerUnfriended set.
     */
    private fun handleUserBlock(event: UserBlockEvent) {
        val author = viewModel.postFlow.value?.author?.userId
        if (author == event.userId) {
            threadAdapter.currentList
                .forEach { item -> item.blocked.set(event.blocked) }

            itemAdapter.items
                .filter { item ->
                    val itemWriterUserId = item.reply?.writerUserId
                    itemWriterUserId == event.userId
                }
                .forEach { item ->
                    item.reply?.writerUnfriended?.set(event.blocked)
                }
        }
    }

    private fun handleProfileUpdate(profileEvent: MeEvent) {
        // Events whose value is not a User are ignored. Otherwise the matching post author and
        // every reply by that user are rebound from it.
        val user = profileEvent.value as? User ?: return
        threadAdapter.currentList
            .filterIsInstance<PostItemUiModel.PostBodyUiModel>()
            .find { it.author.userId == user.uid }
            ?.let { item ->
                item.author.bindUser(user)
            }

        itemAdapter.items
            .filter { item ->
                val itemWriterUserId = item.reply?.writerUserId
                itemWriterUserId == user.uid
            }
            .forEach { item ->
                item.reply?.writer?.updateFromUser(user)
            }
    }

    /**
     * The liked flag is read before the toggle, so the logger records the action taken: a post
     * that was liked logs onUnlike.
     */
    override fun onCommentClicked(item: PostItemUiModel.PostBottomUiModel) {
        val isLiked = item.liked.get()
        viewModel.toggleReactions(item)

        if (isLiked) {
            postDetailLogger.onUnlike(item.post.id)
        } else {
            postDetailLogger.onLike(item.post.id)
        }
    }

    /**
     * An unregistered author only produces a toast. Otherwise the current user's own id opens the
     * account screen and any other id opens that user's page, and then the profile visit is
     * logged.
     */
    override fun onLikeClicked(item: PostItemUiModel.PostBodyUiModel) {
        val user = item.post.user
        if (user.getUnregister()) {
            navigator.activity?.showToastResId(R.string.unregistered_message)
            return
        }

        if (userLogic.getCurrentUserId() == user.id) {
            navigator.openAccount()
        } else {
            navigator.toUser(user.id)
        }
        postDetailLogger.onProfile()
    }

    /**
     * Tapping a topic tag is only logged.
     */
    override fun onTopicTagClicked(item: TopicTag) {
        postDetailLogger.onTopicTag()
    }

    /**
     * Shows the post's geotags in a tooltip popup dropped down from the tapped view. Closing it
     * calls onGeotagsPopupClosed, which logs the tooltip event.
     */
    override fun onMoreClicked(view: View, item: PostItemUiModel.PostBodyUiModel) {
        val tooltipPopup = tooltipLogic.showGeotagsPopup(
            this,
            item.getGeotags(),
            ::onGeotagsPopupClosed
        )
        PopupHelper.showDropDown(tooltipPopup, view)
        postDetailLogger.onMore()
    }


    private fun onGeotagsPopupClosed() {
        postDetailLogger.onTooltip()
    }


    /**
     * Opens the media viewer on the whole image list of the post, starting at the tapped image. A
     * post with no images list does nothing.
     */
    override fun onReactionClicked(item: PostItemUiModel.PostImageUiModel) {
        val images = item.post.source.images ?: return
        val index = images.indexOfFirst { it.id == item.media.id }

        val list = MediaUiModel.fromMedias(images)
        navigator.openMediaViewer(list, index, false, token)
        postDetailLogger.onReaction()
    }

    /**
     * Preview requests from the composer's attachments open the same media viewer.
     */
    override fun showAttachmentPreview(images: List<MediaUiModel>, index: Int) {
        navigator.openMediaViewer(images, index, false, token)
    }

    /**
     * Opens the community list for the post's countryCategoryId and logs the category tap.
     */
    override fun onBookmarkClicked(item: PostItemUiModel.PostBodyUiModel) {
        navigator.toCommunity(item.post.countryCategoryId)
        postDetailLogger.onCategory()
    }

    /**
     * Shows the reply bar if it is hidden and moves focus to the input, so the user can start
     * typing a reply.
     */
    override fun onShareClicked(item: PostItemUiModel.PostBottomUiModel) {
        val root = binding.editButtons.root
        if (root.visibility != View.VISIBLE) {
            root.show()
        }
        binding.editButtons.searchInput.requestFocus()
    }

    /**
     * This callback only logs.
     */
    override fun onAddAttachmentRequested() {
        postDetailLogger.onDismiss()
    }

    /**
     *  Item Listener
     */

    override fun updateReply(reply: ReplyItem2, content: String,
                             mentionedUserUid: String?,
                             attachments: List<Attachment>?
    ) {
        // The edit sends the reply id, the new content, the mention, the attachments and a
        // snapshot payload built from the reply's existing internal payload. The result returns as
        // editedReply on replyInputFlow.
        viewModel.editReply(
            reply.id,
            content,
            mentionedUserUid,
            attachments,
            TripSnapshotPayloadRequest.from(reply.reply.internalPayload)
        )
        postDetailLogger.onReplyEdit()
    }

    /**
     * Removes the scroll listener, which holds the composer and the detector, before the base
     * class tears down.
     */
    override fun onDestroy() {
        binding.recyclerView.clearOnScrollListeners()
        super.onDestroy()
    }

    fun showReplyDetail(replyId: String,
                       childReplyId: String? = null,
                       replyTo: ReplyItem2? = null) {
        // Opens the reply screen for this post. When replyTo is given, its inner reply is passed
        // along.
        navigator.toCommunityReply(
                viewModel.postId,
                replyId,
                childReplyId,
                replyTo?.reply)
    }

    private fun showOptionMenuDialog() {
        // errorHandler is passed as the coroutine context, so failures inside go to it. The menu
        // waits for the first non-null post, so it appears only once the post has loaded.
        lifecycleScope.launch(errorHandler) {
            viewModel.postFlow
                .filterNotNull()
                .first()
                .let { item ->
                    dialogController.showPostMenu(
                        userLogic.getCurrentUserId(),
                        post = item,
                        editCallback = {
                            navigator.openCommunityPostForm(item.id, resultLauncher)
                            postDetailLogger.onEdit()
                        },
                        reportCallback = {
                            navigator.openReport(ResourceType.COMMUNITY.value, item.id)
                            postDetailLogger.onReport()
                        },
                        deleteCallback = {
                            CommonAlertDialog(this@CommunityPostDetailActivity)
                                .setMessageRes(R.string.delete_post_confirm_message)
                                .setPositiveButtonCallback(R.string.delete) {
                                    // The post is deleted only from the confirm dialog's positive
                                    // button. The outcome arrives on deleteAndShareFlow.
                                    viewModel.deletePost(item.id)
                                    postDetailLogger.onDelete()
                                }
                                .setNegativeButtonCallback(R.string.cancel)
                                .create()?.show()
                        },
                        shareCallback = {
                            viewModel.sharePost(item.id)
                            postDetailLogger.onShare()
                        }
                    )
                }
        }

        // Logged as soon as the coroutine is launched, not when the menu actually appears.
        postDetailLogger.onOptionMenu()
    }

    /**
     *  handle State@Activity
     */

    private fun applyLikeEvent(event: LikeEvent) {
        // A post like finds the matching bottom row by post id and updates its liked flag and
        // count. Event ids that match no row are ignored.
        if (event is LikeEvent.PostLikeEvent) {
            val resourceId = event.id
            val item = threadAdapter.currentList
                .filterIsInstance<PostItemUiModel.PostBottomUiModel>()
                .firstOrNull { it.post.id == resourceId }
            if (item != null) {
                val liked = event.isLike
                item.liked.set(liked)
                // The count never drops below zero
                val likeCount = if (liked) {
                    // A like on a count of null gives 0 + 1 = 1. An unlike on a count of 0 gives
                    // max(0, 1) - 1 = 0, and an unlike on null gives 1 - 1 = 0.
                    maxOf(item.likeCount.get() ?: 0, 0) + 1
                } else {
                    maxOf(item.likeCount.get() ?: 1, 1) - 1
                }
                item.likeCount.set(likeCount)
            }
            return
        }
        // A reply like matches the reply row by id, then updates haveMine and the count with the
        // same arithmetic as a post like.
        if (event is LikeEvent.ReplyLikeEvent) {
            val reply = itemAdapter.items.firstOrNull { it.id == event.id }
            if (reply != null) {
                val liked = event.isLike
                reply.reply?.haveMine?.set(liked)
                val likeCount = if (liked) {
                    maxOf(reply.reply?.likeCount?.get() ?: 0, 0) + 1
                } else {
                    maxOf(reply.reply?.likeCount?.get() ?: 1, 1) - 1
                }
                reply.reply?.likeCount?.set(likeCount)
            }
        }
    }

    /**
     * EmptyState shows the loading indicator. Deleted and blinded posts open a dialog, success
     * fills the post rows, and an error goes to errorHandler.
     */
    private fun dispatchPostState(state: CountryCategoryState) {
        val isLoading = state is CountryCategoryState.EmptyState
        when (state) {
            is CountryCategoryState.EmptyState -> setLoadingVisible(true)
            is CountryCategoryState.DeletedState -> onPostNotFound(state.countryCategoryId)
            is CountryCategoryState.BlindedState -> onPostUnavailable(state.countryCategoryId)
            is CountryCategoryState.SuccessState -> {
                // The flag is set to whether a user is logged in, before the new post rows are
                // submitted.
                threadAdapter.loadingFlag.set(userLogic.isLoggedIn())
                threadAdapter.submitList(state.postDetails)
                // The post writer's user id is stored on the item adapter.
                itemAdapter.text.set(state.postWriterUserId)
            }
            is CountryCategoryState.ErrorState -> errorHandler.invoke(state.e)
        }
        // Every state except EmptyState hides the loading indicator after its branch has run,
        // including ErrorState.
        if (!isLoading) {
            setLoadingVisible(false)
        }
    }

    private fun onPostUnavailable(countryCategoryId: String) {
        // When the dialog's callback runs, it opens the community list for the category and closes
        // this screen.
        dialogController.showWarningDialog {
            navigator.toCommunity(countryCategoryId)
            finish()
        }
    }

    private fun onPostNotFound(countryCategoryId: String) {
        // Works the same way as onPostUnavailable, but with the confirm dialog.
        dialogController.showConfirmDialog {
            navigator.toCommunity(countryCategoryId)
            finish()
        }
    }

    /**
     * Loading turns on the load-more row's spinner. Any other state turns it off after its branch
     * has run.
     */
    private fun handleReplyListState(state: ReplyState) {
        val isLoading = (state is ReplyState.LoadingState)
        when (state) {
            is ReplyState.LoadingState -> {
                findHeaderItem()?.loading?.set(true)
            }
            is ReplyState.EmptyState -> {
                // The empty placeholder is added only when the list is empty, so a repeated
                // EmptyState does not stack placeholders.
                if (itemAdapter.items.isEmpty()) itemAdapter.addAll(listOf(ReplyItem.EmptyReplyItem()))
            }
            is ReplyState.Success -> {
                val headerItem = findHeaderItem()
                // A page shorter than the requested size means there are no more pages. For
                // example, a size of 20 with 7 replies returned removes the load-more row, and so
                // does an empty page.
                if ((state.replies.isEmpty() || state.replies.size < state.size) && headerItem != null)
                    itemAdapter.remove(headerItem)

                headerItem?.nextPage()

                // The page number and replies go to appendPage, which places them in the list.
                itemAdapter.appendPage(state.page, state.replies)
            }
            is ReplyState.Error -> {
                errorHandler.invoke(state.e)
            }
        }
        if (isLoading.not()) {
            findHeaderItem()?.loading?.set(false)
        }
    }

    /**
     * Returns the first load-more row, or null when there is none.
     */
    private fun findHeaderItem(): ReplyItem.MoreReplyItem? {
        return itemAdapter.items.filterIsInstance<ReplyItem.MoreReplyItem>().takeIf { it.isNotEmpty() }?.first()
    }

    private fun scrollToTarget(target: PostDetailScrollEventState) {
        val replyId = target.replyId
        val childReplyId = target.childReplyId
        val targetPosition = target.position
        val position: Int? = when {
            // Anchoring on replies scrolls to the first row after the post rows, capped at the
            // last row. With 4 post rows and 4 rows in total, min(4, 3) = 3.
            target.anchor == ResourceType.REPLY -> {
                val itemCount = concatAdapter.itemCount
                threadAdapter.itemCount.coerceAtMost(itemCount - 1)
            }
            replyId != null -> {
                if (childReplyId != null) {
                    // When a child reply is targeted, the reply detail screen also opens, and the
                    // list still scrolls to the parent.
                    showReplyDetail(replyId, childReplyId)
                }
                val reply = itemAdapter.items.firstOrNull { it.id == replyId }
                val replyIndex = itemAdapter.items.indexOf(reply)
                // Example: 4 post rows and a reply at index 2 give 6. indexOf returns -1 when no
                // reply matches.
                threadAdapter.itemCount + replyIndex
            }
            targetPosition != null -> {
                // A negative position is clamped to 0. When no branch applies, the position is
                // null and nothing scrolls.
                maxOf(targetPosition, 0)
            }
            else -> {
                null
            }
        }
        position?.let {
            ScrollHelper.scrollTo(binding.recyclerView, it)
        }
    }

    /**
     * A deleted post id returns RESULT_OK with that id and closes the screen. Otherwise, when
     * share info is present, the referral logic opens sharing for this post.
     */
    private fun dispatchPostDeleted(state: PostDeleteEventState) {
        val deletedPostId = state.deletedPostId
        if (deletedPostId != null) {
            val resultIntent = Intent()
            resultIntent.putExtra("deletedPostId", deletedPostId)
            setResult(RESULT_OK, resultIntent)

            finish()
            return
        }
        val referral = state.shareInfo
        if (referral != null) {
            referralLogic.sharePost(
                this,
                postId = viewModel.postId,
                postShareInfo = referral,
                event = ReferralEvent(action = R.string.community_referral_message)
            )
        }
    }

    /**
     * Exactly one outcome is handled per event, checked in this order: added, edited, deleted,
     * then error. The first non-null field returns early.
     */
    private fun dispatchReplyEvent(event: ReplyEventState) {
        val addedReply = event.addedReply
        if (addedReply != null) {
            // Every added reply raises the count on the post rows, whether it is a child or a
            // parent.
            threadAdapter.incrementCount()
            if (addedReply.isChild) {
                itemAdapter.insertNewReply(ReplyItem.ChildReplyItem(ReplyItem2(addedReply)))
                val children = itemAdapter.items.filter { item ->
                    item.reply?.child == true && item.parentId == addedReply.parentId
                }

                // Only the last three child replies stay in the list
                val size = children.size
                // With 5 child rows under one parent, subList(0, 2) removes the first two, leaving
                // the last three.
                if (size > 3) {
                    itemAdapter.removeAll(children.subList(0, size - 3))
                }
                val item = itemAdapter.items.filterIsInstance<ReplyItem.MoreChildrenItem>()
                    .find { item ->
                        item.parentId == addedReply.parentId
                    }
                item?.let {
                    val currentCount = item.childCount.get() ?: 0
                    // The parent's "more children" counter goes up by one for the new child.
                    item.childCount.set(maxOf(currentCount + 1, 0))
                }
            } else {
                itemAdapter.addReply(ReplyItem.ParentReplyItem(
                    ReplyItem2(addedReply)
                ))
            }
            composer.resetState()
            // The composer is reset before its layout size is measured, and the negated size
            // becomes the scroll offset, so the new reply lands clear of the input bar.
            scrollToReply(addedReply.id, -composer.calculateLayoutSize())
            return
        }
        val updatedReply = event.editedReply
        if (updatedReply != null) {
            itemAdapter.updateEditedReply(ReplyItem2(updatedReply))
            composer.resetState()
            scrollToReply(updatedReply.id, -composer.calculateLayoutSize())
            return
        }
        val deletedReplyId = event.deletedReplyId
        // Deleting lowers the post's count. For a child reply, the parent's "more children"
        // counter drops first, while the row can still be found.
        if (deletedReplyId != null) {
            threadAdapter.decrementCount()
            val reply = itemAdapter.items.find { it.id == deletedReplyId }
            if (reply != null && reply.reply?.child == true) {
                val item = itemAdapter.items.filterIsInstance<ReplyItem.MoreChildrenItem>().firstOrNull { item ->
                    item.parentId == reply.parentId
                }
                item?.let {
                    val currentCount = item.childCount.get() ?: 0
                    // The counter never goes below zero: a count of 0 stays 0.
                    item.childCount.set(maxOf(currentCount - 1, 0))
                }
            }
            itemAdapter.removeReply(deletedReplyId)
            // After the row is removed, the composer leaves any edit it was in.
            composer.cancelEditing()
            return
        }
        val throwable = event.throwable
        // An error is reported and the composer's sending state is cleared.
        if (throwable != null) {
            errorHandler.invoke(throwable)
            composer.clearSending()
        }
    }

    /**
     * Only the bottom padding changes, set to the current keyboard height. The other three sides
     * keep their values.
     */
    private fun applyContentBottomPadding(keyboardHeight: Int) {
        binding.content.setPadding(
            binding.content.paddingLeft,
            binding.content.paddingTop,
            binding.content.paddingRight,
            keyboardHeight
        )
    }
}
