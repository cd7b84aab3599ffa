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
import bus.LikeEventBus
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.request.TripSnapshotPayloadRequest
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.community.TopicTag
import com.telretec.triple.feature.localmedia.MediaSpec
import com.telretec.triple.util.PopupHelper
import app.extension.SystemBarsMode
import app.extension.showToast
import common.showToastRes
import app.extension2.safelyLaunch
import app.binding2.ItineraryListBinding3
import app.post.detailstate.PostDeleteEventState
import app.post.detailstate.PostDetailScrollEventState
import app.post.detailstate.ReplyEventState
import app.feature.image.CommonAlertDialog
import app.event3.LikeEvent
import app.event3.MeEvent
import app.event3.UserBlockEvent
import extras.stringExtra
import app.util.KeyboardVisibilityDetector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.s
import kotlinx.coroutines.launch
import app.community.PostReplyEvents
import app.reply2.ReplyItemListener
import app.logic.ReferralLogic
import app.logic.TooltipLogic
import app.logic.UserLogic
import app.mediapicker.ActivityMediaLauncher
import app.community.dialog.PostOptionMenuLauncher
import app.feature.profile.PostItemUiModel
import referral.ReferralDialogSpec
import app.reply2.ReplyAdapter
import app.reply2.ReplyAttachmentListener
import app.reply2.ReplyEditTextModel
import app.reply2.ReplyEditTextScrollListener
import app.reply2.ReplyEditTextSpec
import app.reply2.ReplyItem
import app.reply2.ReplyItem2
import app.reply2.ReplySubmitListener
import resources.R
import scroll.ScrollHelper
import state.PostState
import app.reply.ReplyState
import app.event.SyncEventBus
import timber.log.Timber
import toolbar.NavigateUpClickListener
import tracking.CommunityPostDetailLogger
import tracking.CommunityPostDetailLoggerImpl
import app.spot.MediaUiModel
import community.filter.CommunityPostDetailViewModel
import app.extension.show
import javax.inject.Inject

