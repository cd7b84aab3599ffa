package com.telretec.triple.view

import app.attachment.AttachmentAdapter
import alert.AlertDialogBuilder
import analytics3.FaParam
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.attachment2.Attachment
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.feature.localmedia.MediaPickerParams
import coroutine.launchSafely
import app.binding2.AppBarRecyclerBinding
import app.config.Destination
import app.config.DestinationId
import app.config.getDestinationId
import app.config.toDestinationId
import app.dialog.SelectableItemDialog
import app.expense2.getLabelResId
import app.ext.getString
import app.extension.hideKeyboard
import app.extension.showToast
import app.featuretoggle.FeatureToggleGateway
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logic.DestinationLogic
import app.logic.LocationLogic
import app.logic.RegionLogic
import com.telretec.triple.api.model.response.image.MediaType
import app.mediapicker.ActivityMediaLauncher
import app.poi.CustomPoiInput
import app.config.tokens.ItemListener
import app.config.tokens.PlaceItemAdapter
import propose.PoiProposalListUiModel
import propose.PoiProposalListUiModel.DocumentTypeItem
import app.config.tokens.EditItem.ExtraInfoItem
import app.config.tokens.PoiProposalViewModel
import app.recreation.RecreationActivityAware
import app.recreation.RecreationHandler
import app.recreation.RecreationType
import resources.R
import capture.ScrollHelper
import selectable.SelectableItem
import analytics.AnalyticsHost
import app.view.setOnSingleClickListener
import app.spot.MediaUiModel

