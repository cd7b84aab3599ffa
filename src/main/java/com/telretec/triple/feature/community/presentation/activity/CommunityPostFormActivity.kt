/*
 * Runs the form for writing a new community post or editing an existing one, with title and body
 * fields, selectable topic tags, image attachments and a linked trip. In onPreViewSetup the
 * adapters and presenter are attached before viewModel.loadInitialData() runs and before the state
 * flow is collected. Each state emission goes through processUiState, which renders one one-shot
 * field and then tells the view model to clear it. submitPost hands the current inputs to the view
 * model, and a later submittedPost ends the activity with the post id. Back presses compare the
 * inputs against originalContents, which bindPost sets, to decide whether to show a discard
 * dialog.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.adapter.BaseBindingAdapter
import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentAdapter
import app.attachment.withHeader
import app.attachment2.Attachment
import app.binding2.ContactSearchBinding
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.feature.localmedia.MediaSpec
import com.telretec.triple.util.PopupHelper
import app.extension2.safelyLaunch
import app.feature.image.CommonAlertDialog
import app.community.exception.BannedPostException
import app.community.exception.DeletePostException
import app.experiment.plan.PlanExperiment
import app.extension.hideKeyboard
import app.extension.showToast
import app.logic.TooltipLogic
import inputfilter.InputLimitFilter
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.extras.BackClickListener
import app.logging.Logger
import app.mediapicker.ActivityMediaLauncher
import app.media.MediaType2
import app.spot.MediaUiModel
import app.community.model.Contents
import app.community.model.PostModel
import res.BR
import res.R
import app.reply.CommunityPostFormUiState
import app.reply.Failure
import app.feature.profile.PostFormTopicUiModel
import app.community.PostFormTracker
import app.dialog.SelectTripForCommunityDialogFragment
import community.filter.CommunityPostFormViewModel

/**
 * Registers itself as the attachment item listener, so taps and removals on attachment rows come
 * back through onItemRemove and onItemClick.
 */
class CommunityPostFormActivity : CommunityPostFormBaseActivity<ContactSearchBinding>(), AttachmentAdapter.ItemListener {

    private val viewModel: CommunityPostFormViewModel by viewModels()

    @Inject
    lateinit var communityPostFormTopicExperiment: PlanExperiment

    /**
     * Baseline for hasChanges. It starts empty, so on a new post any non-blank text or any
     * attachment counts as a change. bindPost replaces it once a loaded post arrives.
     */
    private var originalContents = Contents("", "", emptyList())

    /**
     * Picked media URIs are appended to the attachment list through addSelectedMedia.
     */
    private val mediaLauncher = ActivityMediaLauncher(this) { medias ->
        addSelectedMedia(medias)
    }

    private val attachmentAdapter: AttachmentAdapter by lazy {
        AttachmentAdapter(R.layout.item_attachment, this)
    }

    private val postFormTracker: PostFormTracker by lazy {
        // isNew is fixed at first access. A null postId means the form creates a new post.
        PostFormTracker(
            userInteraction = eventLogger,
            isNew = viewModel.postId == null
        )
    }

    /**
     * One adapter instance backs both suggestionList and recentList. A click flips the item's own
     * selected flag in place, and submitPost later reads the selection back from items.
     */
    private val topicAdapter = object : BaseBindingAdapter<PostFormTopicUiModel>() {

        override fun getLayoutRes(viewType: Int): Int {
            return R.layout.item_community_post_form_topic
        }

        override fun bindItem(viewDataBinding: ViewDataBinding, viewType: Int, item: PostFormTopicUiModel) {
            viewDataBinding.setVariable(BR.tag, item)
            viewDataBinding.root.setOnSingleClickListener {
                // The branch below uses the value from before the flip. For example, an unselected
                // tag becomes selected and logs onTagAdded.
                val wasSelected = item.selected.get()
                item.selected.set(!wasSelected)

                if (!wasSelected) {
                    postFormTracker.onTagAdded()
                } else {
                    postFormTracker.onVisibilityChanged()
                }
            }
        }
    }

    override fun createViewBinding(): ContactSearchBinding {
        return ContactSearchBinding.inflate(layoutInflater)
    }

    override val code: Int
        get() = R.string.community_post_form_title

    override val token: String
        get() = pageTitle()

