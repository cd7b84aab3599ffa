/*
 * Wraps a failed media upload with its media type and the upload error's code and description, and
 * reports them as a mediaUpload error event.
 */
package upload

import com.cloudinary.android.callback.ErrorInfo
import app.analytics5.TripErrorEvent
import app.error5.ErrorSource
import app.media.MediaType2
import kotlin.collections.mapOf
import params.ParamPairs

class UploadException internal constructor(
        private val mediaType: MediaType2,
        private val code: Int?,
        private val description: String?
) : RuntimeException("첨부파일을 업로드할 수 없습니다. ($code, $description)"), ErrorSource {

    /**
     * If error is null, both the code and the description are null.
     */
    constructor(mediaType: MediaType2, error: ErrorInfo?) : this(
            mediaType,
            error?.code,
            error?.description
    )

    /**
     * Entries with a null value are dropped, so the cast to non-null strings holds. For example,
     * code 400 with a null description yields four params, without message.
     */
    override fun getErrorInfo(): TripErrorEvent = TripErrorEvent(
            "mediaUpload",
            params = mapOf(
                    ParamPairs.of("domain", "uploadError"),
                    ParamPairs.of("media_type", mediaType.name.lowercase()),
                    ParamPairs.of("error_type", "uploadFail"),
                    ParamPairs.of("error_code", code?.toString()),
                    ParamPairs.of("message", description)
            ).filterValues { it != null } as Map<String, String>
    )


}
