/*
 * Lets the user edit an itinerary draft and then save or publish it. editorViewModel supplies the
 * draft and the day lists and emits actions, while dataManager keeps the edited copy. Taps on
 * comments, reviews and memos open a form whose result is written into that copy and saved back
 * through the view model. Picked images pass through inventoryLogic to uploads whose results flow
 * back into the copy. Saving and publishing both build their update request from dataManager, and
 * a finished publish returns RESULT_OK and closes the screen.
 */
package com.telretec.triple.feature.itinerary

import android.content.Intent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsHost
import app.attachment.CloudinaryImageUploader
import app.attachment.ImageUploadStrategy
import app.binding2.ItineraryDetailBinding
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import app.itinerary.adapter.ItineraryItemAdapter
import app.mediapicker.ActivityMediaLauncher
import app.spot.MediaUiModel
import cloudinary.CloudinaryLogic
import com.telretec.triple.R
import com.telretec.triple.api.model.response.ItineraryDayItemMemo
import com.telretec.triple.api.model.response.ItineraryDayItemReview
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Product
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.view.ViewConstants
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Editor of an itinerary draft (Navigator.toItineraryEditor, request code 222).
 *
 * Intent extras: "itineraryId", "go_to_detail_after_published" and "should_check_draft_itinerary";
 * ItineraryEditorViewModel reads them from its SavedStateHandle.
 */