    /**
     * Uses the edit title, formatted with postId, when postId is non-null. Otherwise it uses the
     * create title formatted with communityId. The same string is also the referrer when opening
     * the media viewer.
     */
    private fun pageTitle(): String {
        return viewModel.postId?.let {
            getString(R.string.community_post_edit_page_title, it)
        } ?: run {
            getString(R.string.community_post_create_page_title, viewModel.communityId)
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        with(binding) {
            toolbar.apply {
                setNavigationOnClickListener(BackClickListener(this@CommunityPostFormActivity))
            }

            // Only afterTextChanged does work, so every edit to the title field re-runs the
            // validity check that enables or disables the submit button.
            clearInput.addTextChangedListener(
                onTextChanged = { _, _, _, _ -> },
                beforeTextChanged = { _, _, _, _ -> },
                afterTextChanged = { updateSubmitButton() }
            )

            searchInput.addTextChangedListener(
                onTextChanged = { _, _, _, _ -> },
                beforeTextChanged = { _, _, _, _ -> },
                afterTextChanged = { updateSubmitButton() }
            )

            // A full data change on the attachment adapter also refreshes the submit button.
            attachmentAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    updateSubmitButton()
                }
            })

            // Assigning filters replaces any filters already on the field. The limit callback
            // reports the same maximum that the filter enforces.
            val maxTitleLength = resources.getInteger(R.integer.maxTitleLength)
            clearInput.filters = arrayOf(
                InputLimitFilter(maxLength = maxTitleLength, limitMessageCallback = { showTitleLimitMessage(maxTitleLength) })
            )

            val maxContentLength = resources.getInteger(R.integer.maxContentLength)
            searchInput.filters = arrayOf(
                InputLimitFilter(maxLength = maxContentLength, limitMessageCallback = { showContentLimitMessage(maxContentLength) })
            )

            rootLayout.setOnSingleClickListener { openTripSelector() }

