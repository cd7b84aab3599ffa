/*
 * Gives empty defaults for the start, progress and reschedule callbacks, so implementers such as
 * MediaInfoUploadCallback override only success and error.
 */
package upload.callback

import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback

interface UploadListener : UploadCallback {

    override fun onStart(requestId: String?) {}

    override fun onProgress(requestId: String?, bytes: Long, totalBytes: Long) {}

    override fun onReschedule(requestId: String?, error: ErrorInfo?) {}
}
