package app.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.activityresult.k_2

class MediaPickerContract : h.a_2<MediaPickerRequest, List<Uri>>() {

    override fun a(context: Context, input: MediaPickerRequest): Intent {
        // maxCount above 1 passes the cap to h.d_2; 1 or less uses h.e_2.
        val maxCount = if (input.maxCount > 1) h.d_2(input.maxCount) else h.e_2()
        return maxCount.a(context, k_2.b(input.type))
    }

    /**
     * Results are always parsed by h.d_2, whichever input built the intent.
     */
    override fun c(resultCode: Int, intent: Intent?): List<Uri> = h.d_2().c(resultCode, intent)
}
