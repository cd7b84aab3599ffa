/*
 * Runs a camera capture through the activity result API. The media type picks the stock
 * TakePicture or CaptureVideo contract, which builds the intent that writes into the given uri,
 * and the result is true only for RESULT_OK.
 */
package app.mediapicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import app.media.MediaType2

internal class MediaCaptureContract : ActivityResultContract<MediaCaptureRequest, Boolean>() {

    override fun createIntent(context: Context, input: MediaCaptureRequest): Intent {
        val contract = when (input.type) {
            MediaType2.IMAGE -> ActivityResultContracts.TakePicture()
            MediaType2.VIDEO -> ActivityResultContracts.CaptureVideo()
        }
        return contract.createIntent(context, input.uri).apply {
            // The duration limit is added only for video and only when it is set, so image
            // captures ignore it.
            if (input.type == MediaType2.VIDEO && input.durationLimit != null) {
                putExtra(MediaStore.EXTRA_DURATION_LIMIT, input.durationLimit)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
