/*
 * Builds shareable files from caller-supplied content and hands them to the system share sheet.
 * shareFile offers PDF and image choices when a bitmap supplier exists, and a CSV choice when a
 * CSV supplier exists. The picked id routes to shareAsPdf, shareAsImage or shareAsCsv inside a
 * lifecycle-bound coroutine, with loading shown and hidden around it. Each path writes a file or
 * MediaStore entry on the IO dispatcher, turns it into a content Uri, and calls
 * launchShareChooser, which attaches analytics extras that come back through ShareResultReceiver.
 * File names are the sanitized base name plus a timestamp, and the storage directory depends on
 * the file type and SDK level.
 */
package share

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.analytics3.CodeProvider
import analytics3.FaParam
import app.dialog.SelectableItemDialog
import app.extension2.typicalLaunch
import com.telretec.triple.receiver.ShareResultReceiver
import com.telretec.triple.util.ToastHelper
import com.telretec.triple.view.BaseActivity
import app.model.SelectableItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger
import res.R
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.Charsets

/**
 * Holds no state of its own; every call takes its Activity or Context as a parameter, so nothing
 * is kept between shares.
 */
object SharerUtil {

    /**
     * options(PDF, Image, CSV 중 지정된 항목)를 보여주는 다이얼로그를 엽니다.
     *
     * @param activity 현재 액티비티
     * @param fileName 공유 파일 이름 (확장자 제외 필수)
     * @param provideBitmap bitmap 을 반환하는 함수 (화면 캡처나 PDF에 사용)
     * @param provideCsvData CSV 데이터를 반환하는 함수
     * @param eventAction 사용자 액션을 특정짓는 이벤트 명
     */
    fun shareFile(
        activity: AppCompatActivity,
        fileName: String = "share_file",
        provideBitmap: (suspend () -> Bitmap?)? = null,
        provideCsvData: (suspend () -> String?)? = null,
        eventAction: String? = null
    ) {
        // Ids 0, 1 and 2 must match the branches in onShareOptionSelected. With only a bitmap
        // supplier the list holds ids 0 and 1; with neither supplier it is empty and the dialog
        // shows no choices.
        val options = listOfNotNull(
            if (provideBitmap != null) SelectableItem(0, activity.getString(R.string.common_engage_pdf)) else null,
            if (provideBitmap != null) SelectableItem(1, activity.getString(R.string.common_engage_image)) else null,
            if (provideCsvData != null) SelectableItem(2, activity.getString(R.string.common_engage_cvs)) else null,
        )
        val dialog = SelectableItemDialog.newInstance(activity.getString(R.string.common_share_method), options)

        // The suppliers are captured by this lambda, so they run only after the user picks an
        // item, and the item's id selects the format.
        dialog.withCallbacks(selectedCallback = { item, _ ->
            onShareOptionSelected(activity, fileName, provideBitmap, eventAction, provideCsvData, item, item.id)
        }).show(activity.supportFragmentManager, "ShareDialog")
    }

    private fun onShareOptionSelected(
        activity: AppCompatActivity,
        fileName: String,
        provideBitmap: (suspend () -> Bitmap?)?,
        eventAction: String?,
        provideCsvData: (suspend () -> String?)?,
        item: SelectableItem,
        selectedId: Int
    ) {
        // Suppliers are invoked inside block, so bitmap capture or CSV generation happens while
        // the loading indicator is up. Any exception they or the share step throw is handed to the
        // error hook for logging.
        activity.lifecycleScope.typicalLaunch(
            start = { showLoading(activity) },
            block = {
                when (selectedId) {
                    // A null supplier or a null result yields a null bitmap, which shareAsPdf and
                    // shareAsImage treat as nothing to share, with no message shown.
                    0 -> shareAsPdf(activity, fileName, provideBitmap?.invoke(), eventAction)
                    1 -> shareAsImage(activity, fileName, provideBitmap?.invoke(), eventAction)
                    2 -> shareAsCsv(activity, fileName, provideCsvData?.invoke(), eventAction)
                }
            },
            end = { hideLoading(activity) },
            error = { error -> logShareError(error) }
        )
    }

    /**
     * CSV 데이터를 받아 CSV 파일로 바로 공유합니다.
     */
    fun shareCsv(
        activity: AppCompatActivity,
        fileName: String,
        provideCsvData: (suspend () -> String?)?
    ) {
        // Uses the same start, end and error hooks as the dialog path but skips the format dialog
        // and always produces a CSV; a null supplier ends silently.
        activity.lifecycleScope.typicalLaunch(
            start = { showLoading(activity) },
            block = {
                shareAsCsv(activity, fileName, provideCsvData?.invoke())
            },
            end = { hideLoading(activity) },
            error = { error -> logShareError(error) }
        )
    }

