/*
 * Wraps a just-captured photo that is known only by its file path, which also serves as its uri.
 * Thumbnails come from that path: as a bitmap on Android 10 and above, or as a thumbnail file path
 * below it. Parcelling writes only url and takenTime, in the order CREATOR reads them back.
 */
package app.localmedia

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import app.util.MediaThumbnails as PlanningMediator
import app.util.ThumbnailLoader

/**
 * record photo just taken from Camera, which does not insert [MediaStore].
 * @param url the path file of original photo
 */
data class TakingPhoto(
        override val url: String,
        val takenTime: Long = System.currentTimeMillis()
) : Photo(){

    override val uri: String
        get() = url

    /**
     * On each version exactly one of the two thumbnail methods can return a value: the bitmap here
     * on Q and above, and the path below Q.
     */
    override fun getThumbnail(context: Context): Bitmap? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ThumbnailLoader.loadThumbnailFromPath(context, url)
            else null

    override fun getThumbnailPath(context: Context): String? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) null
            else PlanningMediator.getThumbnailPathForFile(context, url)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeLong(takenTime)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TakingPhoto> {

            // takenTime is read back rather than taking its default, so an unparcelled copy keeps
            // the original capture time.
            override fun createFromParcel(parcel: Parcel) = TakingPhoto(
                    url = parcel.readString()!!,
                    takenTime = parcel.readLong()
            )

            override fun newArray(size: Int): Array<TakingPhoto?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

}
