/*
 * Maps API media, images and local attachments to one parcelable display model for images and
 * video, and formats the video length. The factories fill different fields. Only fromImage sets
 * title, description and comment, with comment taken from sourceUrl. Only fromAttachment sets
 * contentUri and falls back to IMAGE for a null type. createFromParcel must read fields in exactly
 * the order writeToParcel writes them, so the two must change together.
 */
package app.spot

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import app.attachment2.Attachment
import app.extension2.toArrayList
import app.media.MediaType2
import com.telretec.triple.api.model.response.Image
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.api.model.response.image.VideoSize

/**
 * Every field except url has a default, so each factory passes only what its source provides. The
 * type defaults to IMAGE.
 */
class MediaUiModel(
    val url: String?,
    val title: String? = null,
    val description: String? = null,
    val comment: String? = null,
    val contentUri: Uri? = null,
    val type: MediaType2 = MediaType2.IMAGE,
    val videoLargeUrl: String? = null,
    private val videoDuration: Double? = null,
    val thumbnailUrl: String? = null
) : Parcelable {

    companion object {
        fun fromMedias(medias: List<Media>): List<MediaUiModel> = medias.map { fromMedia(it) }

        fun fromMedia(media: Media): MediaUiModel {
            return MediaUiModel(
                url = media.getFullUrl(),
                type = MediaType2.fromTypeName(media.type),
                videoLargeUrl = media.getVideoUrl(VideoSize.FULL),
                videoDuration = media.metadata?.duration,
                thumbnailUrl = media.getMediumUrl()
            )
        }

        fun fromAttachment(attachment: Attachment): MediaUiModel {
            return MediaUiModel(
                url = attachment.imageUrl,
                contentUri = attachment.contentUri,
                type = attachment.type ?: MediaType2.IMAGE,
                videoLargeUrl = attachment.videoUrl,
                videoDuration = attachment.resolveDuration(),
                thumbnailUrl = attachment.thumbnailUrl
            )
        }

        /**
         * Unlike fromMedias, this returns an ArrayList, built by toArrayList.
         */
        fun fromImages(images: List<Image>): ArrayList<MediaUiModel> {
            return images.map { fromImage(it) }.toArrayList()
        }

        fun fromImage(image: Image): MediaUiModel {
            return MediaUiModel(
                url = image.getFullUrl(),
                title = image.title,
                description = image.description,
                comment = image.sourceUrl,
                type = MediaType2.fromTypeName(image.type),
                videoLargeUrl = image.getVideoUrl(VideoSize.FULL),
                videoDuration = image.metadata?.duration,
                thumbnailUrl = image.getMediumUrl()
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MediaUiModel> = object : Parcelable.Creator<MediaUiModel> {
            override fun createFromParcel(parcel: Parcel): MediaUiModel {
                return MediaUiModel(
                        url = parcel.readString(),
                        title = parcel.readString(),
                        description = parcel.readString(),
                        comment = parcel.readString(),
                        contentUri = parcel.readParcelable(MediaUiModel::class.java.classLoader),
                        type = MediaType2.valueOf(parcel.readString()!!),
                        videoLargeUrl = parcel.readString(),
                        videoDuration = if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readDouble()
                        },
                        thumbnailUrl = parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<MediaUiModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(url)
            writeString(title)
            writeString(description)
            writeString(comment)
            // The Uri is written as a Parcelable and read back with this class's class loader.
            writeParcelable(contentUri,flags)
            writeString(type.name)
            writeString(videoLargeUrl)
            // A nullable Double needs a marker. For example, 95.4 writes 1 and then 95.4, while
            // null writes only 0.
            if (videoDuration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(videoDuration)
            }
            writeString(thumbnailUrl)
        }
    }

    @Suppress("PropertyName")
    val durationText: String?
        get() = videoDuration?.let {
            // Seconds are truncated to a Long and raised to at least 1. So 0.4 shows as 00:01
            // rather than 00:00, and 95.4 shows as 01:35.
            DateUtils.formatElapsedTime(it.toLong().coerceAtLeast(1))
        }
}
