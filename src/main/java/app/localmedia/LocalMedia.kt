package app.localmedia

import android.content.ContentUris
import android.net.Uri

/**
 * An image or video of the device's media store, as FilesMediaSource reads it. [durationMillis] is
 * the store's duration in milliseconds; [duration] gives it in seconds.
 */
data class LocalMedia(
    val type: MediaType,
    val uri: Uri,
    val bucketId: Long,
    val bucketName: String,
    val dateTaken: Long?,
    val orientation: Int?,
    val dateModified: Long?,
    val width: Int?,
    val height: Int?,
    val durationMillis: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val size: Long?,
    val bitrate: Int?,
    val frameRate: Float?
) {
    val id: Long get() = ContentUris.parseId(uri)

    val contentUri: Uri get() = uri

    val isVideo: Boolean get() = type == MediaType.VIDEO

    val duration: Double get() = (durationMillis ?: 0) / 1000.0
}

/** The name the media picker's items and recommendation filters use. */
typealias Media = LocalMedia
