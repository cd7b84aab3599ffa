/*
 * Represents an image row in the MediaStore by its column id, building its content URI from that
 * id and loading thumbnails by id rather than by file path. It is Parcelable: writeToParcel and
 * CREATOR must handle the same fields in the same order, and each coordinate is preceded by a
 * presence flag.
 */
package app.localmedia

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import app.util.ThumbnailLoader

/**
 * use the MediaStore, and it is after version 10(29).
 * column id is from MediaStore.MediaColumns._ID
 */
data class PhotoAfter10(
        override val columnsId: Long,
        val modifiedTime: Long,
        val takenTime: Long,
        private val orientation: Int,
        override val latitude: Double? = null,
        override val longitude: Double? = null
) : Photo(){

    /**
     * Built on each access; for example, id 42 gives the external images content URI with /42
     * appended.
     */
    override val uri: String
        get() = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columnsId).toString()

    /**
     * Always null here, so for this type a thumbnail comes only from getThumbnail.
     */
    override fun getThumbnailPath(context: Context): String? = null

    override fun getThumbnail(context: Context): Bitmap? =
       ThumbnailLoader.loadThumbnailById(context, columnsId)

    /**
     * The field order here must match createFromParcel exactly, because Parcel reads are
     * positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(columnsId)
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
        @JvmField val CREATOR = object : Parcelable.Creator<PhotoAfter10> {

            // Reads in write order; a 0 flag gives null and skips the double, and any other flag
            // value reads the double.
            override fun createFromParcel(parcel: Parcel) = PhotoAfter10(
                    columnsId = parcel.readLong(),
                    modifiedTime = parcel.readLong(),
                    takenTime = parcel.readLong(),
                    orientation = parcel.readInt(),
                    latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    longitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            )

            override fun newArray(size: Int): Array<PhotoAfter10?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

}
