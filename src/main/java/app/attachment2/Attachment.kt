/*
 * Attachment represents one piece of media that is either picked on the device or already held on
 * the server. fromLocalMedia builds it from a local item, with a content URI and a duration.
 * fromMedia builds it from a server Media record, taking that record's URLs. Equality and hashing
 * look only at contentUri or attachmentMedia, so two copies of the same local item or the same
 * server media match. Attachments travel between Android components through hand-written
 * Parcelable code, whose write and read order must match field by field.
 */
package app.attachment2

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import app.localmedia.LocalMedia
import app.media.MediaType2
import com.telretec.triple.api.model.request.MediaMeta
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.api.model.response.image.VideoSize

data class Attachment(
    val type: MediaType2?,
    val contentUri: Uri? = null,
    var attachmentMedia: Media? = null,
    val imageUrl: String? = null,
    val thumbnailUrl: String? = null,
    val videoUrl: String? = null,
    val duration: Double? = null,
    var meta: MediaMeta? = null,
) : Parcelable {
    val isVideo: Boolean
        get() = type == MediaType2.VIDEO

    /**
     * Declared outside the constructor, so it is not parceled, copied, compared or hashed, and a
     * parceled attachment comes back unselected.
     */
    var isSelected = false

    val formattedDuration: String?
        get() {
            // Fractions are truncated and zero is raised to one second, so 125.7 gives 125 seconds
            // and 0.4 gives 1 second, not zero.
            val duration = resolveDuration()?.toLong()?.coerceAtLeast(1) ?: return null
            return DateUtils.formatElapsedTime(duration)
        }

    fun resolveDuration(): Double? {
        // The attachment's own duration wins, and the meta duration is used only when it is null.
        return duration ?: meta?.metadata?.duration
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val attachment = other as Attachment
        // Two attachments whose contentUri and attachmentMedia are both null never equal each
        // other, unless they are the same object; type and URLs are ignored.
        if (contentUri != null && contentUri == attachment.contentUri) return true
        if (attachmentMedia != null && attachmentMedia == attachment.attachmentMedia) return true
        return false
    }

    override fun hashCode(): Int {
        // An attachment with a contentUri is hashed by it alone, so setting attachmentMedia later
        // leaves its hash unchanged.
        return contentUri?.hashCode() ?: attachmentMedia?.hashCode() ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 flag comes before each nullable type and duration so the reader knows whether a
        // value follows. Type is written by enum name, so renaming a constant makes valueOf throw
        // on older parcels.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        dest.writeParcelable(contentUri, flags)
        // attachmentMedia and meta go through Java serialization, which requires Media and
        // MediaMeta to be Serializable.
        dest.writeSerializable(attachmentMedia)
        dest.writeString(imageUrl)
        dest.writeString(thumbnailUrl)
        dest.writeString(videoUrl)
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(duration)
        }
        dest.writeSerializable(meta)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(source: Parcel): Attachment {
                // Arguments are evaluated top to bottom, which reads the fields in exactly the
                // order writeToParcel wrote them.
                return Attachment(
                    type = if (source.readInt() == 0) null else MediaType2.valueOf(source.readString()!!),
                    contentUri = source.readParcelable(Attachment::class.java.classLoader),
                    attachmentMedia = source.readSerializable() as Media?,
                    imageUrl = source.readString(),
                    thumbnailUrl = source.readString(),
                    videoUrl = source.readString(),
                    duration = if (source.readInt() != 0) source.readDouble() else null,
                    meta = source.readSerializable() as MediaMeta?,
                )
            }

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }

        fun fromLocalMedia(localMedia: LocalMedia): Attachment {
            return Attachment(
                type = MediaType2.fromLocalMediaType(localMedia.type),
                contentUri = localMedia.contentUri,
                duration = localMedia.duration,
            )
        }

        /**
         * contentUri is left null, so equality and the hash come from the media record.
         */
        fun fromMedia(media: Media): Attachment {
            return Attachment(
                type = MediaType2.fromTypeName(media.type),
                contentUri = null,
                attachmentMedia = media,
                imageUrl = media.getLargeUrl(),
                thumbnailUrl = media.getSmallUrl(),
                videoUrl = media.getVideoUrl(VideoSize.FULL),
                duration = media.metadata?.duration,
                meta = null,
            )
        }
    }
}
