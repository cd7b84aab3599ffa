/*
 * Launches the system video camera to record into a given uri and reports only whether it returned
 * RESULT_OK.
 */
package com.telretec.triple.feature.localmedia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

internal class VideoCaptureContract : ActivityResultContract<TakingVideoContractInput, Boolean>() {

    override fun createIntent(context: Context, input: TakingVideoContractInput): Intent {
        return Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input.uri)
            .apply {
                // Limits are added only when set, so otherwise the camera app's defaults apply.
                // EXTRA_DURATION_LIMIT is in seconds and EXTRA_SIZE_LIMIT is in bytes.
                if (input.durationLimit != null) {
                    putExtra(MediaStore.EXTRA_DURATION_LIMIT, input.durationLimit)
                }
                if (input.sizeLimit != null) {
                    putExtra(MediaStore.EXTRA_SIZE_LIMIT, input.sizeLimit)
                }
            }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
