/*
 * Registers three activity-result launchers with the caller while the object is being built: the
 * photo picker contract, the capture contract and a plain gallery intent restricted to one
 * package. Every successful result goes to onAppendMedia. The public methods choose between
 * capture and picking, and picking uses the package-restricted gallery only when
 * MediaPickerSupport allows it. maxSelectionCount is shared state: launchSamsungPicker sets it
 * before launching, and handleGalleryResult reads it to cap the returned list. Because
 * registration happens in property initializers, the caller must construct this launcher before it
 * reaches the started state.
 */
package app.mediapicker

import com.telretec.triple.R
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.di2.ResourceIds2
import app.media.MediaType2
import app.localmedia.MediaType
import com.telretec.triple.feature.localmedia.MediaCaptureHelper
import com.telretec.triple.util.ToastHelper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class MediaPickerLauncher(
    caller: ActivityResultCaller,
    onAppendMedia: (List<Uri>) -> Unit,
    getContext: () -> Context
) {

    companion object

    /**
     * Lazy, so getContext is not called during construction; it is first called when a toast is
     * shown.
     */
    private val appContext by lazy { getContext() }
    /**
     * Built from the application context on first use, when a capture is launched or a capture
     * result arrives.
     */
    private val localMediaRepository by lazy { createLocalMediaRepository(getContext) }

    private val photoPickerLauncher = caller.registerForActivityResult(
        MediaPickerContract(),
    ) { uris ->
        notifyUris(onAppendMedia, uris)
    }

    /**
     * Runs MediaCaptureContract; notifyCaptureResult gets the captured flag and hands back a
     * single Uri, which is wrapped in a one-element list.
     */
    private val permissionLauncher = caller.registerForActivityResult(
        MediaCaptureContract(),
    ) { isCaptured ->
        localMediaRepository.notifyCaptureResult(isCaptured) {
            onAppendMedia(listOf(it))
        }
    }

    /**
     * Stays at Int.MAX_VALUE, so nothing is trimmed, until launchSamsungPicker stores a count; the
     * photo picker path never changes it.
     */
    private var maxSelectionCount = Int.MAX_VALUE

    private val samsungPickerLauncher = caller.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { resultList ->
        handleGalleryResult(onAppendMedia, resultList)
    }

    /**
     * An empty list, such as the one returned on cancel, is dropped, so this path never passes
     * onAppendMedia an empty list.
     */
    private fun notifyUris(function: (List<Uri>) -> Unit, uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            function(uris)
        }
    }

    /**
     * duration is only forwarded for VIDEO. MediaType.valueOf needs a constant with the same name
     * or it throws IllegalArgumentException, which this catch does not handle.
     */
    private fun launchCapture(localMediaType: MediaType2, duration: Int = 0) {
        try {
            val input = when (localMediaType) {
                MediaType2.IMAGE -> MediaCaptureRequest(localMediaType, localMediaRepository.createMediaUri(MediaType.valueOf(localMediaType.name)))
                MediaType2.VIDEO -> MediaCaptureRequest(localMediaType, localMediaRepository.createMediaUri(MediaType.valueOf(localMediaType.name)), duration)
            }
            permissionLauncher.launch(input)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showToast(appContext, R.string.noActivityFoundMessage)
            timber.log.Timber.e(e)
        }
    }

    /**
     * count goes into the request; MediaPickerContract allows multiple selection capped at count
     * when it is above 1, and a single pick otherwise.
     */
    private fun launchGalleryPicker(localMediaType: MediaType2, count: Int) {
        try {
            val request = MediaPickerRequest(
                type = when (localMediaType) {
                    MediaType2.IMAGE -> ActivityResultContracts.PickVisualMedia.ImageOnly
                    MediaType2.VIDEO -> ActivityResultContracts.PickVisualMedia.VideoOnly
                },
                maxCount = count
            )
            photoPickerLauncher.launch(request)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showToast(appContext, R.string.noActivityFoundMessage)
            timber.log.Timber.e(e)
        }
    }

    /**
     * Catches any Exception, not only a missing activity, and retries with the photo picker using
     * the same type and count.
     */
    private fun launchSamsungPicker(localMediaType: MediaType2, count: Int) {
        try {
            // Set before launching so the result callback can cap the list; with count 3 and five
            // returned clip items, only the first three are kept.
            maxSelectionCount = count

            val mimeType = when (localMediaType) {
                MediaType2.IMAGE -> "image/*"
                MediaType2.VIDEO -> "video/*"
            }

            val isMultiple = count > 1

            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                type = mimeType
                // Multiple selection is requested only for a count above 1.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple)
                setPackage("com.sec.android.gallery3d")
            }

            samsungPickerLauncher.launch(intent)
        } catch (e: Exception) {
            timber.log.Timber.i("Samsung Media Picker not found, fallback to default picker. ${e.message}")
            launchGalleryPicker(localMediaType, count)
        }
    }

    private fun createLocalMediaRepository(getContext: () -> Context): MediaCaptureHelper {
        return MediaCaptureHelper(getContext().applicationContext)
    }

    /**
     * Results other than RESULT_OK are ignored with no callback. An OK result with no Uris still
     * calls onSuccess with an empty list.
     */
    private fun handleGalleryResult(
        onSuccess: (List<Uri>) -> Unit,
        result: ActivityResult,
    ) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val uriList = ArrayList<Uri>()

            if (intent != null) {
                val clipData = intent.clipData
                if (clipData != null) {
                    for (i in 0 until clipData.itemCount) {
                        // Checking before adding keeps the list at or below the cap; items whose
                        // uri is null are skipped without counting toward it.
                        if (uriList.size >= maxSelectionCount) break
                        clipData.getItemAt(i)?.uri?.let {
                            uriList.add(it)
                        }
                    }
                }
            }
            // 만약 clipData가 없고, 단일 URI만 있다면 추가 (안전장치)
            if (uriList.isEmpty() && maxSelectionCount > 0 && intent?.data != null) {
                intent.data?.let { uriList.add(it) }
            }

            onSuccess(uriList)
        }
    }

    private fun isSamsungPickerAvailable(): Boolean = MediaPickerSupport.isSupported(appContext)

    /**
     * Starts a camera image capture rather than a gallery pick.
     */
    fun pickImage() {
        launchCapture(MediaType2.IMAGE)
    }

    fun pickImages(imageCount: Int) {
        if (isSamsungPickerAvailable()) {
            launchSamsungPicker(MediaType2.IMAGE, imageCount)
        } else {
            launchGalleryPicker(MediaType2.IMAGE, imageCount)
        }
    }

    fun recordVideo(videoDuration: Int) {
        launchCapture(MediaType2.VIDEO, videoDuration)
    }

    fun pickVideos(videoCount: Int) {
        if (isSamsungPickerAvailable()) {
            launchSamsungPicker(MediaType2.VIDEO, videoCount)
        } else {
            launchGalleryPicker(MediaType2.VIDEO, videoCount)
        }
    }
}
