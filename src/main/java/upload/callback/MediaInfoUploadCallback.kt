/*
 * Bridges an upload callback to a suspended coroutine. On success it resumes the continuation with
 * the result map; on error it resumes it with an UploadException that carries the media type. A
 * successful upload also logs an analytics event holding only those listed result keys that are
 * present. Resuming a continuation a second time throws, so each instance serves a single upload.
 */
package upload.callback

import android.content.Context
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import app.localmedia.MediaType
import app.media.MediaType2
import app.upload.R
import com.cloudinary.android.callback.ErrorInfo
import upload.UploadException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MediaInfoUploadCallback(
    private val context: Context,
    private val mediaType: MediaType,
    private val continuation: Continuation<Map<Any, Any>>,
) : UploadListener {

    override fun onSuccess(requestId: String?, resultData: Map<*, *>?) {
        resultData?.let {
            // Example: {public_id: "x", width: 100, url: "…"} yields {public_id: "x", width: 100}.
            // Keys that are absent or null are dropped.
            val data = resultKeys
                .mapNotNull { key ->
                    it[key]?.let {
                        key to it
                    }
                }
                .toMap()

            Analytics.track(
                ExperimentalFeatureEvent(
                    context.getString(R.string.upload_event_name),
                    context.getString(R.string.upload_event_label),
                    data
                )
            )
        }

        // A null result resumes with an empty map. The cast does not check key or value types.
        @Suppress("UNCHECKED_CAST")
        continuation.resume((resultData ?: emptyMap<Any, Any>()) as Map<Any, Any>)
    }

    override fun onError(requestId: String?, error: ErrorInfo?) {
        continuation.resumeWithException(UploadException(MediaType2.fromLocalMediaType(mediaType), error))
    }

    companion object {
        /**
         * The result keys copied into the analytics event.
         */
        private val resultKeys: List<String> = listOf(
            "public_id",
            "resource_type",
            "width",
            "height",
            "bytes",
            "duration",
            "bit_rate",
            "frame_rate"
        )
    }
}
