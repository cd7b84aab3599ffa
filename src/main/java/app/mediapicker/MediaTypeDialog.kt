/*
 * Turns a MediaSpec and the camera apps installed on the device into the options of a
 * SelectableItemDialog. Gallery is always offered; gallery video needs an available video count
 * above zero; camera needs an app that resolves image capture; camera video needs both video
 * conditions. MediaLauncher tells options apart by the Id constants, so each value must stay
 * distinct.
 */
package app.mediapicker

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import app.dialog.SelectableItemDialog
import com.telretec.triple.feature.localmedia.MediaSpec
import res.StringIds
import app.model.SelectableItem

internal class MediaTypeDialog {

    /**
     * Maps each capture kind to the intent action whose handlers decide whether that camera option
     * appears.
     */
    private enum class CaptureType(val action: String) {
        IMAGE(MediaStore.ACTION_IMAGE_CAPTURE),
        VIDEO(MediaStore.ACTION_VIDEO_CAPTURE)
    }

    object Id {
        const val GALLERY = 0
        const val GALLERY_VIDEO = 1
        const val CAMERA = 2
        const val CAMERA_VIDEO = 3
    }

    private fun buildItems(context: Context, mediaSpec: MediaSpec): List<SelectableItem> {
        val maxVideoDurationSeconds = mediaSpec.maxVideoDuration
        val availableVideoCount = mediaSpec.availableVideoCount
        // Gates both video options, gallery and camera alike.
        val canUseVideo = availableVideoCount > 0

        return buildList {
            val canCaptureImage = context.canResolveCapture(CaptureType.IMAGE)
            val canCaptureVideo = context.canResolveCapture(CaptureType.VIDEO)

            add(SelectableItem(id = Id.GALLERY, title = context.getString(StringIds.media_type_dialog_title_gallery)))

            if (canUseVideo) {
                // Integer division rounds down to whole minutes, so 90 seconds shows as 1 and 59
                // seconds shows as 0.
                val minutes = maxVideoDurationSeconds / 60
                val title = context.getString(StringIds.media_type_dialog_title_gallery_video, minutes)
                add(SelectableItem(id = Id.GALLERY_VIDEO, title = title))
            }

            if (canCaptureImage) {
                add(SelectableItem(id = Id.CAMERA, title = context.getString(StringIds.media_type_dialog_title_camera)))
            }

            if (canUseVideo && canCaptureVideo) {
                val minutes = maxVideoDurationSeconds / 60
                val title = context.getString(StringIds.media_type_dialog_title_camera_video, minutes)
                add(SelectableItem(id = Id.CAMERA_VIDEO, title = title))
            }
        }
    }

    /**
     * Queries for activities that match the action with MATCH_DEFAULT_ONLY; from TIRAMISU the
     * flags go through ResolveInfoFlags, hence the version split. An empty result hides the
     * option.
     */
    private fun Context.canResolveCapture(type: CaptureType): Boolean {
        val intent = Intent(type.action)
        val matches =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
            } else {
                @Suppress("DEPRECATION")
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            }
        return matches.isNotEmpty()
    }

    fun createDialog(
        context: Context,
        mediaSpec: MediaSpec,
        dialogCallback: (SelectableItem, Int) -> Unit
    ): SelectableItemDialog {
        // Items are rebuilt on each call, so the counts and camera availability reflect the moment
        // the dialog opens.
        val items = buildItems(context, mediaSpec)
        return SelectableItemDialog
            .newInstance(
                title = null,
                items = items
            )
            .withCallbacks(dialogCallback)
    }
}
