/*
 * Uploads the image behind a Uri to Cloudinary with the signature's parameters and returns the
 * parsed response. The client is configured from the Android context, and the blocking upload runs
 * on Dispatchers.IO.
 */
package app.memo

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.logging.Logger
import app.util.ImageUtils
import com.cloudinary.Cloudinary
import com.cloudinary.android.Utils
import com.telretec.triple.api.model.request.AttachmentCloudinaryInfo
import com.telretec.triple.api.model.response.AttachmentSignature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.IOException

class UploadByUriToCloudinary(private val context: Context, private val uri: Uri, private val maxPixelSize: Int) {

    suspend fun upload2(signature: AttachmentSignature): AttachmentCloudinaryInfo {
        val cloudinary = Cloudinary(Utils.cloudinaryUrlFromContext(context))
        var byteArrayOutputStream: ByteArrayOutputStream? = null

        return withContext(Dispatchers.IO) {
            try {
                // A positive maxPixelSize decodes the image through ImageUtils.loadScaledBitmap
                // with that size, re-encodes it as JPEG at quality 90 and uploads the bytes. A
                // zero or negative value uploads the Uri as it is.
                val uploadResult = if (maxPixelSize > 0) {
                    byteArrayOutputStream = ByteArrayOutputStream()
                    // If decoding gives null, an IOException goes to the caller once the finally
                    // block has run.
                    val bitmap = ImageUtils.loadScaledBitmap(context, uri.toString(), maxPixelSize)
                        ?: throw IOException("Cannot decode image at $uri")

                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream!!)

                    cloudinary.uploader().upload(byteArrayOutputStream!!.toByteArray(), signature.toMapParams())

                } else {
                    cloudinary.uploader().upload(uri, signature.toMapParams())
                }
                Logger.log("Cloudinary Result: $uploadResult")

                @Suppress("UNCHECKED_CAST")
                AttachmentCloudinaryInfo.convertFromMap(uploadResult as Map<Any, Any>?)
            } finally {
                // A close error is only logged, so it cannot replace the upload result or an
                // exception that is already propagating.
                try {
                    byteArrayOutputStream?.close()
                } catch (ex: IOException) {
                    Logger.e(ex)
                }
            }
        }
    }
}