    /**
     * Wraps a content Uri in an ACTION_SEND intent and opens the system chooser, whose
     * IntentSender reports the picked target to ShareResultReceiver together with actionBundle.
     */
    private fun launchShareChooser(context: Context, fileUri: Uri, fileType: String, title: String, actionBundle: Bundle) {
        // 1. 인텐트 생성
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = fileType
            putExtra(Intent.EXTRA_STREAM, fileUri)
            // Without this grant the receiving app could not open the FileProvider or MediaStore
            // Uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // 2. 공유 결과 수신을 위한 PendingIntent 생성
        val receiverIntent = Intent(context, ShareResultReceiver::class.java).apply {
            putExtras(actionBundle)
        }

        // PendingIntent Flag 처리
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE

        // Request code 0 and the same receiver intent are reused for every share, so
        // FLAG_UPDATE_CURRENT replaces the previous extras with this share's bundle. FLAG_MUTABLE
        // lets the system add the chosen component to the broadcast.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, receiverIntent, flags)

        // 3. Chooser 실행
        val chooser = Intent.createChooser(shareIntent, title, pendingIntent.intentSender)
        // Called after the withContext(Dispatchers.IO) blocks have returned, so it runs on the
        // caller's dispatcher rather than on IO.
        context.startActivity(chooser)
    }

    /**
     * Only a BaseActivity has a loading indicator; other activities share without one, and
     * hideLoading follows the same rule.
     */
    private fun showLoading(activity: AppCompatActivity) {
        (activity as? BaseActivity)?.setLoadingVisible(true)
    }

    private fun hideLoading(activity: AppCompatActivity) {
        (activity as? BaseActivity)?.setLoadingVisible(false)
    }

    private fun logShareError(error: Throwable) {
        Logger.logError(error)
    }

    /**
     * 캡처된 비트맵 이미지를 PDF 파일로 변환하여 공유합니다.
     */
    private suspend fun shareAsPdf(context: Context, fileName: String, bitmap: Bitmap?, eventAction: String?) {
        // A null bitmap returns without a file or a toast.
        if (bitmap == null) return
        // Null means directory creation or writing failed and was logged; the user then gets a
        // toast instead of a chooser.
        val file = createPdfFileFromBitmap(context, fileName, bitmap)
        if (file != null) {
            sharePdfFile(context, file, eventAction)
        } else {
            ToastHelper.showMessage(context, "Failed to create PDF")
        }
    }

    private suspend fun createPdfFileFromBitmap(context: Context, fileName: String, bitmap: Bitmap): File? = withContext(Dispatchers.IO) {
        // The document is closed on every exit below (directory failure, success and the catch),
        // so its resources are released whatever happens.
        val pdfDocument = PdfDocument()
        val timestamp = formatTimestamp()

        try {
            val directory = getShareDirectory(context, SharedFileType.PDF)
            // exists() is checked first so that an existing directory is not treated as a mkdirs()
            // failure.
            if (!directory.exists() && !directory.mkdirs()) {
                Logger.logError("Failed to create PDF directory: ${directory.absolutePath}")
                pdfDocument.close()
                return@withContext null
            }

            // For base name "report" this gives report_yyyyMMdd_HHmmss.pdf in local time, so two
            // exports in the same second overwrite each other.
            val file = File(directory, "${sanitizeFileName(fileName)}_$timestamp.pdf")
            // One page sized to the bitmap in pixels, so drawing at 0,0 with no Paint fills the
            // page exactly; a 1080x2400 bitmap gives a 1080x2400 page.
            val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
            val page = pdfDocument.startPage(pageInfo)

            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            pdfDocument.finishPage(page)
            // use closes the stream even if writeTo throws; the exception then reaches the catch,
            // which closes the document and returns null.
            FileOutputStream(file).use { pdfDocument.writeTo(it) }
            pdfDocument.close()

            file
        } catch (e: Exception) {
            Logger.logError(e, "Failed to create PDF file")
            pdfDocument.close()
            null
        }
    }

    private fun sharePdfFile(context: Context, pdfFile: File, eventAction: String?) {
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under one of its configured paths, or this call throws. Nothing here catches that, so it
        // goes to the coroutine's error hook.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", pdfFile)
        val extras = Bundle().apply {
            // These keys are what ShareResultReceiver gets back; the action falls back to a
            // generic resource string when no eventAction is given.
            putString("intent_chooser_event_category", getEventCategory(context))
            putString("intent_chooser_event_action", eventAction ?: context.getString(R.string.tdo_result_share_unknown_target))
        }

        // The PDF is offered with a generic binary MIME type, so the chooser lists targets that
        // accept any file.
        launchShareChooser(context, uri, "application/octet-stream", "Share PDF", extras)
    }