class PoiProposalActivity : InjectingPoiProposalBase<AppBarRecyclerBinding>(), ItemListener, AnalyticsHost,
    RecreationHandler {

    override val token: String
        get() = getString(R.string.token_place_proposal, draftPlace?.id)

    override val code: Int
        get() = R.string.tc_place_proposal

    @Inject
    lateinit var poiLogic: LocationLogic

    @Inject
    lateinit var placeLogic: RegionLogic

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var featureToggleGateway: FeatureToggleGateway

    var tripId: String? = null
        private set
    private var customPoiId: String? = null
    private var selectedCustomPoi: CustomPoiInput? = null

    private val viewModel by viewModels<PoiProposalViewModel>()

    var draftPlace: DestinationId? = null
        private set
    private var selectedPlace: Destination? = null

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

    override fun readIntentExtras(intent: Intent) {
        tripId = intent.getString("tripId")
        draftPlace = intent.getDestinationId()
        customPoiId = intent.getString("customPoiId")
    }

    override fun createViewBinding(): AppBarRecyclerBinding {
        return AppBarRecyclerBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        binding.recyclerView.adapter = poiAdapter
        setUpCloseButton()
        observeViewModel()
        viewModel.load(
            context = this,
            tripId = tripId,
            customPoiId = customPoiId
        )
        // This runs concurrently with viewModel.load, so selectedPlace may still be null while the
        // list is already shown.
        lifecycleScope.launch(errorHandler) {
            selectedPlace = destinationLogic.getDestinationForTripAndDestination(tripId, draftPlace)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_PLACE_PICKER -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A result without a usable "place" extra yields null, and applyCustomPoi
                        // then ignores it.
                        selectedCustomPoi = data?.getSerializableExtra("place") as? CustomPoiInput
                        applyCustomPoi(selectedCustomPoi)
                    }
                    // Closing the picker before any place was ever chosen leaves nothing to
                    // propose, so the screen closes. Once a place was picked, cancelling keeps
                    // that earlier choice.
                    Activity.RESULT_CANCELED -> {
                        if (selectedCustomPoi == null) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onRecreate() {
        // The picked place is held only in this field, so after recreation it is written back into
        // the address and name items.
        selectedCustomPoi?.let { applyCustomPoi(it) }
    }

    override fun onFirstCreate() {
    }

    private fun applyCustomPoi(customPoiInput: CustomPoiInput?) {
        customPoiInput ?: return

        // These items are updated in place, and no new list is submitted to the adapter.
        poiAdapter.currentList.firstOrNull { it is PoiProposalListUiModel.Address }?.let {
            (it as PoiProposalListUiModel.Address).updateFromCustomPoi(customPoiInput)
        }

        poiAdapter.currentList.firstOrNull { it is PoiProposalListUiModel.Name }?.let {
            (it as PoiProposalListUiModel.Name).updateNameFromCustomPoi(customPoiInput)
        }
    }

    private fun pickImages(currentList: List<Attachment>?) {
        imagePicker.launch(
            MediaPickerParams(
                maxImage = MAX_PHOTO_COUNT,
                maxGridItem = MAX_PHOTO_COUNT - (currentList ?: emptyList()).size
            )
        ) { showAttachmentLimitToast() }
    }

    private fun openPhotoViewer(item: Attachment, allItems: List<Attachment>) {
        navigator.openMediaViewer(
            photos = allItems.map { MediaUiModel.from(it) },
            selectPosition = allItems.indexOf(item),
            editable = false,
            token = token
        )
    }

    private fun onImagesPicked(uriList: List<Uri>) {
        // With no target list chosen yet, picked images are dropped.
        attachmentAdapter?.let { adapter ->
            val newImages = uriList.map { Attachment(MediaType.IMAGE, it) }
            val current = adapter.currentList ?: emptyList()
            // New images are appended after the existing ones instead of replacing them.
            adapter.submitList(current + newImages)
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            error.observe(lifecycleOwner, errorHandler)
            loading.observe(lifecycleOwner, progressObserver)
            submitted.observe(lifecycleOwner) { showSubmittedDialog() }
            items.observe(lifecycleOwner) { updatePoiList(it) }
        }
    }

    override fun onImageRemoved(attachment: Attachment, model: ExtraInfoItem) {
        val current = model.imageAdapter.currentList
        // A new list is submitted without the attachment, so the adapter diffs against the old
        // one.
        model.imageAdapter.submitList(current - attachment)
    }

    override fun onImageClicked(attachment: Attachment, model: ExtraInfoItem) {
        val currentList = model.imageAdapter.currentList
        openPhotoViewer(attachment, currentList)
    }

    override fun onMenuImageRemoved(attachment: Attachment, model: ExtraInfoItem) {
        val current = model.menuImageAdapter.currentList
        model.menuImageAdapter.submitList(current - attachment)
    }

    private fun setUpCloseButton() {
        binding.closeButton.setOnSingleClickListener { showExitDialog() }
        // The back gesture and the close button both go through the same leave confirmation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    private fun updatePoiList(items: List<PoiProposalListUiModel>) {
        poiAdapter.submitList(items)
    }

    private fun showExitDialog() {
        AlertDialogBuilder(activityContext)
            .setMessage(R.string.common_location_modified_leave)
            .setPositiveButton(R.string.common_location_close, onClick = { finish() })
            .setNegativeButton(R.string.common_location_cancel)
            .show()
    }

    private fun showSubmittedDialog() {
        AlertDialogBuilder(activityContext)
            .setTitle(R.string.common_location_modified)
            .setMessage(R.string.common_location_modified_success)
            .setPositiveButton(R.string.common_location_close, onClick = { finish() })
            .setCancelable(false)
            .show()
    }

    private fun showAttachmentLimitToast() {
        showToast(getString(R.string.common_location_photo_limit, MAX_PHOTO_COUNT))
    }

    override fun onAddressClicked(model: PoiProposalListUiModel.Address) {
        navigator.toPlacePicker(
            tripId = tripId,
            destinationId = selectedPlace?.toDestinationId(),
        )
    }

    override fun onDocumentTypeSelected(model: DocumentTypeItem) {
        val categories = model.documentTypes.map {
            SelectableItem(
                index = it.ordinal,
                title = getString(it.getLabelResId()),
                isSelected = it == model.documentType.value
            )
        }

        val dialog = SelectableItemDialog.newInstance(getString(R.string.common_location_document_type), categories)

        dialog.setListeners({ item, position ->
            onDocumentTypeSelectedItem(model, item, position)
        })

        dialog.show(supportFragmentManager, "PoiProposalCategoryDialog")
    }

    private fun onDocumentTypeSelectedItem(model: DocumentTypeItem, item: SelectableItem, position: Int) {
        // item.index was set from the ordinal in onDocumentTypeSelected, so entries maps it back
        // to the same DocumentType.
        val selectedCategory = DocumentType.entries[item.index]
        model.documentType.value = selectedCategory
    }

    override fun onExtraInfoChanged(model: ExtraInfoItem) {
        model.expanded.value = !model.isExpanded
        // The model is changed in place, so an explicit notify is needed to rebind its row.
        val index = poiAdapter.currentList.indexOf(model)
        poiAdapter.notifyItemChanged(index)
    }

    override fun onExtraInfoClicked(model: ExtraInfoItem) {
        pickImages(model.imageAdapter.currentList)
        // This is the list that onImagesPicked appends to. Photo and menu buttons share the
        // launcher, so the last one tapped decides where the result lands.
        attachmentAdapter = model.imageAdapter
    }

    override fun onMenuAddClicked(model: ExtraInfoItem) {
        pickImages(model.menuImageAdapter.currentList)
        attachmentAdapter = model.menuImageAdapter
    }

    override fun onLoadedData(model: PoiProposalListUiModel.Address) {
        // The picker opens by itself only on first creation. Recreation events do not reopen it,
        // so a picked place survives a recreation.
        lifecycleScope.launchSafely {
            recreationAware.events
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

    override fun onClickSubmit() {
        val errorItem = poiAdapter.findErrorItem()

        // An invalid item blocks submission. The list scrolls to it and highlights it for 3000 ms,
        // and a toast explains the problem.
        errorItem?.let {
            val index = poiAdapter.currentList.indexOf(errorItem.model)
            ScrollHelper.smoothScrollToPosition(binding.recyclerView, index)
            errorItem.model.isErrorHighlighted.value = true

            // Highlight the invalid item for a short while
            lifecycleScope.launchSafely {
                delay(3000)
                errorItem.model.isErrorHighlighted.value = false
            }
            showToast(getString(errorItem.messageResId))
            return
        }

        // selectedPlace is loaded asynchronously in setUpViews, and until it arrives, tapping
        // submit does nothing.
        selectedPlace?.let { place ->
            hideKeyboard()

            viewModel.submit(
                destinationId = place.toDestinationId(),
                items = poiAdapter.currentList
            )
            // The analytics event carries the chosen document type name, which is null when no
            // DocumentTypeItem is in the list.
            val documentTypeItem = poiAdapter.currentList.firstOrNull { it is DocumentTypeItem } as? DocumentTypeItem
            trackingHelper.track(
                R.string.ev_place_proposal_submit,
                buildAnalyticsParams().put("content_type" to documentTypeItem?.documentTypeName)
            )
        }
    }

    private fun buildAnalyticsParams(): FaParam {
        // Without a selected place the event is sent with empty parameters.
        return selectedPlace?.toDestinationId()?.toEventParams() ?: FaParam()
    }

    companion object {
        /**
         * Place picker results are told apart from other results in onActivityResult by this code.
         */
        private const val RC_PLACE_PICKER = 124

        private const val MAX_PHOTO_COUNT = 20
    }
}
