/*
 * Loads local media folders, keeps one chosen folder with a recommended subset of its media, and
 * tracks the media the user has selected as attachments. loadData must run first: it reads the
 * saved MediaPickerInput to set the recommendation criteria, the initial selection and the
 * selection policy, then fetches folders and rebuilds the state. selectBucket, showLoading and
 * reloadDataAndSelectMedia all update the same uiStateFlow, and bucketMediaList and bucketPairFlow
 * are derived from it. toggleMedia checks limits through validateSelection and reports a refusal
 * to errorHandler instead of changing the selection.
 */
package com.telretec.triple.feature.localmedia

import android.content.res.Resources
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.attachment2.Attachment
import base.BaseViewModel
import app.localmedia.Folder
import app.localmedia.LocalMedia
import app.logging.Logger
import app.logic.GeotagLogic
import app.media.MediaType2
import app.resource.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MediaPickerViewModel(
    private val resources: Resources,
    private val localMediaLogic: LocalMediaLogic,
    private val geotagLogic: GeotagLogic,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    // Long.MAX_VALUE is the id of the bucket holding all media
    private val selectedBucketId = MutableStateFlow(Long.MAX_VALUE)
    /**
     * loadMediaBuckets replaces this state entirely, while selectBucket and showLoading copy it
     * and change only some fields.
     */
    private val uiStateFlow = MutableStateFlow(MediaPickerState())
    private val selectedMediaFlow = MutableStateFlow<List<Attachment>>(emptyList())

    val uiState: StateFlow<MediaPickerState> = uiStateFlow.asStateFlow()
    val selectedMedia: StateFlow<List<Attachment>> = selectedMediaFlow.asStateFlow()
    /**
     * States with no current bucket are dropped, so the list keeps its last items (empty at start)
     * until a folder is set; Eagerly starts collecting as soon as the view model is built.
     */
    val bucketMediaList: StateFlow<List<LocalMediaItem>> =
        uiStateFlow
            .filter { it.currentBucket != null }
            .map {
                it.buildItems()
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())
    /**
     * This is a plain Flow, not a StateFlow, so each collector runs its own map over uiStateFlow.
     */
    val bucketPairFlow =
        uiStateFlow
            .map {
                it.recommendType to it.recommendMedia
            }

    /**
     * Both keep these defaults until the coroutine in loadData assigns them, so validateSelection
     * uses MediaSpecDefaults.defaultSpec before then.
     */
    private var mediaSortOrder: RecommendationCriteria = RecommendationCriteria.NullCriteria
    private var selectionPolicy: MediaSpec = MediaSpecDefaults.defaultSpec

    val mediaPickerInput = savedStateHandle.get<MediaPickerInput>("MediaPickerInput")
    /**
     * When true, folders come from getMediaBuckets, otherwise from getImageBuckets.
     */
    val isLimitedSelection = mediaPickerInput?.mediaSpec?.isVideoAllowed == true

    private val maxSelectableCount
        get() = selectionPolicy.maxMediaCount

    private val maxVideoCount
        get() = selectionPolicy.maxVideoCount

    val durationSeconds: Int
        get() = mediaPickerInput?.mediaSpec?.maxVideoDuration ?: 0

    /**
     * Whole minutes, rounded down: 150 seconds gives 2, and anything under 60 gives 0.
     */
    val durationMinutes: Int
        get() = if (durationSeconds >= 60) durationSeconds / 60 else 0

    private suspend fun fetchMediaBuckets(): List<Folder> {
        return if (isLimitedSelection) localMediaLogic.getMediaBuckets() else localMediaLogic.getImageBuckets()
    }

    private suspend fun loadMediaBuckets() {
        val newBuckets = fetchMediaBuckets()
        // selectedBucketId starts at Long.MAX_VALUE, so the first load picks the all-media folder,
        // and later loads keep the folder chosen in selectBucket; with no matching id,
        // currentBucket becomes null.
        val newSelectedBucket = newBuckets.firstOrNull { it.id == selectedBucketId.value }
        val newRecommendType = mediaSortOrder.recommendType
        val newRecommendText = newRecommendType.textResId?.let { resources.getString(it) }
        val recommendMedia = mediaSortOrder.filter(newSelectedBucket?.mediaList.orEmpty())
        // The count is the number of recommended items beyond nine, e.g. 14 recommended gives 5.
        val remainingText = resources.getString(R.string.grid_media_picker_remaining, recommendMedia.size - 9)

        uiStateFlow.value = MediaPickerState(
            buckets = newBuckets,
            currentBucket = newSelectedBucket,
            recommendType = newRecommendType,
            recommendText = newRecommendText,
            recommendMedia = recommendMedia,
            collapsedRecommendText = remainingText,
        )
    }

    /**
     * Only the Long.MAX_VALUE folder is searched; first throws NoSuchElementException if that
     * folder is not among the loaded buckets, while an unmatched uri gives null.
     */
    private fun findMediaInAllBucket(contentUri: Uri) = uiState.value
        .buckets
        .first { it.id == Long.MAX_VALUE }
        .mediaList
        .firstOrNull { it.contentUri == contentUri }

    /**
     * Returns null when the selection may change, otherwise the alert text. Media already selected
     * always pass so they can be deselected; after that the checks run in order: video duration,
     * video quota, total quota.
     */
    private fun validateSelection(media: LocalMedia): String? {
        val mediaList = selectedMediaFlow.value
        val isSelected = mediaList.any { it.contentUri == media.contentUri }
        val isVideoSelectableDuration = media.duration <= selectionPolicy.maxVideoDuration
        val isSelectingVideo = media.isVideo
        // Counts only attachments of type VIDEO, so e.g. two videos with maxVideoCount 2 blocks
        // another video but not an image.
        val isVideoSelectQuotaFull = mediaList.filter { it.type == MediaType2.VIDEO }.size >= maxVideoCount
        val isSelectQuotaFull = mediaList.size >= maxSelectableCount

        return when {
            isSelected -> {
                null
            }

            isSelectingVideo && !isVideoSelectableDuration -> {
                resources.getString(R.string.grid_media_picker_alert_not_selectable, durationMinutes)
            }

            isSelectingVideo && isVideoSelectQuotaFull -> {
                resources.getString(R.string.grid_media_picker_alert_video_selection_limit, maxVideoCount)
            }

            isSelectQuotaFull -> {
                resources.getString(R.string.alert_media_selection_limit, maxSelectableCount)
            }

            else -> {
                null
            }
        }
    }

    fun showLoading() {
        // Only expandRecommend changes; buckets, selection and recommendations stay as they are.
        uiStateFlow.value = uiStateFlow.value.copy(expandRecommend = true)
    }

    fun loadData() {
        viewModelScope.launch(exceptionHandler) {
            mediaSortOrder = RecommendationCriteria.determine(resources, geotagLogic, mediaPickerInput)
            selectedMediaFlow.value = mediaPickerInput?.attachments ?: emptyList()
            selectionPolicy = mediaPickerInput?.mediaSpec ?: MediaSpecDefaults.defaultSpec

            loadMediaBuckets()
        }
    }

    fun reloadDataAndSelectMedia(contentUri: Uri) {
        registerJob(
            viewModelScope.launch(exceptionHandler) {
                // Folders are reloaded before the lookup so the uri can match media that was
                // absent from the previous state.
                loadMediaBuckets()
                val media = findMediaInAllBucket(contentUri)
                if (media != null) {
                    toggleMedia(media)
                } else {
                    Logger.log(RuntimeException("cannot find media by id"))
                }
            }
        )
    }

    fun selectBucket(bucket: Folder) {
        selectedBucketId.value = bucket.id

        // Recommendations are recomputed with the current criteria, while buckets and
        // recommendType stay unchanged.
        val recommendMedia = mediaSortOrder.filter(bucket.mediaList)
        val remainingText = resources.getString(R.string.grid_media_picker_remaining, recommendMedia.size - 9)

        uiStateFlow.value = uiStateFlow.value.copy(
            currentBucket = bucket,
            recommendMedia = recommendMedia,
            collapsedRecommendText = remainingText,
        )
    }

    /**
     * Returns true when added, false when removed, and null when validation refused and
     * errorHandler got the message. Presence is tested by contentUri, but removal subtracts a new
     * Attachment built from media, so it relies on Attachment equality.
     */
    fun toggleMedia(media: LocalMedia): Boolean? {
        val validTexts = validateSelection(media)
        if (validTexts != null) {
            errorHandler.invoke(RuntimeException(validTexts))
        } else {
            if (selectedMediaFlow.value.any { it.contentUri == media.contentUri }) {
                selectedMediaFlow.value = selectedMediaFlow.value - Attachment.fromLocalMedia(media)
                return false
            } else {
                selectedMediaFlow.value = selectedMediaFlow.value + Attachment.fromLocalMedia(media)
                return true
            }
        }
        return null
    }
}
