/*
 * Prepares where a camera capture is written and finalizes it afterwards. createMediaUri reserves
 * a MediaStore entry on Android 10+, or on older versions a DCIM/Triple file behind the app's
 * FileProvider, and keeps the uri (and, before Q, the file path) in fields. saveState and
 * restoreState carry those fields through a Bundle across activity recreation. notifyCaptureResult
 * reads them to hand the new media to a callback or to delete an unused entry, so it must come
 * after createMediaUri or restoreState.
 */
package com.telretec.triple.feature.localmedia

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.helper.hasContentSize
import app.localmedia.MediaType
import app.logging.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class MediaCaptureHelper(
    private val context: Context
) {

    private var mediaUri: Uri? = null
    /**
     * Set only on the pre-Q file path; on Android 10+ it stays null because no file path is known
     * there.
     */
    private var photoPath: String? = null

    private val contentResolver: ContentResolver
        get() {
            return context.contentResolver
        }

    private fun createFileName(mediaType: MediaType): String {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return when (mediaType) {
            MediaType.IMAGE -> "IMG_$timeStamp.jpg"
            MediaType.VIDEO -> "VIDEO_$timeStamp.mp4"
        }
    }

    private fun getContentUri(mediaType: MediaType): Uri {
        return when (mediaType) {
            MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
    }

    private fun getMimeType(mediaType: MediaType): String {
        return when (mediaType) {
            MediaType.IMAGE -> "image/jpeg"
            MediaType.VIDEO -> "video/mp4"
        }
    }

    /**
     * 안드로이드 10(Q) 이상에서는 미디어스토어를 사용한다.
     */
    private fun insertMediaStoreEntry(mediaType: MediaType, fileName: String): Uri {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(mediaType))
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Triple/")
        }

        // The inserted row's uri is where the camera writes; a null result from insert throws
        // here.
        return contentResolver.insert(getContentUri(mediaType), contentValues)!!
    }

    /**
     * 안드로이드 10 미만에서는 파일을 만든다.
     */
    private fun createFileUri(fileName: String): Uri {
        val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val file = File(dcimDir, "Triple/$fileName")
        if (file.parentFile?.exists() == false) {
            file.parentFile?.mkdirs()
        }

        photoPath = file.absolutePath
        // The authority must match a FileProvider declared as <package>.fileprovider, otherwise
        // getUriForFile throws.
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }

    fun createMediaUri(mediaType: MediaType): Uri {
        val fileName = createFileName(mediaType)
        mediaUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertMediaStoreEntry(mediaType, fileName)
        } else {
            createFileUri(fileName)
        }
        return mediaUri!!
    }

    fun getMediaUri(): Uri? = mediaUri

    fun restoreState(savedInstanceState: Bundle) {
        mediaUri = savedInstanceState.getParcelable("mediaURI")
        photoPath = savedInstanceState.getString("photoPath")
    }

    fun saveState(outState: Bundle) {
        outState.putParcelable("mediaURI", mediaUri)
        outState.putString("photoPath", photoPath)
    }

    fun notifyCaptureResult(
        success: Boolean,
        contentInsertCallback: (Uri) -> Unit = {}
    ) {
        // Without a prepared or restored uri, there is nothing to report or remove.
        val uri = mediaUri ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q+, the callback fires only for a successful capture whose entry passes
            // hasContentSize. An entry from a failed capture that fails hasContentSize is deleted.
            // Mixed cases are left unchanged.
            val hasFile = uri.hasContentSize(context)

            if (success && hasFile) {
                contentInsertCallback(uri)
            }

            if (!success && !hasFile) {
                // 파일이 생성되지 않았으면 MediaStore에 추가한 uri 삭제
                try {
                    contentResolver.delete(uri, null, null)
                } catch (e: SecurityException) {
                    Logger.e(e)
                }
            }
        } else {
            val path = photoPath
            if (success && path != null) {
                // Pre-Q files are scanned first so they enter the media index. The callback then
                // receives the FileProvider uri, not the uri reported by the scanner.
                MediaScannerConnection.scanFile(context, arrayOf(path), null) { _, _ ->
                    contentInsertCallback(uri)
                }
            }
        }
    }

    companion object
}
