/*
 * Shows a media type chooser and sends the chosen option to MediaPickerLauncher, which passes the
 * picked or captured uris to onAppendMedia. Subclasses supply the context and the fragment
 * manager.
 */
package app.mediapicker

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentManager
import com.telretec.triple.feature.localmedia.MediaSpec

abstract class MediaLauncher internal constructor(
    caller: ActivityResultCaller,
    onAppendMedia: (List<Uri>) -> Unit
) {

    abstract val context: Context
    abstract val fragmentManager: FragmentManager

    /**
     * context is read through a lambda because subclass fields, such as the activity or fragment,
     * are not yet set while this base constructor runs.
     */
    private val launcher = MediaPickerLauncher(caller, onAppendMedia) { context }
    private val dialogFactory = MediaTypeDialog()
    
    fun launch(mediaSpec: MediaSpec, onExceedCount: () -> Unit = {}) {
        val availableCount = mediaSpec.availableMediaCount
        val availableVideoCount = mediaSpec.availableVideoCount

        // When no slots are left (zero or negative), no dialog is shown and onExceedCount runs
        // instead; by default it does nothing.
        if (availableCount <= 0) {
            onExceedCount()
            return
        }

        dialogFactory.createDialog(
            context = context,
            mediaSpec = mediaSpec
        ) { selectableItem, _ ->
            when (selectableItem.id) {
                MediaTypeDialog.Id.GALLERY -> launcher.pickImages(availableCount)
                MediaTypeDialog.Id.GALLERY_VIDEO -> launcher.pickVideos(availableVideoCount)
                MediaTypeDialog.Id.CAMERA -> launcher.pickImage()
                // maxVideoDuration is passed through unchanged; MediaTypeDialog treats the same
                // value as seconds.
                MediaTypeDialog.Id.CAMERA_VIDEO -> launcher.recordVideo(mediaSpec.maxVideoDuration)
            }
        }.show(fragmentManager, "MediaContractDialog")
    }
}
