/*
 * Returns a photo's latitude and longitude. Coordinates already stored on the Photo are preferred.
 * Otherwise, on Android 10 and above, it reads EXIF GPS data from the original image, but only if
 * media-location permission is granted. Any failure is logged and yields null.
 */
package app.localmedia

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import app.util.PermissionHelper
import androidx.exifinterface.media.ExifInterface as ExifReader
import app.logging.Logger

fun Photo.readLocation(context: Context): Pair<Double, Double>? {
    // A photo with a null columnsId has no MediaStore row, so no location is returned.
    val id = columnsId ?: return null
    val storedLatitude = latitude
    val storedLongitude = longitude
    // Both stored coordinates must be present; one without the other is ignored.
    val loc = if (storedLatitude != null && storedLongitude != null) storedLatitude to storedLongitude else null
    if (loc != null) return loc
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (!PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_MEDIA_LOCATION)) return null
        try {
            val row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            // setRequireOriginal requests the unredacted file, so its EXIF location data is not
            // stripped.
            val uri = MediaStore.setRequireOriginal(row)
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use {
                val exifReader = ExifReader(it)
                val lat = exifReader.getLatLong()?.get(0)
                val lon = exifReader.getLatLong()?.get(1)
                return if (lat != null && lon != null) lat to lon else null
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
    // loc is always null at this point, so reaching here means no location was found.
    return loc
}
