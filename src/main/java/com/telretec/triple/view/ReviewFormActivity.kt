/*
 * Hosts a screen for writing or editing a review of one resource. The review has a comment, a star
 * rating, a visit year and month, and a reorderable list of image and video attachments. Intent
 * extras are read first. onPreViewSetup then builds the autosaver, registers the view model
 * observers and the input listeners, and applies the initial values; loadData at the end of
 * setUpViewModel starts filling the form. Form state lives in ReviewFormViewModel: widget changes
 * are pushed into it and its LiveData streams drive the views. ReviewAutosaver snapshots that
 * state on changes, offers a saved draft once the write mode is known, and is deleted after a
 * successful submit or a discard on exit.
 */
package com.telretec.triple.view

import app.attachment.AttachmentAdapter
import app.attachment.toDisplayName
import app.attachment.withHeader
import analytics3.FaParam
import analytics.AnalyticsHost
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.animation.ViewAnimator
import app.attachment2.Attachment
import app.view.setOnSingleClickListener
import com.google.gson.Gson
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.ReviewSpecification
import com.telretec.triple.logic.autosaver.ReviewAutosaveContent
import com.telretec.triple.logic.autosaver.ReviewAutosaver
import com.telretec.triple.util.DateUtil
import app.extension2.safelyLaunch
import app.binding2.ItineraryActivityBinding as ActivityReviewFormBinding
import app.feature.image.CommonAlertDialog
import app.error5.NetworkException
import app.util.hideKeyboard as clearKeyboardFocus
import app.extension.dpToPx
import app.extension.hideKeyboard
import app.extension.setSelectionClamped
import app.extension.setVisible
import app.extension.showToastText
import app.extras.ArgumentKeys
import app.dialog.DatePickerDialogFragment
import app.dialog.PurchaseHistoriesDialogFragment
import inputfilter.InputLimitFilter
import input.TextViewAdapter
import app.extras.ExtrasReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import app.logging.Logger
import app.logic.LocationLogic
import app.logic.ReviewLogic
import app.logic.TripContentLogic
import app.media.MediaType2
import app.mediapicker.ActivityMediaLauncher
import resources.R
import app.review.model.AccessMode
import capture.ScrollCentering
import app.util.SpannableHelper
import app.extension.showKeyboard
import bottomsheet.afterTextChangeEvents
import app.analytics3.TokenProvider
import app.spot.MediaUiModel
import viewmodel.ReviewFormField
import app.checklist.viewmodel.ReviewFormViewModel
import app.checklist.viewmodel.OneShotEventObserver
import java.io.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Collections
import javax.inject.Inject

/**
 * Acts as the attachment adapter's item listener and supplies the screen token and analytics code,
 * besides running the review form.
 */
