/*
 * Maps server type names and local media types onto the two kinds, IMAGE and VIDEO.
 */
package app.media

import app.localmedia.MediaType

enum class MediaType2(val typeName: String) {
    IMAGE("image"),
    VIDEO("video"),
    ;

    companion object {
        fun fromTypeName(type: String?): MediaType2 {
            // A null or unrecognised name falls back to IMAGE.
            return entries.find { it.typeName == type } ?: IMAGE
        }

        fun fromLocalMediaType(localMediaType: MediaType): MediaType2 {
            // With no else branch, a new MediaType value fails to compile here until it is mapped.
            return when (localMediaType) {
                MediaType.IMAGE -> IMAGE
                MediaType.VIDEO -> VIDEO
            }
        }
    }
}