    /**
     * 전달된 비트맵을 앱에서 공유할 수 있습니다.
     * @param context 현재 Context
     * @param fileName 공유될 파일 이름 (MediaStore에서 처리 후 중복 시 어차피 suffix 처리)
     * @param bitmap 공유할 이미지
     * @param eventAction 어떤 화면에서 share 액션을 여는지 제공할 수 있습니다. (optional)
     * @param eventParam 추가 파라미터 추가가 필요하면 제공할 수 있습니다. (optional)
     */
    suspend fun shareAsImage(context: Context, fileName: String, bitmap: Bitmap?, eventAction: String? = null, eventParam: FaParam? = null, useJpeg: Boolean = false, jpegQuality: Int = 85) {
        // Public entry for direct image sharing; a null bitmap returns silently.
        if (bitmap == null) return


        try {
            // Null here means no Uri could be created (a failed insert or directory), and the
            // method then ends without a toast.
            val uri = getImageUriFromBitmap(context, fileName, bitmap, useJpeg, jpegQuality)

            if (uri != null) {
                val mimeType = if (useJpeg) "image/jpeg" else "image/png"

                val extras = Bundle().apply {
                    putString("intent_chooser_event_category", getEventCategory(context))
                    putString("intent_chooser_event_action", eventAction ?: context.getString(R.string.tdo_result_share_unknown_target))

                    // Extra analytics parameters are nested as their own bundle so the receiver
                    // can read them apart from the category and action.
                    eventParam?.let {
                        putBundle("intent_chooser_event_param", eventParam.toBundle())
                    }
                }

                launchShareChooser(context, uri, mimeType,"Share Image", extras)
            }
        } catch (e: Exception) {
            // Catches failures thrown from the MediaStore write or from building the chooser, logs
            // them and tells the user with a toast.
            Logger.logError(e)
            ToastHelper.showMessage(context, "Failed to share image")
        }
    }

    /**
     * CSV 파일로 생성하고 공유합니다.
     * @param context 현재 Context
     * @param fileName 공유될 파일 이름
     * @param csvData 공유할 Text
     * @param eventAction 어떤 화면에서 share 액션을 여는지 제공할 수 있습니다. (optional)
     */
    private suspend fun shareAsCsv(context: Context, fileName: String, csvData: String?, eventAction: String? = null) {
        // An empty string is not null, so an empty CSV still produces a file that holds only the
        // byte order mark.
        if (csvData == null) return
        val file = createCsvFileFromString(context, fileName, csvData)
        if (file != null) {
            shareCsvFile(context, file, eventAction)
        } else {
            ToastHelper.showMessage(context, "Failed to create CSV")
        }
    }

