/*
 * Shows a media duration as elapsed time; values under one second show as one second, and null
 * leaves the text unchanged.
 */
package app.mediapicker

import android.text.format.DateUtils
import android.widget.TextView
import com.telretec.triple.api.model.response.image.Media

fun TextView.setDurationText(media: Media?) {
    media?.metadata?.duration?.let { duration ->
        DateUtils.formatElapsedTime(duration.toLong().coerceAtLeast(1)).let {
            text = it
        }
    }
}
