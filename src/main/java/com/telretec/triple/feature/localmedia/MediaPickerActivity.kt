/*
 * Lets the user browse device media grouped into buckets, pick images and videos, capture new ones
 * with the camera, and hand the picked attachments back. onPreViewSetup builds the grid and
 * requests storage permission, and data is loaded only once permission is granted. onCreate starts
 * four collectors that copy the view model's flows into the adapter, the preview view, the bucket
 * list and the done button. Camera results go through MediaCaptureHelper, whose state is saved and
 * restored with the activity, and then to the view model. Finishing either returns the selection
 * under "MediaPickerResult" or, in FOR_REVIEW mode, opens review search.
 */
package com.telretec.triple.feature.localmedia

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import analytics3.FaParam
import app.animation.ViewAnimator
import app.attachment2.Attachment
import app.binding2.MediaPickerBinding2
import app.permission.PermissionResultCallback
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.util.ScreenUtil
import com.telretec.triple.util.overrideEnterTransition
import com.telretec.triple.util.overrideExitTransition
import app.decoration.GridSpacingDecoration
import app.dialog.SelectableItemDialog
import app.extension.dpToPxInt
import app.extension.getDimensionPixelSize2
import app.extension.isVisible
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.listener.RetryListener
import app.localmedia.MediaType as LocalMediaType
import app.logic.LocationLogic
import app.logic.RegionLogic
import app.media.MediaType2 as MediaType
import permission.PermitLauncher
import res.AnimRes
import app.di2.DimenRes
import res.ResourceIds
import app.view.setOnSingleClickListener
import app.model.SelectableItem
import settings.SelectionRanges

class MediaPickerActivity : BaseMediaPickerActivity<MediaPickerBinding2>(), RetryListener {

    /**
     * Of these modes, only FOR_REVIEW is checked in this class, against the input's loadType in
     * finishWithResult.
     */
    enum class PickerMode {
        DEFAULT,
        BY_LOCATION,
        BY_PERIOD,
        BY_REGION,
        FOR_REVIEW
    }

    @Inject
    lateinit var regionLogic: RegionLogic

    @Inject
    lateinit var permitLauncher: PermitLauncher

    @Inject
    lateinit var locationLogic: LocationLogic

