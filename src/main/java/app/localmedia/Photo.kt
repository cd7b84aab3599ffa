package app.localmedia

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable

/**
 * A photo from the device's media store (PhotoUnder10 / PhotoAfter10). [url] is the file path
 * where one is known; blank otherwise.
 */
abstract class Photo : Parcelable {
    abstract val columnsId: Long
    abstract val uri: String
    open val url: String get() = ""
    abstract val latitude: Double?
    abstract val longitude: Double?

    abstract fun getThumbnailPath(context: Context): String?

    abstract fun getThumbnail(context: Context): Bitmap?
}
