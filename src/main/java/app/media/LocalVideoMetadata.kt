/*
 * Reads a local video's width, height, duration, bitrate and capture frame rate through
 * MediaMetadataRetriever. Each field is null when its key is absent or does not parse. The whole
 * result is null if opening the URI or any extraction throws.
 */
package app.media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import timber.log.Timber

/**
 * ローカルビデオファイルのメタデータ
 */
data class LocalVideoMetadata(
    val width: Int?,
    val height: Int?,
    val duration: Int?,
    val bitrate: Int?,
    val frameRate: Float?,
) {
    companion object {
        fun extractFromUri(context: Context, contentUri: Uri): LocalVideoMetadata? {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            try {
                mediaMetadataRetriever.setDataSource(context, contentUri)
                val width = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?.toIntOrNull()
                val height = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toIntOrNull()
                val duration = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toIntOrNull()?.div(1000)
                val bitrate = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                    ?.toIntOrNull()
                val frameRate = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)
                    ?.toFloatOrNull()
                return LocalVideoMetadata(width, height, duration, bitrate, frameRate)
            } catch (e: Exception) {
                // The failure is logged, and no partial metadata is returned.
                Timber.e(e)
                return null
            } finally {
                // The retriever is freed in every case: close() on API 29 and later, release()
                // before that. Errors during cleanup are swallowed so they cannot replace the
                // returned value.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        mediaMetadataRetriever.close()
                    } else {
                        mediaMetadataRetriever.release()
                    }
                } catch (_: Exception) {
                    // ignore
                }
            }
        }
    }
}
