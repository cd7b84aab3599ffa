/*
 * Holds an attachment's id, remote URL and content URI. It is Parcelable for Android bundles and
 * Serializable for Java serialization. getSource prefers the URL and falls back to the content
 * URI. writeToParcel and CREATOR must use the same field order (id, URL, content URI), because the
 * parcel is read back by position.
 */
package app.trip.model2

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Attachment : Parcelable, Serializable {

    val attachmentId: String?

    private val attachmentUrl: String?

    val contentUri: String?

    constructor(attachmentId: String?, attachmentUrl: String?, contentUri: String?) {
        this.attachmentId = attachmentId
        this.attachmentUrl = attachmentUrl
        this.contentUri = contentUri
    }

    /**
     * Returns attachmentUrl when it is set, otherwise contentUri, otherwise null. For example, a
     * null URL and a set URI give the URI.
     */
    fun getSource(): String? {
        if (attachmentUrl != null) {
            return attachmentUrl
        }
        return if (contentUri != null) {
            contentUri.toString()
        } else null
    }

    /**
     * No file descriptors are written, so the flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the three readString calls in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attachmentId)
        dest.writeString(attachmentUrl)
        dest.writeString(contentUri)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Attachment?> = object : Parcelable.Creator<Attachment?> {
            override fun createFromParcel(parcel: Parcel): Attachment {
                return Attachment(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }
    }

}