class ItineraryEditorActivity : ItineraryEditorInjectBase<ItineraryDetailBinding>(), AnalyticsHost,
    ItineraryItemListener {

    @Inject
    lateinit var cloudinaryLogic: CloudinaryLogic

    private lateinit var itineraryId: String

    private val editorViewModel by viewModels<ItineraryEditorViewModel>()

    private val itemAdapter by lazy { ItineraryItemAdapter(this) }

    /**
     * Lazy, so the injected cloudinaryLogic is read only on first use; reading the lateinit field
     * before injection would throw.
     */
    private val imageUploader by lazy {
        CloudinaryImageUploader(
            scope = lifecycleScope,
            strategy = ImageUploadStrategy.createFromConfig(tripleConfig),
            cloudinaryLogic = cloudinaryLogic
        )
    }

    // The editable copy of the draft; close, save and publish wait for its pending uploads.
    private val dataManager by lazy { ItineraryDataManager(lifecycleScope, editorViewModel, imageUploader) }

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires; a null result changes nothing.
     */
    private val itemFormLauncher = registerForActivityResult(ItineraryItemFormContract()) { form ->
        form?.let { applyForm(it) }
    }

    // The featured images of the gallery row: picked images are shown, uploaded and, once uploaded, set on the editable copy.
    private val inventoryLogic by lazy { InventoryLogic(itemAdapter) }

    private val imagePicker = ActivityMediaLauncher(this) { uris ->
        inventoryLogic.addImages(uris)
        // Images are added before the requests are taken, so the new picks are among the uploads
        // requested.
        dataManager.uploadImages(inventoryLogic.getUploadRequests())
    }

    override val token: String? get() = ViewConstants.defaultKey

    override val code: Int get() = R.string.screen_default

    override fun readIntentExtras(intent: Intent) {
        itineraryId = ExtrasReader.getRequiredStringExtra(intent, "itineraryId")
    }

    override fun createViewBinding(): ItineraryDetailBinding {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_itinerary_editor, null, false)
    }

    override fun onPreViewSetup() {
        // Layout expressions read their state from editorViewModel through this variable.
        binding.setViewModel(editorViewModel)
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.recyclerView.adapter = itemAdapter
    }

    override fun onViewReady() {
        editorViewModel.errorEvent.observe(this) { errorHandler(it) }
        editorViewModel.loadingVisible.observe(this) { setLoadingVisible(it) }
        editorViewModel.itemsByDay.observe(this) { itemAdapter.submitList(it) }
        // A saved draft in progress is taken up again.
        editorViewModel.draftRedirect.observe(this) { editorViewModel.applyDraft(it) }
        // Each emitted draft reloads the editable copy from its source.
        editorViewModel.draftItinerary.observe(this) { dataManager.loadSource(it.source) }
        // The result is set before finish so the caller gets RESULT_OK; the detail screen opens
        // only when the pair's flag asks for it.
        editorViewModel.publishedResult.observe(this) { (itinerary, goToDetail) ->
            setResult(RESULT_OK)
            if (goToDetail) {
                navigator.toItineraryDetail(itinerary.id.id)
            }
            finish()
        }
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed, and
        // exceptions go to errorHandler.
        lifecycleScope.launch(errorHandler) {
            // Each upload result updates the image list first, and the whole list is then written
            // to the copy, so the copy receives the full list after every result rather than a
            // single image.
            dataManager.events.collect { inventoryLogic.applyUploadResult(it); dataManager.setImages(inventoryLogic.getMediaList()) }
        }
        lifecycleScope.launch(errorHandler) {
            editorViewModel.actions.collect { action ->
                when (action) {
                    ItineraryAction.CLOSE -> finish()
                    ItineraryAction.SAVE_DRAFT -> {
                        // The update request is built from the edited copy before the screen
                        // closes.
                        editorViewModel.update(dataManager.toUpdateRequest())
                        finish()
                    }
                    // Publishing does not finish here; the screen closes once publishedResult
                    // emits.
                    ItineraryAction.PUBLISH -> editorViewModel.publish(dataManager.toUpdateRequest())
                    ItineraryAction.IDLE -> Unit
                }
            }
        }
    }

    private fun openItemForm(form: ItineraryItemForm) {
        itemFormLauncher.launch(ItineraryItemFormInput(form, editorViewModel.itineraryId))
    }

    // The edited piece goes into the editable copy, which is saved to the draft and shown again.
    private fun applyForm(form: ItineraryItemForm) {
        when (form.type) {
            ItineraryItemType.COMMENT -> dataManager.setDescription(form.text)
            // Day comments are keyed by the target's day only; reviews and memos use the whole
            // day-and-index target.
            ItineraryItemType.DAY_COMMENT -> dataManager.setDayDescription(form.target.day, form.text)
            ItineraryItemType.REVIEW -> dataManager.setReview(form.target, ItineraryDayItemReview(form.text, form.rating, form.images))
            ItineraryItemType.MEMO -> dataManager.setMemo(form.target, ItineraryDayItemMemo(form.memoId, form.text, form.images))
        }
        lifecycleScope.launch(errorHandler) {
            // update's result, the saved draft, goes straight to applyDraft so the screen shows
            // what was stored.
            editorViewModel.applyDraft(editorViewModel.update(dataManager.toUpdateRequest()))
        }
    }

    override fun onDayButtonClick(day: Int, model: DayButton) {
        editorViewModel.selectDay(day)
    }

    override fun onMediaClick(item: Media, items: List<Media>) {
        // The start index is found by id; if no media shares the clicked id, indexOfFirst gives
        // -1.
        navigator.openMediaViewer(MediaUiModel.fromMedias(items), items.indexOfFirst { it.id == item.id }, false, token)
    }

    override fun onClose() {
        dataManager.close()
    }

    override fun onItemClick(model: ItineraryOptionViewModel) {
    }

    override fun onItemLongClick(model: ItineraryOptionViewModel) {
    }

    override fun onItemCheckChanged(day: Int, checked: Boolean, model: ItineraryOptionViewModel) {
    }

    override fun onButtonLongClick(model: ItineraryListItem2.FeaturedImageModel) {
    }

    override fun onDayCheckChanged(day: Int, checked: Boolean, model: ItineraryOptionViewModel) {
    }

    override fun onTitleEditClick(model: TitleItem) {
    }

    override fun onCommentClick(model: CommentItem) {
        // Day 0 fills the target for the itinerary-wide comment; applyForm ignores the target for
        // COMMENT.
        openItemForm(ItineraryItemForm.createComment(dataManager.getTitle(), ItineraryItemFormTarget(0), model.description.get()))
    }

    override fun onDayCommentClick(day: Int, model: DayCommentItem) {
        openItemForm(ItineraryItemForm.createDayComment(dataManager.getTitle(), ItineraryItemFormTarget(day), model.description.get()))
    }

    override fun onPoiReviewClick(day: Int, index: Int, poi: POI, review: ItineraryDayItemReview?) {
        // A POI with no primary name gets an empty title.
        openItemForm(ItineraryItemForm.createReview(poi.primaryName.orEmpty(), ItineraryItemFormTarget(day, index), review))
    }

    override fun onProductReviewClick(day: Int, index: Int, product: Product, review: ItineraryDayItemReview?) {
        openItemForm(ItineraryItemForm.createReview(product.title, ItineraryItemFormTarget(day, index), review))
    }

    override fun onMemoClick(day: Int, index: Int, memo: ItineraryDayItemMemo?) {
        // Memos are titled with the itinerary title rather than a place name, unlike reviews.
        openItemForm(ItineraryItemForm.createMemo(dataManager.getTitle(), ItineraryItemFormTarget(day, index), memo))
    }

    override fun onNamedReviewClick(day: Int, index: Int, name: String, review: ItineraryDayItemReview?) {
        openItemForm(ItineraryItemForm.createReview(name, ItineraryItemFormTarget(day, index), review))
    }

    override fun onStartClick(model: ItineraryListItem2.FeaturedImageModel) {
    }

    override fun onSubmitClick(model: ItineraryListItem2.FeaturedImageModel) {
        dataManager.publish()
    }

    override fun onAddClick() {
        imagePicker.launch(inventoryLogic.createMediaSpec())
    }
}
