/*
 * Holds an image row in the MediaStore together with its file path. When the path is non-blank it
 * takes priority for the URI and the thumbnail path, and the id is the fallback. Parcelling writes
 * the fields in a fixed order that CREATOR reads back, with the path as a string and each
 * coordinate behind a presence flag.
 */
package app.localmedia

import android.content.ContentUris
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import app.util.MediaThumbnails as PlanningMediator

/**
 * use the MediaStore, and it is before version 10(29).
 * column id is from MediaStore.MediaColumns._ID
 */
data class PhotoUnder10(
        override val columnsId: Long,
        override val url: String,
        val modifiedTime: Long,
        val takenTime: Long,
        private val orientation: Int,
        override val latitude: Double?,
        override val longitude: Double?
) : Photo() {

    /**
     * Blank means empty or whitespace only; for example, a url of "   " falls back to the content
     * URI built from columnsId.
     */
    override val uri: String
        get() = if (url.isNotBlank()) url else ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columnsId).toString()

    /**
     * Always looks up by id, even when url is set, unlike getThumbnailPath.
     */
    override fun getThumbnail(context: Context) =
        PlanningMediator.getRotatedThumbnail(context, columnsId)

    /**
     * A non-blank url selects the file-based lookup; otherwise the id-based lookup is used.
     */
    override fun getThumbnailPath(context: Context) =
            if (url.isNotBlank()) PlanningMediator.getThumbnailPathForFile(context, url)
            else PlanningMediator.getThumbnailPath(context, columnsId)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(columnsId)
        // url is non-null, so the !! in createFromParcel holds for parcels written by this method.
        parcel.writeString(url)
        parcel.writeLong(modifiedTime)
        parcel.writeLong(takenTime)
        parcel.writeInt(orientation)
        // a leading 0/1 flag marks whether the nullable value follows
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PhotoUnder10> {

            // The read order must mirror writeToParcel; for example, an absent latitude writes 0
            // with no double, so the reader sees 0 and moves straight on to the longitude flag.
            override fun createFromParcel(parcel: Parcel) = PhotoUnder10(
                    columnsId = parcel.readLong(),
                    url = parcel.readString()!!,
                    modifiedTime = parcel.readLong(),
                    takenTime = parcel.readLong(),
                    orientation = parcel.readInt(),
                    latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    longitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            )

            override fun newArray(size: Int): Array<PhotoUnder10?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

}