            actionButton.setOnSingleClickListener { submitPost() }
        }

        // The callback is created enabled, so it takes every back press. With no changes the
        // activity finishes at once; otherwise the discard dialog is shown.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasChanges()) {
                    onBackRequested()
                } else {
                    finish()
                }
            }
        })
    }

    override fun onPreViewSetup() {
        // logExposure() runs before isModified() is read for the binding.
        communityPostFormTopicExperiment.logExposure()

        binding.apply {
            setVariable(BR.tripDescExperiment, communityPostFormTopicExperiment.isModified())

            suggestionList.adapter = topicAdapter
            recentList.adapter = topicAdapter

            // The adapter is wrapped with a header row whose click opens the media picker, so the
            // header sits ahead of the attachment rows.
            resultList.adapter = attachmentAdapter.withHeader(
                headerLayoutId = R.layout.item_attachment_select_photo_header,
                onHeaderClick = {
                    launchMediaPicker()
                }
            )

            setPresenter(this@CommunityPostFormActivity.viewModel)
        }

        // Collection starts after this call. Because state exposes value, the collector still
        // receives the current state when it subscribes.
        viewModel.loadInitialData()

        // Collect UI state changes
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the lifecycle drops below its active state
            // and resubscribes on return, which redelivers the latest state.
            viewModel.state
                .flowWithLifecycle(lifecycle)
                .collect { state ->
                    processUiState(state)
                }
        }

        // Reports the first state that is no longer loading
        lifecycleScope.safelyLaunch {
            // Suspends until a state that is not loading appears. If the flow ends without one,
            // the result is null and nothing is reported.
            val state = viewModel.state.firstOrNull { !it.isLoading }
            if (state != null) {
                postFormTracker.onStateRestored(state)
            }
        }

        updateSubmitButton()

        viewModel.errorEvent.observe(this) { errorHandler(it) }
    }

    override fun onItemRemove(attachment: Attachment) {
        // currentList is copied because it cannot be modified. remove drops only the first equal
        // attachment.
        val attachments = attachmentAdapter.currentList.toMutableList()
        attachments.remove(attachment)
        attachmentAdapter.submitList(attachments)
        postFormTracker.onAttachmentAdded()
    }

    override fun onItemClick(attachment: Attachment) {
        hideKeyboard()
        // The viewer receives every attachment, and the tapped one's position is found with
        // indexOf.
        navigator.openMediaViewer(
            mediaViewerModels = attachmentAdapter.currentList.map { MediaUiModel.fromAttachment(it) },
            index = attachmentAdapter.currentList.indexOf(attachment),
            gridStyle = false,
            referrer = pageTitle()
        )
        postFormTracker.onAttachmentAdded()
    }

    private fun showTitleLimitMessage(limit: Int) {
        showToast(getString(R.string.community_post_title_limit, limit))
    }

    private fun showContentLimitMessage(limit: Int) {
        showToast(getString(R.string.community_post_content_limit, limit))
    }

    private fun onBackRequested() {
        // In the dialog, the positive button keeps the form open and the negative button finishes
        // the activity.
        CommonAlertDialog(this)
            .setMessageRes(R.string.community_post_discard_message)
            .setPositiveButtonCallback(R.string.community_post_keep_editing) { keepEditing() }
            .setNegativeButtonCallback(R.string.community_post_discard) { discardAndFinish() }
            .create()

        postFormTracker.onFormCancelled()
    }

    // on exit keeping editing
    private fun keepEditing() {
        postFormTracker.onFormSaved()
    }

    // on exit discard editing
    private fun discardAndFinish() {
        finish()
        postFormTracker.onFormOpened()
    }

    private fun bindPost(post: PostModel) {
        val contents = post.source

        // setText fires the afterTextChanged listeners, so the submit button reflects the loaded
        // text.
        binding.clearInput.setText(contents.title)
        binding.searchInput.setText(contents.content)

        // Null images become an empty list, both for the adapter and for the baseline below.
        attachmentAdapter.submitList(contents.images.orEmpty().map { Attachment.fromMedia(it) })

        originalContents = Contents(contents.title, contents.content, contents.images.orEmpty())
    }

    private fun showTripDescTooltip() {
        // The popup is anchored under subtitleText and is dismissed by a tap outside it.
        TooltipLogic.createPopup(
            context = this,
            isDismissWhenClickOutside = true,
            layoutResId = R.layout.view_community_form_trip_changed_tooltip,
            message = getString(R.string.community_post_trip_tooltip),
            action = {
                onTooltipConfirmed()
            }
        ).let { popupWindow ->
            PopupHelper.showDropDown(popupWindow, binding.subtitleText)
        }

        postFormTracker.onFormDeleted()
    }

    private fun onTooltipConfirmed() {
        postFormTracker.onReminderSet()
    }

    private fun openTripSelector() {
        // Without a community id the selector is not opened and no tracker event is sent.
        val communityId = viewModel.state.value.communityId ?: return
        val tripId = viewModel.state.value.tripId

        SelectTripForCommunityDialogFragment.newInstance(
            communityId,
            tripId,
            SelectTripForCommunityDialogFragment.CallerType.POST_FORM
        ).apply {
            // The callback is set before show so that a selection reaches the view model through
            // setTrip.
            onTripSelected = { trip ->
                onTripSelected(trip)
            }
        }.show(supportFragmentManager)

        // The event depends on whether a trip was already set when the selector opened.
        if (tripId == null) {
            postFormTracker.onDateChanged()
        } else {
            postFormTracker.onLocationChanged()
        }
    }

    private fun onTripSelected(trip: Trip?) {
        viewModel.setTrip(trip)
    }

    private fun submitPost() {
        hideKeyboard()

        // The raw, untrimmed text is submitted and measured, unlike the trimmed checks in
        // isFormValid and hasChanges.
        val title = binding.clearInput.text.toString()
        val content = binding.searchInput.text.toString()

        val medias = attachmentAdapter.currentList

        // Takes the selected topics and drops any tag without an id. For example, three tags with
        // two selected, one of them id-less, yield one id.
        val selectedTopics = topicAdapter.items.filter { it.selected.get() }.mapNotNull { it.tag.id }

        viewModel.submitPost(
            title = title,
            content = content,
            attachments = medias,
            topicIds = selectedTopics
        )

        communityPostFormTopicExperiment.logImpression()

        postFormTracker.onFormSubmitted(
            countryCategoryId = viewModel.state.value.communityId,
            titleLength = title.length,
            contentLength = content.length,
            attachmentCount = medias.size
        )
    }

    private fun updateSubmitButton() {
        binding.actionButton.isEnabled = isFormValid()
    }

    private fun launchMediaPicker() {
        val maxCount = resources.getInteger(R.integer.maxMediaCount)
        // The number of free slots left. If the max is 10 and 3 are attached, 7 more may be
        // picked. At zero or less, onExceedCount is how the limit toast is shown.
        val availableMediaCount = maxCount - attachmentAdapter.currentList.size

        mediaLauncher.launch(
            mediaSpec = MediaSpec(
                maxMediaCount = maxCount,
                availableMediaCount = availableMediaCount
            ),
            onExceedCount = {
                showMediaLimitMessage(maxCount)
            }
        )

        postFormTracker.onContentEdited()
    }

    private fun showMediaLimitMessage(limit: Int) {
        showToast(getString(R.string.media_count_limit, limit))
    }

    private fun addSelectedMedia(medias: List<Uri>) {
        // Every picked URI becomes an IMAGE attachment appended after the existing ones, with no
        // duplicate check.
        val attachments = medias.map { Attachment(type = MediaType2.IMAGE, contentUri = it) }
        val currentAttachments = attachmentAdapter.currentList
        attachmentAdapter.submitList(currentAttachments + attachments)
    }

    private fun finishWithResult(post: PostModel) {
        val data = Intent().also {
            // The caller reads the new or edited post's id from the "postId" extra.
            it.putExtra("postId", post.id)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    // Renders a state emission and consumes its one-shot fields
    private fun processUiState(uiState: CommunityPostFormUiState) {
        // Only the first matching branch runs per emission, in this order: loaded post, trip
        // tooltip, error, submitted post, topics. For example, an emission carrying both
        // loadedPost and topicList binds the post only, and the topics apply only if a later
        // emission still carries them.
        when {
            uiState.loadedPost != null -> {
                bindPost(uiState.loadedPost)
                viewModel.clearPostData()
            }
            uiState.notifyTripChanged -> {
                showTripDescTooltip()
                viewModel.clearTripChanged()
            }
            uiState.error != null -> {
                showSubmitError(uiState.error)
                viewModel.clearSubmitState()
            }
            uiState.submittedPost != null -> {
                // This field is not cleared because the activity finishes here.
                finishWithResult(uiState.submittedPost)
            }
            uiState.topicList != null -> {
                topicAdapter.replaceAll(uiState.topicList)
            }
        }

        // Loading visibility is updated on every emission, whichever branch ran.
        setLoadingVisible(uiState.isLoading)
    }

    private fun showSubmitError(failure: Failure) {
        // The cause is logged before any branching, so every failure is recorded.
        Logger.logError(failure.cause)

        // Pairs a message resource with whether a retry button is offered. Banned and deleted
        // causes get no retry; any other network cause does.
        val errorMessage = when (failure) {
            is Failure.NetworkFailure -> {
                when (failure.cause) {
                    is BannedPostException -> {
                        R.string.community_post_rejected_error to false
                    }
                    is DeletePostException -> {
                        R.string.community_post_not_allowed_error to false
                    }
                    else -> {
                        R.string.community_post_submit_error to true
                    }
                }
            }
            is Failure.UnknownFailure -> {
                // Unknown failures go to the shared errorHandler and show no dialog.
                errorHandler(failure.cause)
                return
            }
        }

        CommonAlertDialog(this)
            .setMessageRes(errorMessage.first)
            .apply {
                if (errorMessage.second) {
                    setPositiveButtonCallback(R.string.retry) { retrySubmit() }
                }
            }
            .setNegativeButtonCallback(R.string.close) { closeOnError() }
            .create()
    }

    private fun retrySubmit() {
        viewModel.loadInitialData()
    }

    private fun closeOnError() {
        finish()
    }

    private fun isFormValid(): Boolean {
        return with(binding) {
            // Both fields must contain a non-whitespace character. Whitespace-only input leaves
            // the button disabled.
            clearInput.text.toString().trim().isNotEmpty() &&
                    searchInput.text.toString().trim().isNotEmpty()
        }
    }

    private fun hasChanges(): Boolean {
        val contentsUnchanged = with(binding) {
            // The trimmed current text is compared with the stored baseline values.
            clearInput.text.toString().trim() == originalContents.title &&
                    searchInput.text.toString().trim() == originalContents.content
        }

        // Compared as sets of URLs, so reordering or duplicating attachments does not count as a
        // change.
        val attachmentsUnchanged = attachmentAdapter.currentList
            .map { it.imageUrl }
            .toSet() == originalContents.medias.map { it.getLargeUrl() }.toSet()

        return !contentsUnchanged || !attachmentsUnchanged
    }
}
