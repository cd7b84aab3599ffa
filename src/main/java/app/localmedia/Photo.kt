package app.localmedia

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable

/**
 * A photo from the device's media store (PhotoUnder10 / PhotoAfter10). [url] is the file path
 * where one is known; blank otherwise.
 */
abstract class Photo : Parcelable {
    open val columnsId: Long? get() = null
    abstract val uri: String
    open val url: String get() = ""
    open val latitude: Double? get() = null
    open val longitude: Double? get() = null

    abstract fun getThumbnailPath(context: Context): String?

    abstract fun getThumbnail(context: Context): Bitmap?
}
