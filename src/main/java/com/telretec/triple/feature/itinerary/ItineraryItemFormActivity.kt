/*
 * Edits one itinerary item (text, star rating and attached images), starting from an
 * ItineraryItemForm read from the launching intent and returning the edited form as the activity
 * result. Picked images go to the view model first, and those without uploaded media are queued on
 * a CloudinaryImageUploader. Upload results flow back into the view model through updateMedia.
 * Back and cancel compare the current form with the original and ask before leaving unsaved
 * changes. Complete either saves at once or, while uploads are pending, waits for the uploader's
 * COMPLETED status before saving.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.R
import app.itinerary.adapter.ItineraryFooterItemAdapter
import analytics.AnalyticsHost
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.view.View
import android.widget.RatingBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.feature.localmedia.MediaSpec
import com.telretec.triple.util.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ItineraryListBinding
import app.feature.image.CommonAlertDialog
import app.extension.getTextOrEmpty
import app.extension.hideKeyboard
import app.extension.setSelectionClamped
import app.extension.showToast
import inputfilter.InputLimitFilter
import app.ext.getSerializable
import app.ext.getString
import javax.inject.Inject
import app.util.showKeyboardWhenWindowFocused
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.Logger
import cloudinary.CloudinaryLogic
import app.mediapicker.ActivityMediaLauncher
import app.spot.MediaUiModel
import app.cloudinary.CloudinaryUploadRequest
import app.di2.ResourceIds2
import app.attachment.CloudinaryImageUploader
import app.attachment.ImageUploadStrategy
import app.attachment.UploadState

@AndroidEntryPoint
class ItineraryItemFormActivity : ItineraryItemFormInjectBase<ItineraryListBinding>(), ItineraryItemListener2, AnalyticsHost {

    @Inject
    lateinit var cloudinaryLogic: CloudinaryLogic

    /**
     * Set in readIntentExtras and never reassigned. Back handling and saveAndFinish compare
     * against it to detect edits, so it must be assigned before the lazy formTracker or any of
     * those paths runs.
     */
    private lateinit var original : ItineraryItemForm
    private lateinit var itineraryId : String
    private var eventType : String? = null
    private val viewModel: ItineraryItemFormViewModel by viewModels()

    // 업로드 완료 후 화면 종료 여부
    private var finishAfterSave: Boolean = false

    /**
     * Lazy because it reads original, which exists only after readIntentExtras.
     */
    private val formTracker: ItineraryPostInteraction by lazy {
        ItineraryPostInteraction(eventLogger, original.type, eventType)
    }

    // 이미지 업로드 Cloudinary
    private val imageUploader by lazy {
        CloudinaryImageUploader(
            scope = lifecycleScope,
            strategy = ImageUploadStrategy.createFromConfig(tripleConfig),
            cloudinaryLogic = cloudinaryLogic
        )
    }

    /**
     * Built at construction; each batch of picked URIs is passed to onUrisSelected.
     */
    private val mediaPicker = ActivityMediaLauncher(
        activity = this,
        onAppendMedia = { uris: List<Uri> -> onUrisSelected(uris) },
    )

    override fun createViewBinding(): ItineraryListBinding {
        return ItineraryListBinding.inflate(layoutInflater)
    }

    /**
     * The content key is the same one saveAndFinish uses for the result extra, so caller and
     * result share one key.
     */
    override fun readIntentExtras(intent: Intent) {
        original = intent.getSerializable("itineraryItemFormContent")
        itineraryId = intent.getString("itineraryId")
        eventType = intent.getStringExtra("eventType")
    }

    override fun onViewReady() {
        binding.cancel.setOnSingleClickListener { onCancelClicked(it) }
        binding.complete.setOnSingleClickListener { onCompleteClicked(it) }
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(ratingBar, rating, fromUser)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val current = buildCurrentContent()

                // Equality is field by field on the copied form. For example, an untouched form
                // with no pending upload closes directly. A changed rating, or a still-busy
                // uploader, shows the leave dialog instead.
                if (original == current && !imageUploader.isBusy()) {
                    finish()
                } else {
                    CommonAlertDialog(this@ItineraryItemFormActivity)
                        .setTitleRes(R.string.leave_form_dialog_title)
                        .setMessageRes(R.string.leave_form_dialog_message)
                        .setPositiveButtonCallback(R.string.leave_form_dialog_positive) { finish(); formTracker.trackEdit() }
                        .setNegativeButtonCallback(R.string.leave_form_dialog_negative) { formTracker.trackDelete() }
                        .create()
                }
            }
        })
    }

    override fun onPreViewSetup() {
        val footerItemAdapter = ItineraryFooterItemAdapter(this)

        binding.setVariable(101, viewModel)
        binding.recyclerView.adapter = footerItemAdapter
        binding.edit.showKeyboardWhenWindowFocused()

        // This limit is repeated as the literal 2000 in showCommentTooLong; both must change
        // together.
        val maxLength = 2_000
        binding.edit.filters = arrayOf<InputFilter>(
            InputLimitFilter(
                maxLength = maxLength,
                limitMessageCallback = { showCommentTooLong() }
            )
        )

        viewModel.formType.observe(this) { updateHint(it) }
        viewModel.formContent
            .map { extractContent(it) }
            .observe(this) { setContentText(it) }
        viewModel.items.observe(this) { onImagesChanged(footerItemAdapter, it) }

        // 이미지 업로드 콜백
        lifecycleScope.launch {
            imageUploader.results
                .onEach { Logger.info("UploadResult : $it") }
                .collect { result ->
                    if(result.isSuccess){
                        // getOrThrow cannot throw here because isSuccess was checked. Failed
                        // results are only logged by the onEach above.
                        val media = result.getOrThrow()
                        viewModel.updateMedia(media)
                    }
                }
        }

        lifecycleScope.launch {
            imageUploader.status
                .onEach { Logger.info("ImageUploaderStatus : $it") }
                .collect {
                    // The save waits for both a COMPLETED status and a prior complete tap. Uploads
                    // that finish while the user is still editing do not close the screen.
                    if (it == UploadState.COMPLETED && finishAfterSave) {
                        setLoadingVisible(false)
                        saveAndFinish()
                    }
                }
        }
    }

    override val code: Int get() {
        return R.string.itinerary_item_form_screen_name
    }

    override val token: String get() {
        // Depends on itineraryId, so it is valid only after readIntentExtras. onEditClick also
        // passes it to the media viewer.
        return getString(R.string.itinerary_item_form_screen_path, itineraryId)
    }

    override fun finish() {
        // Every exit path (dialog, save, direct back) goes through here, so the keyboard is hidden
        // before the window closes.
        hideKeyboard()
        super.finish()
    }

    private fun buildCurrentContent(): ItineraryItemForm {
        // Rebuilt from the live views and image list on each call, keeping all other fields of
        // original unchanged.
        return original.copy(
            text = binding.edit.getTextOrEmpty(),
            rating = binding.ratingBar.rating,
            images = collectSelectedMedia(),
        )
    }

    private fun collectSelectedMedia(): List<Media> {
        // Only image items that already have uploaded media count. An image still uploading is
        // left out, which makes the form differ from one that has it.
        return viewModel.items.value.orEmpty()
            .filterIsInstance<ItemUiModel.ItemImageModel>()
            .mapNotNull { it.media }
    }

    /**
     * Relies on items already containing the new images when read right after addImages. Items
     * whose media is already set are not queued again.
     */
    private fun onUrisSelected(uris: List<Uri>) {
        // 1. 선택된 이미지를 목록에 추가
        viewModel.addImages(uris)

        // 2. UI 목록에서 아직 업로드되지 않은 아이템만 Cloudinary 큐에 추가
        val requests = viewModel.items.value.orEmpty()
            .filterIsInstance<ItemUiModel.ItemImageModel>()
            .filter { it.media == null }
            .map {
                // The key is the content URI string, or empty when the attachment has no URI.
                CloudinaryUploadRequest(
                    key = it.attachment.contentUri?.toString().orEmpty(),
                    media = it.media
                )
            }
        imageUploader.enqueue(requests)
    }

    // 미디어 추가
    override fun onAddClick() {
        val spec = viewModel.mediaSpec
        // The media spec decides the selection limit; going over it shows a toast with the spec's
        // maximum count.
        mediaPicker.launch(spec, onExceedCount = { showLimitMessage(spec) })
        formTracker.trackConfirmEdit()
    }

    // 미디어 상세 보기
    override fun onEditClick(model: ItemUiModel.ItemImageModel) {
        val items = viewModel.items.value.orEmpty()
        val media = items.filterIsInstance<ItemUiModel.ItemImageModel>()
            .map { MediaUiModel.fromAttachment(it.attachment) }
        // The index is taken within the image-only list, so it lines up with media. It is -1 if
        // model is no longer in the list.
        val pos = items.filterIsInstance<ItemUiModel.ItemImageModel>().indexOf(model)

        navigator.openMediaViewer(media, pos, false, token)
        formTracker.trackConfirmSave()
    }

    // 미디어 삭제
    override fun onDeleteClick(model: ItemUiModel.ItemImageModel) {
        viewModel.removeItem(model)
        // This key must be built the same way as the request key in onUrisSelected, or cancel will
        // not match the queued request.
        imageUploader.cancel(model.attachment.contentUri?.toString().orEmpty())
        formTracker.trackConfirmDelete()
    }

    private fun showLimitMessage(spec: MediaSpec) {
        showToast(getString(R.string.media_select_limit_message, spec.maxMediaCount))
    }

    private fun saveAndFinish() {
        // 변경 사항이 있을 때만 결과로 전달
        val newContent = if (original != buildCurrentContent()) buildCurrentContent() else null

        val data = Intent().apply {
            putExtra("itineraryItemFormContent", newContent)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        formTracker.trackReport()
        // Routes through the back dispatcher so cancel gets the same unsaved-change check as the
        // system back.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onCompleteClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // 업로드가 진행 중이면 완료된 뒤 종료
        if (imageUploader.isBusy()) {
            finishAfterSave = true
            showLoading()
            // If the uploader is busy but nothing is uploading right now, retryAll restarts the
            // queue so that a COMPLETED status can still arrive and trigger the save.
            if (!imageUploader.isUploadingNow()) {
                imageUploader.retryAll()
            }
        } else {
            saveAndFinish()
        }
        // Runs in both branches, even after saveAndFinish has already called finish, and reads the
        // views at that moment.
        formTracker.trackCreate(buildCurrentContent(), viewModel.items.value)
    }

    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Programmatic rating changes are ignored; only user drags reach the tracker.
        if(fromUser){
            formTracker.trackGenericError()
        }
    }

    private fun onImagesChanged(adapter: ItineraryFooterItemAdapter, items: List<ItemUiModel>) {
        // Scrolls only when a non-empty list grows. For example, going from 3 to 5 items scrolls;
        // going from 0 to 2, or from 5 to 4, does not.
        val resetPosition = adapter.itemCount > 0 && items.size > adapter.itemCount
        adapter.submitList(items) {
            // Runs in the submitList commit callback, so itemCount already reflects the new list.
            if (resetPosition) binding.recyclerView.smoothScrollToPosition(adapter.itemCount)
        }
    }

    private fun showCommentTooLong() {
        ToastHelper.showMessage(this, getString(R.string.text_length_limit_message, 2000))
    }

    private fun updateHint(type: ItineraryItemType?) {
        // A null or unlisted type clears the hint.
        binding.edit.hint = when(type) {
            ItineraryItemType.COMMENT -> {
                getString(R.string.comment_hint)
            }
            ItineraryItemType.DAY_COMMENT -> {
                getString(R.string.day_comment_hint)
            }
            ItineraryItemType.REVIEW -> {
                getString(R.string.review_hint)
            }
            else -> {
                ""
            }
        }
    }

    private fun extractContent(formContent: ItineraryItemForm): String {
        return formContent.text
    }

    private fun setContentText(text: String) {
        binding.edit.setText(text)
        // Places the cursor after the text just set, clamped to the text's length.
        binding.edit.setSelectionClamped(text.length)
    }
}

// The form's text field, cancel (back) button and complete button (the toolbar text; the form
// title is the binding's own bound text view) in the shared itinerary list binding.
private val ItineraryListBinding.edit get() = searchInput
private val ItineraryListBinding.cancel get() = backButton
private val ItineraryListBinding.complete get() = titleText
