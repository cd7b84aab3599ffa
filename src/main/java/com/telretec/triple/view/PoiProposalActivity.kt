/*
 * Lets the user propose changes to a place. It reads the trip, draft place and custom POI id from
 * the intent, asks PoiProposalViewModel to load the editable rows, and shows them in a recycler
 * list. Row events arrive through the ItemListener overrides, and picked photos go to whichever
 * attachment adapter was chosen last. When onDismissed runs, it first looks for an invalid row to
 * highlight; if there is none, it sends the rows to the view model. A success dialog then closes
 * the screen, and the close button and back both go through an exit confirmation.
 */
package com.telretec.triple.view

import app.attachment.AttachmentAdapter
import app.feature.image.CommonAlertDialog
import analytics3.FaParam
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.attachment2.Attachment
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.feature.localmedia.MediaSpec
import app.extension2.safelyLaunch
import app.binding2.AppBarRecyclerBinding2
import app.config.Destination
import app.config.DestinationId
import app.config.getDestinationId
import app.config.toDestinationId
import app.dialog.SelectableItemDialog
import app.ext.getLocalizedLabel
import app.ext.getStringOrNull
import app.extension.hideKeyboard
import app.extension.showToast
import app.featuretoggle.FeatureToggleGateway
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logic.DestinationLogic
import app.logic.LocationLogic
import app.logic.RegionLogic
import app.media.MediaType2
import app.mediapicker.ActivityMediaLauncher
import app.poi.CustomPoiInput
import app.config.tokens.ItemListener
import app.config.tokens.PlaceItemAdapter
import app.config.tokens.EditItem
import app.config.tokens.EditItem.DocumentTypeItem
import app.config.tokens.EditItem.ExtraInfoItem
import app.config.tokens.PoiProposalViewModel
import app.recreation.RecreationActivityAware
import app.recreation.RecreationHandler
import app.recreation.RecreationType
import resources.R
import capture.ScrollHelper
import app.model.SelectableItem
import analytics.AnalyticsHost
import app.view.setOnSingleClickListener
import app.spot.MediaUiModel