class ReviewFormActivity : BaseReviewFormActivity<ActivityReviewFormBinding>(), TokenProvider, AnalyticsHost,
    AttachmentAdapter.ItemListener {

    @Inject
    lateinit var reviewLogic: ReviewLogic

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var autosaveLogic: TripContentLogic

    @Inject
    lateinit var gson: Gson

    /**
     * Holds every form value (comment, rating, attachments, visit date). The activity reads it for
     * autosave snapshots and writes to it from widget listeners.
     */
    private val viewModel by viewModels<ReviewFormViewModel>()

    /**
     * Assigned in initAutosaver during onPreViewSetup. Listeners, observers, onPause and the back
     * handler all call it, so nothing that reaches it may run before that step.
     */
    private lateinit var reviewAutosaver: ReviewAutosaver

    /**
     * Taken from the go_to_detail_after_writing extra, defaulting to true. When true, a successful
     * submit also opens the review detail screen before this activity finishes.
     */
    private var goToDetailAfterWriting: Boolean = true

    private val adapter by lazy {
        AttachmentAdapter(R.layout.item_attachment, this)
    }
    /**
     * Its callback receives the picked media URIs and forwards them to addAttachments, which adds
     * them to the view model and autosaves at once.
     */
    private val permissionHelper =
        ActivityMediaLauncher(this) { addAttachments(it) }

    private var regionId: String? = null
    private lateinit var resourceType: String
    private lateinit var resourceId: String
    private var rating: Int = 0
    private var action: String? = null
    private var openMediaContract: Boolean = false
    private var attachments: ArrayList<Attachment>? = null
    private var visitDate: String? = null

    /**
     * resource_type and resource_id are read as required extras; rating defaults to 0 and
     * go_to_detail_after_writing to true.
     */
    override fun readIntentExtras(intent: Intent) {
        regionId = ExtrasReader.getStringExtraOrNull(intent, "regionId")
        resourceType = ExtrasReader.getRequiredStringExtra(intent, "resource_type")
        resourceId = ExtrasReader.getRequiredStringExtra(intent, "resource_id")
        rating = ExtrasReader.getIntExtraOrDefault(intent, "rating", 0)
        action = ExtrasReader.getStringExtraOrNull(intent, "action")
        openMediaContract = ExtrasReader.getBooleanExtraOrDefault(intent, ArgumentKeys.photoFirstKey, false)
        attachments = ExtrasReader.getParcelableArrayListExtraOrNull(intent, "attachments")
        visitDate = ExtrasReader.getStringExtraOrNull(intent, "visit_date")

        // With plural_type set, the incoming type is mapped through DocumentType and replaced by
        // its lowerCase form. A type that DocumentType.from cannot map throws NetworkException and
        // stops setup.
        if (ExtrasReader.getBooleanExtraOrDefault(intent, "plural_type", false)) {
            resourceType = DocumentType.from(resourceType)?.lowerCase()
                ?: throw NetworkException("타입에 대한 정보가 필요합니다.")
        }

        goToDetailAfterWriting = ExtrasReader.getBooleanExtraOrDefault(intent, "go_to_detail_after_writing", true)
    }

    override fun createViewBinding(): ActivityReviewFormBinding {
        return ActivityReviewFormBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here. The autosaver must exist before setUpViewModel and bindListeners,
     * because their callbacks use it. restoreFormState runs after bindListeners, so setting the
     * rating bar fires the listener that copies the rating into the view model.
     */
    override fun onPreViewSetup() {
        // The adapter is wrapped with a header item, and tapping the header opens the media
        // picker.
        binding.recyclerView.adapter =
            adapter.withHeader(R.layout.item_attachment_select_media_header, ::showMediaContractDialog)

        initAutosaver()
        setUpViewModel()
        bindListeners()

        restoreFormState()
        binding.setVariable(101, viewModel)

        binding.editText.showKeyboard()

        // Drag rules: only images can be picked up, and a move is allowed or refused by looking at
        // the item at the target slot.
        val dragCallback = object : DefaultItemTouchCallback() {
            override fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean {
                // Images can take any slot, videos may only be moved forward past other items
                return when (adapter.currentList.getOrNull(toPosition)?.type) {
                    // The type is read from the item already at toPosition, not from the dragged
                    // one. Moving from 3 to 1 onto a video is refused, moving from 1 to 3 onto a
                    // video is allowed, and a target past the list end gives null and is refused.
                    MediaType2.IMAGE -> true
                    MediaType2.VIDEO -> fromPosition < toPosition
                    else -> false
                }
            }

            override fun canDragItem(position: Int): Boolean {
                return adapter.currentList.getOrNull(position)?.type == MediaType2.IMAGE
            }

            // Each move step swaps two slots in a copy of the current list and hands that copy to
            // the view model; the adapter then updates through the attachmentsView observer.
            override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
                val attachments = adapter.currentList.toMutableList()
                Collections.swap(attachments, fromPosition, toPosition)
                viewModel.setAttachments(attachments)

                // Uses the autosaver's no-argument overload, while removals, picks and dialog
                // choices pass 0L.
                reviewAutosaver.onContentChanged()

                return true
            }
        }

        ItemTouchHelper(
            DragSwipeTouchCallback(
                dragCallback,
                DragDirection.HORIZONTAL,
                isItemViewSwipeEnabled = true,
                draggingItemBackgroundColor = ContextCompat.getColor(this, R.color.cherryred),
                draggingItemCornerRadius = 5f.dpToPx()
            )
        ).attachToRecyclerView(binding.recyclerView)
    }

    /**
     * List minus drops only the first element equal to item. The change is saved at once with a 0L
     * delay, and the removed media type is logged.
     */
    override fun onItemRemove(item: Attachment) {
        viewModel.setAttachments(viewModel.attachments - item)
        reviewAutosaver.onContentChanged(0L)
        logFaEvent(R.string.log_review_media_remove, FaParam("type" to item.type.toDisplayName()))
    }

    /**
     * Opens the viewer with every current attachment converted to MediaUiModel, starting at the
     * tapped item's index in the adapter's list.
     */
    override fun onItemClick(item: Attachment) {
        hideKeyboard()
        navigator.openMediaViewer(
            adapter.currentList.map { MediaUiModel.fromAttachment(it) },
            adapter.currentList.indexOf(item),
            false,
            token
        )

        logFaEvent(R.string.log_review_media_click, FaParam("type" to item.type.toDisplayName()))
    }

    override val code: Int get() {
        return R.string.review_form_title
    }

    /**
     * Builds the screen name from the edit or write template, depending on whether action equals
     * edit. A missing regionId becomes an empty string, and resourceType is the value possibly
     * rewritten in readIntentExtras.
     */
    override val token: String get() {
        return getString(
            (if (action == "edit") R.string.screen_review_edit else R.string.screen_review_write),
            regionId ?: "",
            resourceType,
            resourceId
        )
    }

    /**
     * Lets the autosaver act on pending changes whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        reviewAutosaver.onPause()
    }

    /**
     * Every finish path, including exit dialogs, submit and error handling, hides the keyboard
     * first.
     */
    override fun finish() {
        hideKeyboard()
        super.finish()
    }

    /**
     * The day argument is ignored; only year and month reach the view model. Both non-null is
     * logged as a selection, and any null is logged as clearing the date.
     */
    private fun onVisitDatePicked(year: Int?, month: Int?, day: Int?) {
        applyVisitYearMonth(year, month)
        reviewAutosaver.onContentChanged(0L)

        if (year != null && month != null) {
            logAction(R.string.log_review_visit_date_select)
        } else {
            logAction(R.string.log_review_visit_date_clear)
        }
    }

    private fun onDatePickerCancelled() {
        logAction(R.string.log_review_visit_date_cancel)
    }

    private fun onExitDialogDismissed() {
        logAction(R.string.log_review_exit_dismiss)
    }

    /**
     * Saves immediately with a 0L delay before closing.
     */
    private fun onExitConfirmed() {
        logAction(R.string.log_review_exit_save)
        reviewAutosaver.onContentChanged(0L)
        finish()
    }

    /**
     * Starts deleting the draft in lifecycleScope and then closes the screen.
     */
    private fun onExitWithoutSaving() {
        logAction(R.string.log_review_exit_discard)
        deleteAutosave()
        finish()
    }

    private fun onSuggestedDateCancelled() {
        logAction(R.string.log_review_visit_date_suggestion_cancel)
    }

    private fun onFieldError() {
        logAction(R.string.log_review_form_error)
    }

    /**
     * textAutosaveEnabled comes from checkAutosaveContent and is true when a draft was found. In
     * that case the first emission of the comment text flow is dropped and does not schedule a
     * save.
     */
    private fun startObservingAutosaveEvent(textAutosaveEnabled: Boolean) {
        lifecycleScope.safelyLaunch(block = {
            var flow = binding.editText.afterTextChangeEvents()
            if (textAutosaveEnabled) {
                flow = flow.drop(1)
            }

            flow.collectLatest { reviewAutosaver.onContentChanged(5000L) }
        })

        // Keep the existing listener and additionally save on user changes or when the rating is cleared
        val originRatingChangeListener = binding.ratingBar.onRatingBarChangeListener
        // The previous listener, set in bindListeners, is kept so the view model still receives
        // every rating. A save with no delay happens only for user changes or a rating of 0, so
        // setting the rating from code with a non-zero value does not save by itself.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            originRatingChangeListener?.onRatingChanged(ratingBar, rating, fromUser)

            if (fromUser || rating == 0f) {
                reviewAutosaver.onContentChanged(0L)
            }
        }
    }

    /**
     * The supplier lambda builds a snapshot from the current view model values, keyed by
     * resourceId. The second lambda lets the autosaver push an attachment list back into the view
     * model.
     */
    private fun initAutosaver() {
        reviewAutosaver = ReviewAutosaver(
            appContext,
            autosaveLogic,
            gson,
            resourceId,
            {
                ReviewAutosaveContent(
                    resourceId,
                    viewModel.comment,
                    viewModel.rating,
                    viewModel.attachments,
                    viewModel.visitDateText.get()
                )
            },
            { attachments: List<Attachment> ->
                viewModel.setAttachments(attachments)
            },
            lifecycleScope
        )
    }

    private fun deleteAutosave() {
        lifecycleScope.safelyLaunch {
            reviewAutosaver.delete()
        }
    }

    /**
     * Runs once each time writeModeView emits a non-null mode. The draft is loaded off the UI
     * flow, and text and rating autosave only begins after this check.
     */
    private fun checkAutosaveContent(action: AccessMode) {
        lifecycleScope.safelyLaunch {
            val content = reviewAutosaver.load()
            val hasContent = content != null
            if (content != null) {
                // In write mode the restore prompt has only a confirm button, and cancelling the
                // dialog restores the draft too, so a found draft is always applied.
                if (action == AccessMode.WRITE) {
                    CommonAlertDialog(activity)
                        .setMessageRes(R.string.review_autosave_restore_message)
                        .setPositiveButtonCallback(R.string.confirm, callback = {
                            applyAutosaveContent(content)
                            logAction(R.string.log_review_autosave_restore)
                        })
                        .setOnCancelCallback {
                            applyAutosaveContent(content)
                            logAction(R.string.log_review_autosave_restore)
                        }
                        .create()
                } else {
                    // In edit mode the user may refuse. The negative button only logs the choice
                    // and leaves the loaded review in place.
                    logAction(R.string.log_review_autosave_prompt)
                    CommonAlertDialog(activity)
                        .setMessageRes(R.string.review_autosave_restore_edit_message)
                        .setPositiveButtonCallback(R.string.confirm, callback = {
                            applyAutosaveContent(content)
                            logAction(R.string.log_review_autosave_restore)
                        })
                        .setNegativeButtonCallback(R.string.cancel, callback = {
                            logAction(R.string.log_review_autosave_discard)
                        })
                        .create()
                }
            } else {
                // With no draft in write mode, a visit date is suggested only when submit is still
                // disabled and no required-field error is pending.
                if (action == AccessMode.WRITE && !viewModel.submitEnabled.get() &&
                    viewModel.requiredStepView.value == null
                ) {
                    viewModel.suggestVisitDate()
                }
            }
            // Called on every path, with or without a draft, so later edits are autosaved either
            // way.
            startObservingAutosaveEvent(hasContent)
        }
    }

    /**
     * Marks the form as edited and drops attachments whose files can no longer be opened. The
     * title area then shows the autosave status text under the resource name.
     */
    private fun applyAutosaveContent(content: ReviewAutosaveContent) {
        viewModel.setEdited(true)
        restoreAutosaveContent(
            content.copy(
                attachments = filterValidAttachments(content.attachments)
            )
        )
        showTitleStatus(
            reviewResource?.name,
            getString(R.string.review_autosave_status)
        )
    }

    /**
     * Fields that are null in the draft leave the form as it is, except attachments, which become
     * an empty list when null.
     */
    private fun restoreAutosaveContent(content: ReviewAutosaveContent) {
        content.content?.also {
            // The cursor is placed at the end of the restored text; setSelectionClamped is used so
            // the position stays within the text.
            binding.editText.setText(it)
            binding.editText.setSelectionClamped(it.length)
        }
        content.rating?.also {
            binding.ratingBar.rating = it.toFloat()
        }
        content.visitDate?.also {
            applyVisitDate(it)
        }
        viewModel.setAttachments(content.attachments ?: listOf())
    }

    private fun addAttachments(uris: List<Uri>) {
        viewModel.addMediaUris(uris)
        reviewAutosaver.onContentChanged(0L)
    }

    private fun applyVisitDate(visitDate: String?) {
        viewModel.setVisitDateFromString(visitDate)
    }

    private fun applyVisitYearMonth(year: Int?, month: Int?) {
        viewModel.updateVisitDateText(year, month)
    }

    // Drops attachments whose content URI can no longer be opened
    private fun filterValidAttachments(originalAttachments: List<Attachment>?): List<Attachment> {
        return originalAttachments
            ?.filter {
                val uri = it.contentUri
                if (uri != null) {
                    try {
                        val inputStream = contentResolver.openInputStream(uri)
                        if (inputStream != null) {
                            inputStream.close()
                            true
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        Logger.warn(e, "Invalid URI found in autosave, filtering out: $uri")
                        false
                    }
                } else {
                    true
                }
            } ?: emptyList()
    }

    /**
     * Null until the view model has loaded the resource; showTitleStatus then receives a null
     * title and shows an empty string.
     */
    private val reviewResource: ReviewResource?
        get() {
            return viewModel.resourceView.value
        }

    /**
     * Falls back to WRITE while the mode is still unknown, which picks the write wording for the
     * exit dialog's discard button.
     */
    private val reviewAction: AccessMode
        get() {
            return viewModel.writeModeView.value ?: AccessMode.WRITE
        }

    /**
     * Applies the values passed in the intent. The rating, which defaults to 0, is always written
     * to the bar; attachments and the visit date are applied only when present.
     */
    private fun restoreFormState() {
        binding.ratingBar.rating = this.rating.toFloat()

        this.attachments?.also {
            viewModel.setAttachments(it)
        }

        // When the photo-first flag is set, the media picker opens right away and keyboard focus
        // is cleared, even though onPreViewSetup opens the keyboard just after.
        if (openMediaContract) {
            showMediaContractDialog()
            binding.editText.clearKeyboardFocus()
        }

        visitDate?.let {
            viewModel.setVisitDateFromString(it)
        }
    }

    /**
     * Picks are limited by the view model's current media limits.
     */
    private fun showMediaContractDialog() {
        val mediaSpec = viewModel.mediaLimits
        // The lambda shows a toast with mediaSpec.maxMediaCount as the selection limit.
        permissionHelper.launch(mediaSpec) {
            showToastText(getString(R.string.media_select_limit_format, mediaSpec.maxMediaCount))
        }
        logAction(R.string.log_review_media_add_click)
    }

    /**
     * Order: delete the draft, attach the result, optionally open the detail screen, then finish.
     * The result carries the resource type and id, the saved review, and the mode as a
     * Serializable extra.
     */
    private fun setResultAndFinish(review: Review) {
        deleteAutosave()

        val result = Intent().apply {
            putExtra("objectType", resourceType)
            putExtra("objectId", resourceId)
            putExtra("review", review)
            putExtra("reviewAction", viewModel.writeModeView.value as Serializable?)
        }
        setResult(Activity.RESULT_OK, result)

        if (goToDetailAfterWriting) {
            // The last argument tells the detail screen whether this was a new review, true only
            // when the mode is WRITE.
            navigator.toReviewDetail(
                review.id,
                review.regionId,
                viewModel.writeModeView.value == AccessMode.WRITE
            )
        }

        finish()
    }

    /**
     * The suggestion is shown as year and month only. Accepting it writes that year and month,
     * saves at once and logs acceptance; the cancel button only logs.
     */
    private fun showSuggestedDatePrompt(suggestion: LocalDate) {
        val formattedDate = suggestion.format(DateTimeFormatter.ofPattern("yyyy년 M월"))
        CommonAlertDialog(this)
            .setMessage(getString(R.string.review_visit_date_suggestion_format, formattedDate))
            .setPositiveButtonCallback(R.string.confirm, callback = {
                applyVisitYearMonth(suggestion.year, suggestion.monthValue)
                reviewAutosaver.onContentChanged(0L)
                logAction(R.string.log_review_visit_date_suggestion_accept)
            })
            .setNegativeButtonCallback(R.string.cancel, callback = { onSuggestedDateCancelled() })
            .create()
        logAction(R.string.log_review_visit_date_suggestion_show)
    }

    /**
     * Three choices. Save keeps the draft with an immediate save, the neutral discard button
     * deletes it with wording chosen by reviewAction, and close only logs and stays on the screen.
     */
    private fun showExitDialog() {
        CommonAlertDialog(this)
            .setMessageRes(R.string.review_exit_message)
            .setPositiveButtonCallback(
                R.string.review_exit_save,
                callback = { onExitConfirmed() })
            .setNeutralButtonCallback(
                if (reviewAction == AccessMode.WRITE) {
                    R.string.review_exit_discard_write
                } else {
                    R.string.review_exit_discard_edit
                },
                callback = { onExitWithoutSaving() })
            .setNegativeButtonCallback(
                R.string.close,
                callback = { onExitDialogDismissed() }
            )
            .create()
    }

    /**
     * visitDateText holds a year-month string; appending -01 makes a full date for parsing, so a
     * value of the form YYYY-MM becomes YYYY-MM-01. A null text gives a null initial selection.
     */
    private fun showVisitDatePicker() {
        val yearMonth = viewModel.visitDateText.get()
            ?.let { it + "-01" }
            ?.let { DateUtil.parseDate(it, "yyyy-MM-dd") }

        val infoMessage = getString(
            R.string.review_visit_date_info_format, viewModel.currentUserName,
            getString(R.string.review_visit_date_highlight)
        )
        // The message is the info text with the highlight phrase colored, and an info icon
        // separator is inserted at the index where that phrase starts in the unstyled text.
        val message = SpannableStringBuilder().apply {
            val highlightIndex =
                infoMessage.indexOf(
                    getString(R.string.review_visit_date_highlight)
                )
            val highlighted = SpannableHelper.highlight(
                infoMessage,
                getString(R.string.review_visit_date_highlight),
                ContextCompat.getColor(this@ReviewFormActivity, R.color.tertiary)
            )
            append(
                SpannableStringBuilder(highlighted).insert(
                    highlightIndex,
                    SpannableHelper.createSeparator(this@ReviewFormActivity, R.drawable.ic_info_tripgray1)
                )
            )
        }

        // Passes the month-only picker type, the submit-enabled flag, the current selection,
        // today's date, a fixed date parsed from a literal, and the styled message.
        val picker = DatePickerDialogFragment.newInstance(
            DatePickerDialogFragment.PickerType.YYYY_MM,
            viewModel.submitEnabled.get(),
            yearMonth,
            LocalDate.now(),
            DateUtil.parseDate("2000-01-01", "yyyy-MM-dd"),
            message
        )
        picker.setCallback(
            { year, month, day ->
                onVisitDatePicked(year, month, day)
            },
            {
                onDatePickerCancelled()
            }
        )
        picker.show(supportFragmentManager, "DatePickerDialogFragment")
    }

    private fun openPurchaseChangeDialog() {
        PurchaseHistoriesDialogFragment.show(supportFragmentManager)
    }

    /**
     * Runs on the view's message queue. A status switches the title to 14sp bold and shows the
     * status line; no status switches it to 17sp normal and hides the status line.
     */
    private fun showTitleStatus(title: String?, status: String?) {
        binding.textView6.post {
            binding.textView6.text = title ?: ""
            if (status != null) {
                binding.textView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                binding.textView6.setTypeface(binding.textView6.typeface, Typeface.BOLD);
                binding.textView5.text = status
                binding.textView5.visibility = View.VISIBLE
            } else {
                binding.textView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                binding.textView6.setTypeface(binding.textView6.typeface, Typeface.NORMAL);
                binding.textView5.visibility = View.GONE
            }
        }
    }

    /**
     * The rating section is visible only when the spec has a rating, and its hint is the first
     * rating description. The media list is visible only when the spec includes media.
     */
    private fun showReviewSpecification(specification: ReviewSpecification) {
        binding.linearLayout.setVisible(specification.rating != null)
        binding.textView4.hint = specification.rating?.description?.firstOrNull()

        val maxCommentLength = viewModel.commentMaxLength
        // Replaces any earlier filters. Input is capped at the view model's comment limit, and a
        // toast showing that limit appears when the cap is hit.
        binding.editText.filters = arrayOf<InputFilter>(
            InputLimitFilter(maxCommentLength) {
                showToastText(getString(R.string.comment_max_length_format, maxCommentLength))
            }
        )
        binding.editText.hint = specification.comment?.placeholder
        binding.recyclerView.setVisible(specification.media != null)
    }

    /**
     * Fills the form from an existing review. Setting the rating fires the rating bar listener, so
     * the view model rating is updated too. Media are converted with Attachment.fromMedia, and
     * missing media give an empty list.
     */
    private fun populateReview(review: Review) {
        if (review.comment != null) {
            binding.editText.setText(review.comment)
            binding.editText.setSelectionClamped(binding.editText.text.length)
        }
        binding.ratingBar.rating = review.rating.toFloat()
        applyVisitDate(review.visitDate)
        val attachments = review.media?.map { Attachment.fromMedia(it) } ?: emptyList()
        viewModel.setAttachments(attachments)
    }

    private fun bindListeners() {
        binding.button.setOnSingleClickListener { viewModel.onWriteButtonClicked() }
        // The close button goes through the back dispatcher, so it follows the same exit rules as
        // the system back action.
        binding.imageButton.setOnSingleClickListener {
            onBackPressedDispatcher.onBackPressed()
            logAction(R.string.log_review_close)
        }

        binding.editText.setOnSingleClickListener { logAction(R.string.log_review_comment_click) }
        // Every text change is pushed into the view model, including text set from code during
        // restores.
        binding.editText.addTextChangedListener(object : TextViewAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setComment(s?.toString())
            }
        })
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            viewModel.setRating(rating.toInt())

            if (fromUser) {
                logAction(R.string.log_review_rating_select)
            }
        }
        binding.constraintLayout3.setOnSingleClickListener {
            showVisitDatePicker()
            logAction(R.string.log_review_visit_date_click)
        }
        binding.textView.setOnSingleClickListener {
            openPurchaseChangeDialog()
            logAction(R.string.log_review_purchase_change_click)
        }

        // The exit dialog appears only when the autosaver reports changes and the view model still
        // holds unsaved input; otherwise the screen simply finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (reviewAutosaver.isDirty() && viewModel.hasUnsavedInput()) {
                    showExitDialog()
                } else {
                    finish()
                }
            }
        }
        )
    }

    /**
     * All observers are registered before loadData, so the first results from the load reach the
     * views.
     */
    private fun setUpViewModel() {
        viewModel.specificationView.observe(this, ::showReviewSpecification)

        viewModel.reviewLiveView.observe(this, Observer { review ->
            review?.let { populateReview(it) }
        })

        viewModel.attachmentsView.observe(this, Observer {
            adapter.submitList(it)
        })

        // This observer drives the draft check, and each non-null mode emission runs
        // checkAutosaveContent again.
        viewModel.writeModeView.observe(this, Observer {
            it?.let { action -> checkAutosaveContent(action) }
        })

        viewModel.attachmentLimitReachedEvent.observe(this, OneShotEventObserver {
            showToastText(getString(R.string.review_media_limit_format, it))
        })

        viewModel.resourceTitleView.observe(this, Observer { titlePair ->
            showTitleStatus(titlePair.first, titlePair.second?.let { getString(it) })
        })

        viewModel.ratingDescriptionView.observe(this, Observer {
            binding.textView4.text = it
        })

        viewModel.submitView.observe(this, OneShotEventObserver {
            hideKeyboard()
        })

        viewModel.submittedReviewView.observe(this, OneShotEventObserver(::setResultAndFinish))

        viewModel.loadingEvent.observe(this) { setLoadingVisible(it) }
        viewModel.errorEvent.observe(this) { errorHandler(it) }

        viewModel.visitDateView.observe(this, Observer { suggestedDate ->
            showSuggestedDatePrompt(suggestedDate!!)
        })

        // Two observers share this stream: the first only logs the error, the second shows a toast
        // and points the user to the field.
        viewModel.requiredStepView.observe(this, Observer {
            onFieldError()
        })

        viewModel.requiredStepView.observe(this, Observer {
            // Each required field maps to a message and the view to highlight; any other value
            // gives neither, so nothing is shown.
            val (toastMessage, viewToFocus) = when (it) {
                ReviewFormField.RATING -> Pair(getString(R.string.review_rating_required), binding.linearLayout)
                ReviewFormField.COMMENT -> Pair(getString(R.string.review_comment_required), binding.editText)
                ReviewFormField.MEDIA -> Pair(getString(R.string.review_media_required), binding.recyclerView)
                ReviewFormField.VISIT_DATE -> Pair(getString(R.string.review_visit_date_required), binding.constraintLayout3)
                else -> Pair(null, null)
            }

            toastMessage?.also { showToastText(it) }
            viewToFocus?.also {
                // Scrolls the field to the middle of the scroll view, then blinks it in the error
                // color.
                ScrollCentering.centerChildInScroll(binding.nestedScrollView, it)
                ViewAnimator.blink(viewToFocus, ContextCompat.getColor(this, R.color.pinkishred))
            }
        })

        // Fatal errors are passed to the error handler, and the screen closes 700 ms later so the
        // error can still be seen.
        viewModel.errorView.observe(this, OneShotEventObserver { throwable ->
            lifecycleScope.safelyLaunch {
                errorHandler.invoke(throwable)
                delay(700)
                finish()
            }
        })

        // The toast reports how many media items were skipped.
        viewModel.errorCountView.observe(this, OneShotEventObserver {
            showToastText(getString(R.string.media_skipped_format, it))
        })

        viewModel.loadData(
            regionId,
            resourceType,
            resourceId
        )
    }
}