class CommunityPostDetailActivity :
    CommunityPostDetailBaseActivity<ItineraryListBinding3>(),
    PostReplyEvents, ReplySubmitListener, ReplyAttachmentListener {

    override fun getWrappedTitle(): String = getString(R.string.community_post_detail_title, viewModel4.postId)

    override fun getScreenNameRes(): Int = R.string.community_post_detail_screen_name

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    @Inject
    lateinit var referralLogic: ReferralLogic

    @Inject
    lateinit var likeResourceEventBus: SyncEventBus


    //State
    private val style = SystemBarsMode.DEFAULT


    //Handler
    private val presenter: CommunityPostDetailLogger by lazy { CommunityPostDetailLoggerImpl(analytics) }
    private val viewModel4: CommunityPostDetailViewModel by viewModels()
    private val dialogController = PostOptionMenuLauncher(this)
    private var tooltipPopupStateHolder: KeyboardVisibilityDetector? = null


    //Adapter
    private val threadAdapter = ReplyCountAdapter(this)
    /**
     * Lazy, because createItemAdapter reads insetsHelper, which is declared further down and is
     * still null during field initialization.
     */
    private val itemAdapter by lazy { createItemAdapter() }
    private val concatAdapter by lazy { ConcatAdapter(threadAdapter, itemAdapter) }

    //Reply Input Handler
    private val insetsHelper = createInsetsHelper()
    private val attachmentPicker = ActivityMediaLauncher(this) { uris ->
        insetsHelper.addAttachments(uris)
    }

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so it is called from
     * a field initializer.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            val postId = activityResult.data?.stringExtra("postId")
            // Only a successful result for this same postId refreshes the screen. The postId is
            // then handed back to this screen's caller when it finishes.
            if (activityResult.resultCode == RESULT_OK && postId == viewModel4.postId) {
                viewModel4.refresh(this)

                val resultIntent = Intent()
                resultIntent.putExtra("postId", postId)
                setResult(RESULT_OK, resultIntent)
            }
        }

    override fun getSystemBarsMode(): SystemBarsMode = style

    override fun onReplySubmit(content: String,
                               replyTo: ReplyItem2?,
                               mentionedUserUid: String?,
                               attachments: List<Attachment>?) {

        viewModel4.writeReply(content, attachments)
        presenter.submit()
    }

    /* Common Method */
    private fun updateNavigationIcon() {
        val resourceId =
            if (viewModel4.isLoggedIn()) R.drawable.ic_back_dark else R.drawable.ic_back
        binding.toolbar.navigationIcon = AppCompatResources.getDrawable(this, resourceId)
    }

    private fun createItemAdapter() = ReplyTitleAdapter(
        ReplyItemListener(
            viewModel4, navigator, this, insetsHelper, presenter
        )
    )

    private fun setUpRecyclerView() {
        binding.recyclerView.apply {
            adapter = concatAdapter
            addOnScrollListener(
                ReplyEditTextScrollListener(
                    binding.replyInput.root,
                    insetsHelper,
                    tooltipPopupStateHolder
                )
            )
        }
    }

    override fun onCreateViewBinding(): ItineraryListBinding3 {
        return ItineraryListBinding3.inflate(layoutInflater)
    }

    override fun onPreViewSetup() {
        // A logged-in user navigates up. Otherwise the screen just finishes and the back tap is
        // logged.
        if (viewModel4.isLoggedIn()) {
            binding.toolbar.setNavigationOnClickListener(NavigateUpClickListener(baseActivity))
        } else {
            binding.toolbar.setNavigationOnClickListener {
                finish()
                presenter.onBack()
            }
        }

        binding.menuButton.setOnSingleClickListener {
            showOptionMenuDialog()
        }

        binding.replyInput.replyEditText.setOnSingleClickListener {
            presenter.onReplyInputClick()
        }
    }

    private fun createInsetsHelper(): ReplyEditTextModel {
        return ReplyEditTextModel(
            context = this,
            activity = this,
            spec = ReplyEditTextSpec(
                hintMaxLength = 500,
                hasOptionMenu = true,
                replyEditTextSpec = this
            )
        )
    }

    override fun onAttachmentLimitExceeded(currentAttachmentCount: Int, maxAttachmentSize: Int) {
        attachmentPicker.show(
            spec = MediaSpec(
                maxAttachmentSize,
                remainingAttachments = maxAttachmentSize - currentAttachmentCount
            ),
            onLimitExceeded = {
                showToast(getString(R.string.attachment_limit_message, maxAttachmentSize))
            }
        )
        presenter.onAttachmentLimit()
    }

    override fun onViewReady() {
        // The detector must exist before setUpRecyclerView, because the scroll listener takes
        // tooltipPopupStateHolder when it is built and would otherwise get null.
        tooltipPopupStateHolder = KeyboardVisibilityDetector(
            window = window,
            onHeightChange = { newHeight -> updateEditedReplyOnScreen(newHeight) }
        )
        updateNavigationIcon()
        setUpRecyclerView()
        //Binding
        binding.setVariable(70, insetsHelper)

        //State Update from ViewModel
        setUpViewModel()
        setUpEventBus()

        //Data Load Start
        presenter.load(viewModel4.postId)
    }

    private fun setUpViewModel() {
        viewModel4.errorEvent.observe(lifecycleOwner, errorHandler)
        viewModel4.loadingEvent.observe(lifecycleOwner, loadingObserver)

        lifecycleScope.launch {
            viewModel4.postStateFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .s()
                .collectLatest { state ->
                    runCatching { dispatchPostState(state) }
                        .onFailure { errorHandler.invoke(it) }
                }
        }
        lifecycleScope.launch {
            viewModel4.replyListFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .s()
                .collect { state ->
                    runCatching { handleReplyListState(state) }
                        .onFailure { errorHandler.invoke(it) }
                }
        }
        lifecycleScope.launch {
            viewModel4.scrollTargetFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .s()
                .collectLatest { target ->
                    runCatching { scrollToTarget(target) }
                        .onFailure { errorHandler.invoke(it) }
                }
        }
        lifecycleScope.launch {
            // Not tied to the lifecycle, so deletions and reply events are still handled while the
            // screen is stopped.
            viewModel4.postDeletedFlow.collect { state ->
                runCatching { dispatchPostDeleted(state) }
                    .onFailure { errorHandler.invoke(it) }
            }
        }
        lifecycleScope.launch {
            viewModel4.replyEventFlow.collect { event ->
                runCatching { dispatchReplyEvent(event) }
                    .onFailure {
                        errorHandler.invoke(it)
                        // After a failed dispatch the input box is told the submit failed, so it
                        // can leave the sending state.
                        insetsHelper.onSubmitError()
                    }
            }
        }
        // init comes after every collector has been launched.
        viewModel4.init(this)
    }

    private fun setUpEventBus() {
        LikeEventBus.observe(EventType.USER_BLOCK, this) { event: UserBlockEvent ->
            handleUserBlock(event)
        }
        LikeEventBus.observe(EventType.PROFILE, lifecycleOwner) { event: MeEvent ->
            handleProfileUpdate(event)
        }

        safelyLaunch(lifecycleScope) {
            likeResourceEventBus.events.collect {
                // Failures while applying like events are only logged, never shown to the user.
                runCatching { applyLikeEvent(it) }
                    .onFailure { Timber.k(it) }
            }
        }
    }

    fun scrollToReply(replyId: String, offset: Int) {
        var scrollPosition = 0

        for (currentAdapter in concatAdapter.adapters) {
            if (currentAdapter is ReplyAdapter) {
                // A ReplyAdapter adds the index of the matching reply, and any other adapter adds
                // its full item count. Example: 3 post rows and the reply at index 4 give position
                // 7. When no reply matches, indexOfFirst adds -1.
                scrollPosition += currentAdapter.items.indexOfFirst { it.id == replyId }
            } else {
                scrollPosition += currentAdapter.itemCount
            }
        }
        // Zero until onViewReady creates the detector.
        val totalContentPadding = tooltipPopupStateHolder?.getKeyboardHeight() ?: 0
        // Callers pass the negative input height, so both terms push the row up. Example: keyboard
        // 800 and offset -120 give -920.
        val adjustedOffset = -totalContentPadding + offset
        Timber.j(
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

    private fun handleUserBlock(event: UserBlockEvent) {
        val author = viewModel4.postDetail.value?.author?.uid
        // Only a block of the post's author marks the post and that author's replies; other users'
        // blocks change nothing here.
        if (author == event.id) {
            threadAdapter.currentList
                .forEach { item -> item.blocked.set(event.isBlocked) }

            itemAdapter.items
                .filter { item ->
                    val itemWriterUserId = item.reply?.writerUserId
                    itemWriterUserId == event.id
                }
                .forEach { item ->
                    item.reply?.unfriended?.set(event.isBlocked)
                }
        }
    }

    private fun handleProfileUpdate(profileEvent: MeEvent) {
        // A profile event whose user is not a User is ignored.
        val user = profileEvent.user as? User ?: return
        threadAdapter.currentList
            .filterIsInstance<PostItemUiModel.PostBodyUiModel>()
            .find { it.author.uid == user.uid }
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

    override fun onCommentClicked(item: PostItemUiModel.PostBottomUiModel) {
        // Read before updatePost, so the log records the state the tap changes from.
        val isLiked = item.liked.get()
        viewModel4.updatePost(item)

        if (isLiked) {
            presenter.onUnlike(item.post.id)
        } else {
            presenter.onLike(item.post.id)
        }
    }

    override fun onLikeClicked(item: PostItemUiModel.PostBodyUiModel) {
        val user = item.post.user
        // Unregistered users only get a toast; no profile opens and nothing is logged.
        if (user.unregister) {
            navigator.activity?.showToastRes(R.string.unregistered_message)
            return
        }

        // The current user's own id opens the account screen instead of a profile.
        if (userLogic.getCurrentUserId() == user.id) {
            navigator.openAccount()
        } else {
            navigator.toUser(user.id)
        }
        presenter.onProfile()
    }

    override fun onTopicTagClicked(item: TopicTag) {
        presenter.onTopicTag()
    }

    override fun onMoreClicked(view: View, item: PostItemUiModel.PostBodyUiModel) {
        val tooltipPopup = tooltipLogic.showFilterTooltip(
            baseActivity,
            item.tooltipType,
            ::showDeletedNoticeTooltip
        )
        PopupHelper.showAsDropDown(tooltipPopup, view)
        presenter.onMore()
    }


    private fun showDeletedNoticeTooltip() {
        presenter.onTooltip()
    }


    override fun onReactionClicked(item: PostItemUiModel.PostImageUiModel) {
        val images = item.post.content.images ?: return
        // index is -1 when the tapped media is not in the post's images.
        val index = images.indexOfFirst { it.id == item.media.id }

        val list = MediaUiModel.fromMedia(images)
        navigator.openMediaViewer(list, index, false, getWrappedTitle())
        presenter.onReaction()
    }

    override fun onImageClicked(images: List<MediaUiModel>, index: Int) {
        navigator.openMediaViewer(images, index, false, getWrappedTitle())
    }

    override fun onCategoryClicked(item: PostItemUiModel.PostBodyUiModel) {
        navigator.toCommunity(item.post.countryCategoryId)
        presenter.onCategory()
    }

    override fun onReplyClicked(item: PostItemUiModel.PostBottomUiModel) {
        val root = binding.replyInput.root
        // show() is called only when the input is hidden, and focus is requested either way.
        if (root.visibility != View.VISIBLE) {
            root.show()
        }
        insetsHelper.requestFocus()
    }

    override fun onTooltipDismiss() {
        presenter.onDismiss()
    }

    /**
     *  Item Listener
     */

    override fun onReplyEdit(reply: ReplyItem2, content: String,
                             mentionedUserUid: String?,
                             attachments: List<Attachment>?
    ) {
        viewModel4.updateReply(
            reply.id,
            content,
            mentionedUserUid,
            attachments,
            TripSnapshotPayloadRequest.from(reply.client.internalPayload)
        )
        presenter.onReplyEdit()
    }

    override fun onDestroy() {
        // Cleared before super so the scroll listener's references to the input model and detector
        // are released.
        binding.recyclerView.clearOnScrollListeners()
        super.onDestroy()
    }

    fun showTripDetail(replyId: String,
                       childReplyId: String? = null,
                       replyTo: ReplyItem2? = null) {
        navigator.toCommunityReply(
                viewModel4.postId,
                replyId,
                childReplyId,
                replyTo?.client)
    }

    private fun showOptionMenuDialog() {
        lifecycleScope.launch(errorHandler) {
            viewModel4.postDetail
                .collect { item ->
                    if (item == null) { return@collect }
                    dialogController.showPostMenu(
                        userLogic.getCurrentUserId(),
                        reply = item,
                        onEditClick = {
                            viewModel4.editPost(item.id)
                            presenter.onEdit()
                        },
                        onReportClick = {
                            navigator.openReport(item.id, resultLauncher)
                            presenter.onReport()
                        },
                        onDeleteClick = {
                            CommonAlertDialog(baseActivity)
                                .setMessage(R.string.delete_post_confirm_message)
                                .setPositiveButton(R.string.delete) {
                                    viewModel4.deletePost(item.id)
                                    presenter.onDelete()
                                }
                                .setNegativeButton(R.string.cancel, null)
                                .show()
                        },
                        onShareClick = {
                            navigator.openShare(ResourceType.COMMUNITY, item.id)
                            presenter.onShare()
                        }
                    )
                }
        }

        // Logged at tap time, before the menu is shown.
        presenter.onOptionMenu()
    }

    /**
     *  handle State@Activity
     */

    private fun applyLikeEvent(event: LikeEvent) {
        if (event is LikeEvent.ItemLikeEventC) {
            val resourceId = event.id
            val item = threadAdapter.currentList
                .filterIsInstance<PostItemUiModel.PostBottomUiModel>()
                .firstOrNull { it.post.id == resourceId }
            if (item != null) {
                val liked = event.isLike
                item.liked.set(liked)
                // The count never drops below zero
                val likeCount = if (liked) {
                    // Example: liking with a null count gives 1. Unliking with a null count or 0
                    // gives 0, and unliking with 5 gives 4.
                    maxOf(item.likeCount.get() ?: 0, 0) + 1
                } else {
                    maxOf(item.likeCount.get() ?: 1, 1) - 1
                }
                item.likeCount.set(likeCount)
            }
            return
        }
        if (event is LikeEvent.ItemLikeEventD) {
            val reply = itemAdapter.items.firstOrNull { it.id == event.id }
            if (reply != null) {
                val liked = event.isLike
                reply.reply?.liked?.set(liked)
                val likeCount = if (liked) {
                    maxOf(reply.reply?.likeCount?.get() ?: 0, 0) + 1
                } else {
                    maxOf(reply.reply?.likeCount?.get() ?: 1, 1) - 1
                }
                reply.reply?.likeCount?.set(likeCount)
            }
        }
    }

    private fun dispatchPostState(state: PostState) {
        // Read before the when, so the indicator is hidden after every state except Loading.
        val isLoading = state is PostState.Loading
        when (state) {
            is PostState.Loading -> setLoadingVisible(true)
            is PostState.NotFound -> onPostNotFound(state.countryCategoryId)
            is PostState.Unavailable -> onPostUnavailable(state.countryCategoryId)
            is PostState.Success -> {
                threadAdapter.isLoggedIn.set(viewModel4.isLoggedIn())
                threadAdapter.submitList(state.items)
                itemAdapter.replyCount.set(state.replyCount)
            }
            is PostState.Error -> errorHandler.invoke(state.error)
        }
        if (!isLoading) {
            setLoadingVisible(false)
        }
    }

    private fun onPostUnavailable(countryCategoryId: String) {
        dialogController.showUnavailableDialog {
            navigator.toCommunity(countryCategoryId)
            finish()
        }
    }

    private fun onPostNotFound(countryCategoryId: String) {
        dialogController.showNotFoundDialog {
            navigator.toCommunity(countryCategoryId)
            finish()
        }
    }

    private fun handleReplyListState(state: ReplyState) {
        val isLoading = (state is ReplyState.LoadingState)
        when (state) {
            is ReplyState.LoadingState -> {
                findHeaderItem()?.loading?.set(true)
            }
            is ReplyState.EmptyState -> {
                // The placeholder is added only to an empty list, so repeated empty states don't
                // stack.
                if (itemAdapter.items.isEmpty()) itemAdapter.addAll(listOf(ReplyItem.EmptyReplyItem()))
            }
            is ReplyState.SuccessState -> {
                val headerItem = findHeaderItem()
                // Example: with size 20, a page of 7 replies meets this; so does an empty page.
                // Nothing happens without a LoadMoreItem.
                if ((state.replies.isEmpty() || state.replies.size < state.size) && headerItem != null)
                    itemAdapter.insertAll(headerItem)

                headerItem?.onPageLoaded()

                itemAdapter.appendPage(state.page, state.replies)
            }
            is ReplyState.ErrorState -> {
                errorHandler.invoke(state.error)
            }
        }
        if (isLoading.not()) {
            // Any non-loading state, error included, clears the header's loading flag.
            findHeaderItem()?.loading?.set(false)
        }
    }

    private fun findHeaderItem(): ReplyItem.LoadMoreItem? {
        return itemAdapter.items.filterIsInstance<ReplyItem.LoadMoreItem>().takeIf { it.isNotEmpty() }?.first()
    }

    private fun scrollToTarget(target: PostDetailScrollEventState) {
        val replyId = target.replyId
        val childReplyId = target.childReplyId
        val targetPosition = target.position
        val position: Int? = when {
            target.type == ResourceType.REPLY -> {
                val itemCount = concatAdapter.itemCount
                // Targets the first row after the post rows, clamped to the last row. Example: 4
                // post rows with 10 rows in total gives 4, and with only those 4 rows gives 3.
                threadAdapter.itemCount.coerceAtMost(itemCount - 1)
            }
            replyId != null -> {
                if (childReplyId != null) {
                    // A child id also opens the reply detail screen; the list still scrolls to the
                    // parent reply.
                    showTripDetail(replyId, childReplyId)
                }
                val reply = itemAdapter.items.firstOrNull { it.id == replyId }
                val replyIndex = itemAdapter.items.indexOf(reply)
                // Example: 4 post rows and a reply at index 2 give 5. indexOf returns -1 when no
                // reply matches.
                maxOf(threadAdapter.itemCount - 1, 0) + replyIndex
            }
            targetPosition != null -> {
                // A negative position is raised to 0.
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

    private fun dispatchPostDeleted(state: PostDeleteEventState) {
        val deletedPostId = state.deletedPostId
        // A deletion returns the id to the caller and closes the screen; a referral in the same
        // state is not shown.
        if (deletedPostId != null) {
            val resultIntent = Intent()
            resultIntent.putExtra("deletedPostId", deletedPostId)
            setResult(RESULT_OK, resultIntent)

            finish()
            return
        }
        val referral = state.referral
        if (referral != null) {
            referralLogic.showReferralDialog(
                baseActivity,
                resourceId = viewModel4.postId,
                referral = referral,
                spec = ReferralDialogSpec(messageResId = R.string.community_referral_message)
            )
        }
    }

    private fun dispatchReplyEvent(event: ReplyEventState) {
        val addedReply = event.addedReply
        if (addedReply != null) {
            // The post's reply count rises for both parent and child replies.
            threadAdapter.incrementCount()
            if (addedReply.isChild) {
                itemAdapter.insertNewReply(ReplyItem.ChildReplyItem(ReplyItem2(addedReply)))
                val children = itemAdapter.items.filter { item ->
                    item.reply?.isChild() == true && item.parentId == addedReply.parentId
                }

                // Only the last three child replies stay in the list
                val size = children.size
                if (size > 3) {
                    // Runs after insertNewReply, so the new child is counted. Example: 5 children
                    // remove the first two in list order.
                    itemAdapter.removeAll(children.subList(0, size - 3))
                }
                val item = itemAdapter.items.filterIsInstance<ReplyItem.MoreChildrenItem>()
                    .find { item ->
                        item.parentId == addedReply.parentId
                    }
                item?.let {
                    val currentCount = item.childCount.get() ?: 0
                    // Example: a count of null or 0 becomes 1.
                    item.childCount.set(maxOf(currentCount + 1, 0))
                }
            } else {
                itemAdapter.addReply(ReplyItem.ParentReplyItem(
                    ReplyItem2(addedReply)
                ))
            }
            insetsHelper.clearInput()
            // The negative input height keeps the new reply above the input box; scrollToReply
            // subtracts the keyboard height as well.
            scrollToReply(addedReply.id, -insetsHelper.getInputHeight())
            return
        }
        val updatedReply = event.updatedReply
        if (updatedReply != null) {
            itemAdapter.updateReply(ReplyItem2(updatedReply))
            insetsHelper.clearInput()
            scrollToReply(updatedReply.id, -insetsHelper.getInputHeight())
            return
        }
        val deletedReplyId = event.deletedReplyId
        if (deletedReplyId != null) {
            // The post's reply count drops even when the deleted reply is not in the loaded list.
            threadAdapter.decrementCount()
            val reply = itemAdapter.items.find { it.id == deletedReplyId }
            // Deleting a child lowers the hidden-children count shown for its parent.
            if (reply != null && reply.reply?.isChild() == true) {
                val item = itemAdapter.items.filterIsInstance<ReplyItem.MoreChildrenItem>().firstOrNull { item ->
                    item.parentId == reply.parentId
                }
                item?.let {
                    val currentCount = item.childCount.get() ?: 0
                    // Example: 0 stays 0, so the shown count never goes negative.
                    item.childCount.set(maxOf(currentCount - 1, 0))
                }
            }
            itemAdapter.removeReply(deletedReplyId)
            insetsHelper.clearReplyTarget()
            return
        }
        val throwable = event.throwable
        if (throwable != null) {
            errorHandler.invoke(throwable)
            insetsHelper.onSubmitError()
        }
    }

    private fun updateEditedReplyOnScreen(keyboardHeight: Int) {
        // Only the bottom padding changes; it follows the keyboard height so the content stays
        // above it.
        binding.contentLayout.setPadding(
            binding.contentLayout.paddingLeft,
            binding.contentLayout.paddingTop,
            binding.contentLayout.paddingRight,
            keyboardHeight
        )
    }
}
