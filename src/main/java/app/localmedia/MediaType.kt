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
    }
}
