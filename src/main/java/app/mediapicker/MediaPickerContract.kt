package app.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class MediaPickerContract : ActivityResultContract<MediaPickerRequest, List<Uri>>() {

    override fun createIntent(context: Context, input: MediaPickerRequest): Intent {
        // maxCount above 1 passes the cap to PickMultipleVisualMedia; 1 or less uses PickVisualMedia.
        val maxCount = if (input.maxCount > 1) ActivityResultContracts.PickMultipleVisualMedia(input.maxCount) else ActivityResultContracts.PickVisualMedia()
        return maxCount.createIntent(context, PickVisualMediaRequest(input.type))
    }

    /**
     * Results are always parsed by PickMultipleVisualMedia, whichever input built the intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> = ActivityResultContracts.PickMultipleVisualMedia().parseResult(resultCode, intent)
}
