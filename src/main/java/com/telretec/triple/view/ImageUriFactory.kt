/*
 * Creates a target URI for a new JPEG image under DCIM/Triple. On API 29 and above it inserts a
 * MediaStore entry. Below that, or when the insert yields null, it uses a FileProvider URI for a
 * file in the public DCIM folder. notifyMediaScanner asks the media scanner to index the image
 * only below API 29. To do that it maps a FileProvider URI back to the real file through the same
 * naming scheme.
 */
package com.telretec.triple.view

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageUriFactory(private val context: Context) {

    private val contentResolver get() = context.contentResolver

    private fun createImageFileName(): String {
        // The timestamp has one-second resolution, so two calls within the same second produce the
        // same name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return "IMG_$timeStamp.jpg"
    }

    /**
     * getUriForFile throws unless a FileProvider with this authority is declared for the package.
     */
    private val fileProviderAuthority get() = "${context.packageName}.fileprovider"

    private fun imageFile(fileName: String?) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Triple/$fileName")

    private fun getFileProviderUri(fileName: String): Uri {
        val imageFile = imageFile(fileName).apply {
            // DCIM/Triple is created before the URI is handed out, so the file can be written into
            // an existing folder.
            if (parentFile?.exists() == false) {
                parentFile?.mkdirs()
            }
        }
        return FileProvider.getUriForFile(
            context,
            fileProviderAuthority,
            imageFile
        )
    }

    fun createImageUri(): Uri {
        val fileName = createImageFileName()

        // Android 10 (API 29) 이상에서는 MediaStore 사용
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH puts the entry in DCIM/Triple, the same folder that imageFile uses on
            // older versions.
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Triple/")
            }

            contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        } else {
            null
        }

        // Below API 29 uri is always null here, so the FileProvider path is taken.
        return uri ?: getFileProviderUri(fileName)
    }

    fun notifyMediaScanner(uri: Uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Media Store 업데이트 (Android 10 이전)
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { intent ->
                intent.data = if (uri.authority == fileProviderAuthority) {
                    // A FileProvider URI is turned back into a file URI by resolving its last path
                    // segment, the image file name, with imageFile.
                    Uri.fromFile(imageFile(uri.lastPathSegment))
                } else {
                    uri
                }
                context.sendBroadcast(intent)
            }
        }
    }
}