class PoiProposalActivity : InjectingPoiProposalBase<AppBarRecyclerBinding2>(), ItemListener, AnalyticsHost,
    RecreationHandler {

    /**
     * If draftPlace is null, the format argument passed to the string resource is null.
     */
    override val token: String
        get() = getString(R.string.token_place_proposal, draftPlace?.key)

    override val code: Int
        get() = R.string.tc_place_proposal

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var regionLogic: RegionLogic

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var featureToggleGateway: FeatureToggleGateway

    /**
     * Only readIntentExtras assigns this; it stays null when the intent has no "tripId" extra.
     */
    var tripId: String? = null
        private set
    private var customPoiId: String? = null
    /**
     * Kept so onRecreate can reapply it, and so cancelling the place picker only finishes the
     * screen if nothing was picked before.
     */
    private var selectedCustomPoi: CustomPoiInput? = null

    private val viewModel by viewModels<PoiProposalViewModel>()

    var draftPlace: DestinationId? = null
        private set
    /**
     * Loaded asynchronously in onViewReady and null until then. While null, onDismissed submits
     * nothing and the place picker gets a null destination.
     */
    private var selectedPlace: Destination? = null

    /**
     * Set right after launching the picker in onExtraInfoClicked or onMenuAddClicked, so picked
     * images go to the adapter for the main or the menu photos; while null, onImagesPicked drops
     * the URIs.
     */
    private var attachmentAdapter: AttachmentAdapter? = null

    private val poiAdapter by lazy {
        PlaceItemAdapter(this)
    }

    private val recreationAware by lazy {
        RecreationActivityAware(this, this)
    }

    private val imagePicker = ActivityMediaLauncher(this) { uriList ->
        onImagesPicked(uriList)
    }

    /**
     * Any missing extra leaves its field null.
     */
    override fun readIntentExtras(intent: Intent) {
        tripId = intent.getStringOrNull("tripId")
        draftPlace = intent.getDestinationId()
        customPoiId = intent.getStringOrNull("customPoiId")
    }

    override fun createViewBinding(): AppBarRecyclerBinding2 {
        return AppBarRecyclerBinding2.inflate(layoutInflater)
    }

    /**
     * Observers are attached before loadData is called. The destination lookup runs in its own
     * coroutine, and its failures go to errorHandler.
     */
    override fun onViewReady() {
        binding.recyclerView.adapter = poiAdapter
        setUpCloseButton()
        observeViewModel()
        viewModel.loadData(
            handler = this,
            tripId = tripId,
            customPoiId = customPoiId
        )
        lifecycleScope.launch(errorHandler) {
            selectedPlace = destinationLogic.getDestinationForTripAndDestination(tripId, draftPlace)
        }
    }

    /**
     * For the place picker, OK stores the returned place; it is null if the extra is missing or
     * not a CustomPoiInput, and applyCustomPoi then does nothing. CANCELED closes the screen only
     * if no place was chosen earlier.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_PLACE_PICKER -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        selectedCustomPoi = data?.getSerializableExtra("place") as? CustomPoiInput
                        applyCustomPoi(selectedCustomPoi)
                    }
                    Activity.RESULT_CANCELED -> {
                        if (selectedCustomPoi == null) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the stored custom place into the rows after the activity is recreated.
     */
    override fun onRecreate() {
        selectedCustomPoi?.let { applyCustomPoi(it) }
    }

    override fun onFirstCreate() {
    }

    /**
     * Changes the first PoiItem and the first NameItem in place without submitting a new list; a
     * missing row is skipped.
     */
    private fun applyCustomPoi(customPoiInput: CustomPoiInput?) {
        customPoiInput ?: return

        poiAdapter.currentList.firstOrNull { it is EditItem.PoiItem }?.let {
            (it as EditItem.PoiItem).updateFromCustomPoi(customPoiInput)
        }

        poiAdapter.currentList.firstOrNull { it is EditItem.NameItem }?.let {
            (it as EditItem.NameItem).updateNameFromCustomPoi(customPoiInput)
        }
    }

    /**
     * The free slot count is the limit minus what is attached, so 5 existing photos leave 15 of
     * 20. The last lambda shows the limit toast.
     */
    private fun pickImages(currentList: List<Attachment>?) {
        imagePicker.launch(
            MediaSpec(
                maxMediaCount = MAX_PHOTO_COUNT,
                availableMediaCount = MAX_PHOTO_COUNT - (currentList ?: emptyList()).size
            )
        ) { showAttachmentLimitToast() }
    }

    /**
     * indexOf gives -1 if the item is not in allItems.
     */
    private fun openPhotoViewer(item: Attachment, allItems: List<Attachment>) {
        navigator.openMediaViewer(
            mediaViewerModels = allItems.map { MediaUiModel.fromAttachment(it) },
            index = allItems.indexOf(item),
            gridStyle = false,
            referrer = token
        )
    }

    /**
     * Appends the picks as image attachments after the current ones; 3 existing plus 2 picked
     * gives a list of 5.
     */
    private fun onImagesPicked(uriList: List<Uri>) {
        attachmentAdapter?.let { adapter ->
            val newImages = uriList.map { Attachment(MediaType2.IMAGE, it) }
            val current = adapter.currentList ?: emptyList()
            adapter.submitList(current + newImages)
        }
    }

    /**
     * Each time isSubmitting emits, the success dialog is shown; proposals replaces the whole row
     * list.
     */
    private fun observeViewModel() {
        viewModel.run {
            errorEvent.observe(lifecycleOwner) { this@PoiProposalActivity.errorHandler(it) }
            loadingEvent.observe(lifecycleOwner) { setLoadingVisible(it) }
            isSubmitting().observe(lifecycleOwner) { showSubmittedDialog() }
            proposals().observe(lifecycleOwner) { updatePoiList(it) }
        }
    }

    /**
     * Only the first matching attachment is removed from the list.
     */
    override fun onImageRemoved(attachment: Attachment, model: ExtraInfoItem) {
        // Menu rows report removal here too.
        if (attachment in model.menuImageAdapter.currentList) return onMenuImageRemoved(attachment, model)
        val current = model.imageAdapter.currentList
        model.imageAdapter.submitList(current - attachment)
    }

    /**
     * Opens the viewer on the tapped photo within the main photo list.
     */
    override fun onImageAdded(attachment: Attachment, model: ExtraInfoItem) {
        val currentList = model.imageAdapter.currentList
        openPhotoViewer(attachment, currentList)
    }

    override fun onMenuImageAdded(attachment: Attachment, model: ExtraInfoItem) {
        openPhotoViewer(attachment, model.menuImageAdapter.currentList)
    }

    private fun onMenuImageRemoved(attachment: Attachment, model: ExtraInfoItem) {
        val current = model.menuImageAdapter.currentList
        model.menuImageAdapter.submitList(current - attachment)
    }

    /**
     * The back callback is enabled from the start, so system back always asks for confirmation
     * instead of finishing.
     */
    private fun setUpCloseButton() {
        binding.imageView.setOnSingleClickListener { showExitDialog() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    private fun updatePoiList(items: List<EditItem>) {
        poiAdapter.submitList(items)
    }

    /**
     * Only the positive button finishes the activity.
     */
    private fun showExitDialog() {
        CommonAlertDialog(this)
            .setMessageRes(R.string.common_location_modified_leave)
            .setPositiveButtonCallback(R.string.common_location_close) { finish() }
            .setNegativeButtonCallback(R.string.common_location_cancel)
            .create()
    }

    /**
     * Not cancelable, so the user must press close, which finishes the activity.
     */
    private fun showSubmittedDialog() {
        CommonAlertDialog(this)
            .setTitleRes(R.string.common_location_modified)
            .setMessageRes(R.string.common_location_modified_success)
            .setPositiveButtonCallback(R.string.common_location_close) { finish() }
            .setCancelable(false)
            .create()
    }

    private fun showAttachmentLimitToast() {
        showToast(getString(R.string.common_location_photo_limit, MAX_PHOTO_COUNT))
    }

    /**
     * Opens the place picker at the currently loaded destination, if there is one.
     */
    override fun onItemErrorClicked(model: EditItem.PoiItem) {
        navigator.toPlacePicker(
            tripId = tripId,
            destinationId = selectedPlace?.toDestinationId(),
        )
    }

    /**
     * Each dialog entry uses the enum ordinal as its id, and the row's current type is marked
     * selected.
     */
    override fun onDocumentTypeSelected(model: DocumentTypeItem) {
        val categories = model.documentTypes.map {
            SelectableItem(
                id = it.ordinal,
                title = it.getLocalizedLabel(this),
                selected = it == model.documentTypeField.get()
            )
        }

        val dialog = SelectableItemDialog.newInstance(getString(R.string.common_location_document_type), categories)

        dialog.withCallbacks(selectedCallback = { item, position ->
            onDocumentTypeSelectedItem(model, item, position)
        })

        dialog.show(supportFragmentManager, "PoiProposalCategoryDialog")
    }

    /**
     * Maps the id back by ordinal; id 2 gives DocumentType.entries[2]. This relies on the ids
     * built in onDocumentTypeSelected.
     */
    private fun onDocumentTypeSelectedItem(model: DocumentTypeItem, item: SelectableItem, position: Int) {
        val selectedCategory = DocumentType.entries[item.id]
        model.documentTypeField.set(selectedCategory)
    }

    /**
     * Flips the menu visibility and redraws only this row; if the model is not in the list, the
     * index is -1.
     */
    override fun onExtraInfoChanged(model: ExtraInfoItem) {
        model.menuVisibleFlag.set(!model.isMenuVisible())
        val index = poiAdapter.currentList.indexOf(model)
        poiAdapter.notifyItemChanged(index)
    }

    override fun onExtraInfoClicked(model: ExtraInfoItem) {
        pickImages(model.imageAdapter.currentList)
        attachmentAdapter = model.imageAdapter
    }

    override fun onMenuAddClicked(model: ExtraInfoItem) {
        pickImages(model.menuImageAdapter.currentList)
        attachmentAdapter = model.menuImageAdapter
    }

    /**
     * Opens the place picker only when the recreation state is FIST_CREATION, so a recreated
     * activity does not open it again.
     */
    override fun onErrorShown(model: EditItem.PoiItem) {
        lifecycleScope.safelyLaunch {
            recreationAware.stateFlow
                .collect {
                    // On the first creation the user picks the place right away
                    if (it == RecreationType.FIST_CREATION) {
                        navigator.toPlacePicker(
                            tripId = tripId,
                            destinationId = selectedPlace?.toDestinationId(),
                        )
                    }
                }
        }
    }

    /**
     * If some row is invalid, the list scrolls to it, highlights it for 3000 ms, shows its error
     * message and returns without submitting.
     */
    override fun onDismissed() {
        val errorItem = poiAdapter.findFirstError()

        errorItem?.let {
            val index = poiAdapter.currentList.indexOf(errorItem.model)
            ScrollHelper.smoothScrollToPosition(binding.recyclerView, index)
            errorItem.model.state.set(true)

            // Highlight the invalid item for a short while
            lifecycleScope.safelyLaunch {
                delay(3000)
                errorItem.model.state.set(false)
            }
            showToast(getString(errorItem.resId))
            return
        }

        // If the place has not loaded yet, nothing happens; if it has no destination id, the
        // method returns before submitting or logging.
        selectedPlace?.let { place ->
            hideKeyboard()

            viewModel.submitPoiProposal(
                destinationId = place.toDestinationId() ?: return,
                poiProposals = poiAdapter.currentList
            )
            // With no document type row, content_type is logged as null.
            val documentTypeItem = poiAdapter.currentList.firstOrNull { it is DocumentTypeItem } as? DocumentTypeItem
            logFaEvent(
                R.string.ev_place_proposal_submit,
                buildAnalyticsParams().put("content_type", documentTypeItem?.documentTypeName)
            )
        }
    }

    /**
     * Falls back to an empty FaParam when the place or its id is missing.
     */
    private fun buildAnalyticsParams(): FaParam {
        return selectedPlace?.toDestinationId()?.toQueryParams() ?: FaParam()
    }

    companion object {
        /**
         * Matched against requestCode in onActivityResult.
         */
        private const val RC_PLACE_PICKER = 124

        /**
         * The limit per attachment list, used for the free slot count and in the limit toast.
         */
        private const val MAX_PHOTO_COUNT = 20
    }
}
