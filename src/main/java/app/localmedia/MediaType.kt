package app.localmedia

import android.provider.MediaStore

enum class MediaType {
    IMAGE,
    VIDEO;

    companion object {
        /** Maps MediaStore.Files.FileColumns.MEDIA_TYPE; other kinds (audio, none ...) give null. */
        fun fromMediaStoreType(mediaType: Int): MediaType? = when (mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> IMAGE
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> VIDEO
            else -> null
        }

        /** The kind a camera capture intent records; other actions give null. */
        fun fromIntent(intent: android.content.Intent): MediaType? = when (intent.action) {
            MediaStore.ACTION_IMAGE_CAPTURE -> IMAGE
            MediaStore.ACTION_VIDEO_CAPTURE -> VIDEO
            else -> null
        }
    }
}
