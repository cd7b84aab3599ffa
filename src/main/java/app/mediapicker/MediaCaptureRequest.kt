/*
 * Input for MediaCaptureContract; durationLimit is only read for video.
 */
package app.mediapicker

import android.net.Uri
import app.media.MediaType2

internal data class MediaCaptureRequest(
    val type: MediaType2,
    val uri: Uri,
    val durationLimit: Int? = null
)