    /**
     * Scoped to the activity, so the selection and loaded lists outlive configuration changes.
     */
    private val pickerViewModel: MediaPickerViewModel by viewModels()

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the result API requires. TakePicture reports only a success flag, so mediaSource is what
     * turns it back into a content uri.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
                success ->
            onImageCaptureResult(success)
        }

    private val videoPickerLauncher =
        registerForActivityResult(VideoCaptureContract()) {
                success ->
            onVideoCaptureResult(success)
        }

    /**
     * Built with the application context the first time a capture, save or restore touches it.
     */
    private val mediaSource by lazy {
        createMediaSource()
    }

    /**
     * Assigned in setupRecyclerView; collectMediaListFlow uses it, so setup must run before the
     * first list emission is collected.
     */
    private lateinit var adapter: LocalMediaAdapter
    private lateinit var bucketListView: BucketListView

    private val pickerListener = object : MediaPickerCallbacks {

        override fun onSelectionCleared() {
            pickerViewModel.showLoading()
        }

        // Confirm goes through onRetry, which shows the photo/video dialog or opens the camera
        // directly, and the click is logged afterwards.
        override fun onConfirm() {
            onRetry()
            logAction(ResourceIds.eventTakeMediaClick)
        }

        // Only scrolls the preview view to the item and logs it; selection is not changed here.
        override fun onItemSelected(item: LocalMediaItem.MediaItem) {
            binding.mediaPickerView.scrollToItem(item)
            logFaEvent(
                ResourceIds.eventMediaItemClick,
                FaParam(
                    "type" to MediaType.fromLocalMediaType(item.media.type).typeName,
                    "recommend_type" to item.eventLabel
                )
            )
        }

        override fun onItemDeselected(item: LocalMediaItem.MediaItem) {
            // toggleMedia returns a nullable value; the event is logged only when it is non-null,
            // and that value is sent as "selected".
            pickerViewModel.toggleMedia(item.media)?.let { nowSelected ->
                logFaEvent(
                    ResourceIds.eventMediaItemSelect,
                    FaParam(
                        "type" to MediaType.fromLocalMediaType(item.media.type).typeName,
                        "recommend_type" to item.eventLabel,
                        "selected" to nowSelected
                    )
                )
            }
        }
    }

    /**
     * The callback receives the content uri of the capture and passes it on to the view model.
     */
    private fun onImageCaptureResult(success: Boolean) {
        mediaSource.notifyCaptureResult(success) { contentUri ->
            onImageUriSelected(contentUri)
        }
    }

    private fun onImageUriSelected(contentUri: Uri) {
        pickerViewModel.reloadDataAndSelectMedia(contentUri)
    }

    private fun onVideoCaptureResult(success: Boolean) {
        mediaSource.notifyCaptureResult(success) { contentUri ->
            onVideoUriSelected(contentUri)
        }
    }

    private fun onVideoUriSelected(contentUri: Uri) {
        pickerViewModel.reloadDataAndSelectMedia(contentUri)
    }

    /**
     * Current visibility decides the animation, so it plays only on a change between empty and
     * non-empty. Going from 0 to 1 item slides the button in; going from 1 to 2 plays nothing.
     */
    private fun updateSelectionState(selectedList: List<Attachment>) {
        binding.rightButton.apply {
            val isEmpty = selectedList.isEmpty()

            when {
                !isEmpty && !isVisible() -> ViewAnimator.slideIn(this)
                isEmpty && isVisible() -> ViewAnimator.slideOutToBottom(this)
            }

            isEnabled = !isEmpty
        }

        // Attachments of any other type count toward neither number.
        val imageCount = selectedList.count { it.type == MediaType.IMAGE }
        val videoCount = selectedList.count { it.type == MediaType.VIDEO }
        updateSelectionCount(imageCount, videoCount)
    }

    /**
     * With 2 images and 1 video the text is the image text, " / ", the video text, a space and the
     * done text. With no images the separator is skipped, because isNotEmpty checks the builder so
     * far. With 0 of both, only a space and the done text remain.
     */
    private fun updateSelectionCount(imageCount: Int, videoCount: Int) {
        binding.rightButton.text = buildString {
            if (imageCount > 0) {
                append(getString(ResourceIds.imageCountFormat, imageCount))
            }

            if (videoCount > 0) {
                if (isNotEmpty()) {
                    append(" / ")
                }
                append(getString(ResourceIds.videoCountFormat, videoCount))
            }

            append(" ")
            append(getString(ResourceIds.selectDone))
        }
    }

    /**
     * Maps each selected uri to its 1-based place in selection order: with [A, B] selected, A
     * shows 1 and B shows 2. Unselected items get null, which clears any old number. Header items
     * are skipped.
     */
    private fun updateSelectedMediaList(currentMediaList: List<LocalMediaItem>, selectedMediaList: List<Attachment>) {
        val selectedIndexInfo = selectedMediaList
            .withIndex()
            .associate { it.value.contentUri to it.index + 1 }

        currentMediaList
            .filterIsInstance<LocalMediaItem.MediaItem>()
            .forEach {
                it.selection.set(
                    selectedIndexInfo[it.media.uri]
                )
            }

        updateSelectionState(selectedMediaList)
    }

    /**
     * Numbers are set before the list is submitted, so new rows show the right selection. The
     * scroll to the top runs in the submit callback, after the list has been applied. The preview
     * view gets media items only.
     */
    private suspend fun collectMediaListFlow() {
        pickerViewModel.bucketMediaList.collect { items ->
            updateSelectedMediaList(items, pickerViewModel.selectedMedia.value)

            adapter.submitList(items) {
                binding.mediaList.scrollToPosition(0)
            }

            binding.mediaPickerView.setData(
                items.filterIsInstance<LocalMediaItem.MediaItem>()
            )
        }
    }

    /**
     * A null current bucket leaves the title text empty.
     */
    private suspend fun collectMediaPickerStateFlow() {
        pickerViewModel.uiState.collect { state ->
            binding.emptyText.text = state.currentBucket?.name

            bucketListView.setBuckets(state.buckets)
        }
    }

    /**
     * A change in selection renumbers the list already shown, in place, without submitting a new
     * list.
     */
    private suspend fun collectMediaSelectionFlow() {
        pickerViewModel.selectedMedia.collect {
            updateSelectedMediaList(pickerViewModel.bucketMediaList.value, it)
        }
    }

    /**
     * Logs only when the pair has a type and at least one item.
     */
    private suspend fun collectRecommendFlow() {
        pickerViewModel.bucketPairFlow.collect { (type, items) ->
            if (type != null && items.isNotEmpty()) {
                logFaEvent(
                    ResourceIds.eventRecommendShow,
                    FaParam(
                        "recommend_type" to type.eventLabel,
                        "item_count" to items.size
                    )
                )
            }
        }
    }

    private fun setupRecyclerView() {
        val columnWidth = getDimensionPixelSize2(DimenRes.mediaColumnWidth)
        // Column count follows screen width over column width, clamped into
        // SelectionRanges.threeToEight. onConfigurationChanged repeats this calculation.
        val columnCount = ScreenUtil.columnCount(this, columnWidth).coerceIn(SelectionRanges.threeToEight)

        adapter = LocalMediaAdapter(pickerListener)

        binding.mediaList.adapter = adapter

        val layoutManager = GridLayoutManager(activity, columnCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // getOrNull keeps positions outside the current list at span 1 instead of
                // throwing.
                override fun getSpanSize(position: Int): Int {
                    // Headers take the whole row
                    return if (adapter.currentList.getOrNull(position) is LocalMediaItem.HeaderItem) spanCount else 1
                }
            }
        }

        binding.mediaList.layoutManager = layoutManager

        // The same 1 dp value, in pixels, is passed as both spacing arguments.
        val spaceCount = 1
        binding.mediaList.addItemDecoration(
            GridSpacingDecoration(spaceCount.dpToPxInt(), spaceCount.dpToPxInt())
        )

        binding.mediaList.emptyView = binding.bottomFrame

        // Changes made in the preview view go straight to toggleMedia; unlike onItemDeselected,
        // nothing is logged and the result is ignored.
        binding.mediaPickerView.onItemSelectionChanged = { item ->
            pickerViewModel.toggleMedia(item.media)
        }

        // The chosen bucket goes to the view model; the new list and title come back through the
        // collectors.
        bucketListView = BucketListView(binding.topFrame) {
            pickerViewModel.selectBucket(it)
            logAction(ResourceIds.eventBucketSelect)
        }
    }

    override fun createViewBinding(): MediaPickerBinding2 {
        return MediaPickerBinding2.inflate(layoutInflater)
    }

    private fun createMediaSource(): MediaCaptureHelper {
        return MediaCaptureHelper(applicationContext)
    }

    override fun onViewReady() {

        binding.rightButton.setOnSingleClickListener { onCompleteClicked() }
        binding.leftButton.setOnSingleClickListener { onCloseClicked() }
        binding.headerFrame.setOnSingleClickListener { onBucketNameClicked() }

        // Back closes the preview first, then the bucket list, and only then finishes. The
        // callback is tied to this activity's lifecycle and is enabled from the start.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when {
                        binding.mediaPickerView.visibility == View.VISIBLE -> binding.mediaPickerView.close()
                        bucketListView.isShown -> bucketListView.hide()
                        else -> finish()
                    }
                }
            }
        )
    }

    private fun showTakeMediaDialog() {

        // onTakeMediaOption branches on position, so the photo entry must stay first and the video
        // entry second. The video label uses durationMinutes, while the launch uses
        // durationSeconds.
        val items = listOf(
            SelectableItem(
                0,
                getString(ResourceIds.takePhoto)
            ),

            SelectableItem(
                1,
                getString(ResourceIds.takeVideoFormat, pickerViewModel.durationMinutes)
            ),
        )

        val dialog = SelectableItemDialog.newInstance(getString(ResourceIds.takeMediaTitle), items)
        dialog.withCallbacks(selectedCallback = ::onTakeMediaOption)
        dialog.show(supportFragmentManager, "MediaPickerTakeMediaDialog")
    }

    /**
     * Any position other than 0 or 1 does nothing.
     */
    private fun onTakeMediaOption(item: SelectableItem, position: Int) {

        when (position) {
            0 -> {
                // A new uri is created for each launch, and the camera writes to it.
                imagePickerLauncher.launch(
                    mediaSource.createMediaUri(LocalMediaType.IMAGE)
                )
                logAction(ResourceIds.eventTakePhoto)
            }

            1 -> {
                videoPickerLauncher.launch(
                    TakingVideoContractInput(
                        uri = mediaSource.createMediaUri(LocalMediaType.VIDEO),
                        durationLimit = pickerViewModel.durationSeconds
                    )
                )
                logAction(ResourceIds.eventTakeVideo)
            }
        }
    }

    private fun onCompleteClicked() {
        // The click is logged even after finish, because finish does not end this method.
        finishWithResult()
        logAction(ResourceIds.eventCompleteClick)
    }

    /**
     * Unlike back, the close button does not close the preview view.
     */
    private fun onCloseClicked() {

        when {
            bucketListView.isShown -> bucketListView.hide()
            else -> finish()
        }
    }

    private fun onBucketNameClicked() {

        when {
            bucketListView.isShown -> bucketListView.hide()
            else -> {
                bucketListView.show()
                logAction(ResourceIds.eventBucketListOpen)
            }
        }
    }

    /**
     * Granting permission loads the data. A rationale runs the base behaviour and then finishes.
     * Dismissing the snackbar also finishes, so the screen never shows without access.
     */
    override fun onPreViewSetup() {

        setupRecyclerView()

        permitLauncher.requestStorage(
            object : PermissionResultCallback(
                activity = this,
                permanentlyDeniedMessage = ResourceIds.storagePermissionRationale
            ) {
                override fun onGranted() {
                    pickerViewModel.loadData()
                }

                override fun onRationale() {
                    super.onRationale()
                    finish()
                }

                override fun onSnackbarDismissed() {
                    finish()
                }
            }
        )

        pickerViewModel.errorEvent.observe(
            this,
            errorHandler
        )

        pickerViewModel.loadingEvent.observe(
            this,
            ::setLoadingVisible
        )
    }

    override val code: Int get() {
        return ResourceIds.mediaPickerTitle
    }

    /**
     * The exit animation is set after super.finish, so it applies to every path that ends the
     * screen, result paths included.
     */
    override fun finish() {
        super.finish()
        overrideExitTransition(AnimRes.stay, AnimRes.slideOutDown)
    }

    override fun onRetry() {

        // With limited selection the user chooses photo or video; otherwise the camera opens for a
        // photo at once.
        if (pickerViewModel.isLimitedSelection) {
            showTakeMediaDialog()
        } else {
            imagePickerLauncher.launch(
                mediaSource.createMediaUri(LocalMediaType.IMAGE)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overrideEnterTransition(AnimRes.slideInUp, AnimRes.stay)

        // Collectors stop below STARTED and restart when the activity is started again. Each runs
        // in its own coroutine, since a collect call never returns and would block the ones after
        // it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectMediaPickerStateFlow() }
                launch { collectMediaListFlow() }
                launch { collectMediaSelectionFlow() }
                launch { collectRecommendFlow() }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 108 with RESULT_OK is handled: the current selection is added to the
        // returned data, set as the result, and the activity finishes. Any other code or result is
        // left as is.
        when (requestCode) {
            108 -> {
                if (resultCode == RESULT_OK) {
                    val result = ArrayList(pickerViewModel.selectedMedia.value)
                    data?.putParcelableArrayListExtra(
                        "MediaPickerResult",
                        result
                    )
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        }
    }

    /**
     * The capture helper's state goes into and comes out of the activity bundle, so it is
     * available again after recreation.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mediaSource.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mediaSource.saveState(outState)
    }

    /**
     * The span count is changed only when the new count differs, and decorations are then
     * invalidated so spacing is measured again for the new column count.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val columnWidth = getDimensionPixelSize2(DimenRes.mediaColumnWidth)
        val columnCount = ScreenUtil.columnCount(this, columnWidth).coerceIn(SelectionRanges.threeToEight)

        val layoutManager = (binding.mediaList.layoutManager as? GridLayoutManager)

        if (layoutManager != null) {
            if (layoutManager.spanCount != columnCount) {
                layoutManager.spanCount = columnCount
                binding.mediaList.invalidateItemDecorations()
            }

        }
    }

    override val token: String? get() {
        return null
    }

    /**
     * In FOR_REVIEW mode, review search opens with the input's zone and region, and no result is
     * set and the activity does not finish. Otherwise a copy of the selection is returned as a
     * parcelable list and the activity finishes.
     */
    private fun finishWithResult() {

        if (pickerViewModel.mediaPickerInput?.loadType == PickerMode.FOR_REVIEW) {

            navigator.openReviewSearch(
                tripId = null,
                zoneId = ZoneId.of(pickerViewModel.mediaPickerInput?.zoneId),
                regionId = pickerViewModel.mediaPickerInput?.regionId,
                photos = null
            )
        } else {
            val result = ArrayList(pickerViewModel.selectedMedia.value)

            val intent = Intent()
            intent.putParcelableArrayListExtra("MediaPickerResult", result)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