    private suspend fun createCsvFileFromString(context: Context, fileName: String, csvData: String): File? = withContext(Dispatchers.IO) {
        try {
            // With a day-only stamp, two exports of the same name on the same day get the same
            // file name, and FileOutputStream truncates and replaces the earlier file.
            val timestamp = formatTimestamp("yyMMdd")

            val directory = getShareDirectory(context, SharedFileType.CSV)
            if (!directory.exists() && !directory.mkdirs()) {
                Logger.logError("Failed to create CSV directory: ${directory.absolutePath}")
                return@withContext null
            }

            // UTF-8 BOM 포함하여 저장
            val file = File(directory, "${sanitizeFileName(fileName)}_$timestamp.csv")
            OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8).use {
                // Written before anything else, so the mark is the file's first character, ahead
                // of the data.
                it.write("\uFEFF")

                // 데이터 쓰기
                it.write(csvData)
            }

            Logger.logInfo("CSV 파일 저장 완료: ${file.absolutePath}")
            file
        } catch (e: Exception) {
            Logger.logError(e, "Failed to create CSV file")
            null
        }
    }

    /**
     * Mirrors sharePdfFile but takes its chooser title from a string resource.
     */
    private fun shareCsvFile(context: Context, csvFile: File, eventAction: String?) {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", csvFile)
        val title = context.getString(R.string.tdo_result_share_csv_title)
        val extras = Bundle().apply {
            putString("intent_chooser_event_category", getEventCategory(context))
            putString("intent_chooser_event_action", eventAction ?: context.getString(R.string.tdo_result_share_unknown_target))
        }

        launchShareChooser(context, uri, "application/octet-stream",title, extras)
    }



    // ==============================================================================================
    // 공통 정보/유틸리티
    // ==============================================================================================

    private fun getEventCategory(context: Context): String {
        // CodeProvider.code is used as a string resource id; any other context gets the
        // code_unknown string.
        return context.getString(if (context is CodeProvider) context.code else R.string.code_unknown)
    }

    /**
     * Uses the device's default locale and time zone, so the digits and the stamp follow local
     * settings.
     */
    private fun formatTimestamp(pattern: String = "yyyyMMdd_HHmmss"): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
    }

    /**
     * For example, " a/b:c?% " loses the /, :, ? and % characters and is then trimmed to "abc". A
     * name made only of removed characters or spaces becomes "share_file".
     */
    private fun sanitizeFileName(name: String): String {
        // 파일 이름에 쓸 수 없는 문자와 제어 문자를 제거
        val invalidChars = Regex("[/\\\\:*?\"<>|%]")
        return name.replace(invalidChars, "")
            .replace(Regex("[\\x00-\\x1F\\x7F]"), "")
            .trim().ifEmpty { "share_file" }
    }

    /**
     * Pairs each format with its cache subfolder and its public Downloads subfolder;
     * getShareDirectory decides which one applies.
     */
    private enum class SharedFileType(
        val cacheDirName: String,
        val downloadSubDir: String
    ) {
        IMAGE("shared_images", "SharedImages"),
        PDF("shared_pdfs", "SharedPdfs"),
        CSV("shared_csvs", "SharedCsvs")
    }

    /**
     * On API 29 and above, PDF and CSV go to a fixed subfolder of the public Downloads directory.
     * IMAGE, and every type below API 29, goes to a subfolder of the app cache. Images on API 29
     * and above never reach here, because getImageUriFromBitmap uses MediaStore instead.
     */
    private fun getShareDirectory(context: Context, fileType: SharedFileType): File {
        val isSdkSupportedMediaStore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        val canUseMediaStore = fileType == SharedFileType.IMAGE
        // Evaluates to true only for PDF and CSV on API 29 and above.
        val shouldUseMediaStore = isSdkSupportedMediaStore && !canUseMediaStore

        return if (shouldUseMediaStore) {
            // 사용자가 확인할 수 있도록 공개 다운로드 디렉토리 사용
            val path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            File(path, "Triple/${fileType.downloadSubDir}")
        } else {
            // 임시 공유용 캐시 디렉토리 사용
            File(context.cacheDir, fileType.cacheDirName)
        }
    }


    /**
     * 비트맵을 저장하고 해당 파일의 Uri를 반환합니다.
     */
    private suspend fun getImageUriFromBitmap(context: Context, fileName: String, bitmap: Bitmap, useJpeg: Boolean, jpegQuality: Int): Uri? = withContext(Dispatchers.IO) {
        // Both branches share this stamp; the MediaStore display name gets no extension, while the
        // cache file does.
        val timestamp = formatTimestamp()

        val compressFormat = if (useJpeg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
        // PNG is written at quality 100; jpegQuality only matters when useJpeg is true.
        val quality = if (useJpeg) jpegQuality else 100
        val extension = if (useJpeg) "jpg" else "png"
        val mimeType = if (useJpeg) "image/jpeg" else "image/png"

        // Below API 29 the caller's fileName is not used, and the cache file is always named
        // shared_image_ plus the timestamp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ (Scoped Storage) -> MediaStore 사용
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "${sanitizeFileName(fileName)}_$timestamp")
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Triple/SharedImages")
                // IS_PENDING 1 keeps the new entry hidden from other apps until the write below
                // completes and the flag is cleared.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            // insert returns null if the row cannot be created, and that null goes back to
            // shareAsImage.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                // If no stream is opened, nothing is written, but the entry is still un-pended and
                // its Uri returned.
                resolver.openOutputStream(it)?.use { stream ->
                    bitmap.compress(compressFormat, quality, stream)
                }
                // Clearing first makes the update change only IS_PENDING, without rewriting the
                // name, type or path.
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(it, contentValues, null, null)
            }
            // Exceptions in this branch are not caught here and reach the catch in shareAsImage.
            return@withContext uri
        } else {
            // Android 9 이하 -> 기존 방식 (캐시 디렉토리 사용)
            try {
                val directory = getShareDirectory(context, SharedFileType.IMAGE)

                if (!directory.exists() && !directory.mkdirs()) {
                    Logger.logError("Failed to create directory: ${directory.absolutePath}")
                    return@withContext null
                }

                val file = File(directory, "shared_image_$timestamp.$extension")
                FileOutputStream(file).use { stream ->
                    bitmap.compress(compressFormat, quality, stream)
                }

                // The cache file is exposed through FileProvider with the same authority used for
                // PDF and CSV.
                return@withContext FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file
                )
            } catch (e: SecurityException) {
                // SecurityException gets its own log message; both catches return null.
                Logger.logError(e, "Permission denied while creating image file")
                null
            } catch (e: Exception) {
                Logger.logError(e, "Failed to create image file")
                null
            }
        }
    }

}
