/*
 * Connects a WebView's page requests to native UI: JavaScript alert and confirm dialogs, console
 * logging, geolocation prompts and file uploads. An upload starts in onShowFileChooser. It stores
 * the page's callback and starts either a camera capture or a chooser, both with request code 216.
 * The hosting activity then passes the result to handleFileChooserResult, which is the only place
 * the stored callback is answered and cleared. Camera output goes to a URI made by the lazily
 * built MediaCaptureHelper, which is read back when the result arrives. Geolocation is granted
 * only to the host origin, after location terms are accepted or a permission request runs.
 */
package app.webview

import com.telretec.triple.R
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.di2.ResourceIds2
import app.extension.showToastResId
import app.extension2.orZero
import app.feature.image.CommonAlertDialog
import app.helper.hasContentSize
import app.localmedia.MediaType
import app.logging.Logger
import app.logic.LocationLogic
import app.permission.PermissionResultCallback
import com.telretec.triple.feature.localmedia.MediaCaptureHelper
import permission.PermitLauncher

open class WebChromeHandler(
    private val activity: AppCompatActivity,
    private val host: String,
    private val permitLauncher: PermitLauncher,
    private val locationLogic: LocationLogic,
) : WebChromeClient() {

    /**
     * Pending upload callback, set in onShowFileChooser and answered then cleared in
     * handleFileChooserResult; a newer chooser request overwrites it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Time in milliseconds when a location permission request last finished; while null, orZero
     * makes it 0, so the two-second check below fails.
     */
    private var lastPermitTime: Long? = null
    /**
     * The helper is built on first use, which at the latest is in handleFileChooserResult, since
     * that method always reads localMedia.
     */
    private val localMediaLazy = lazy { createLocalMedia() }

    private val localMedia: MediaCaptureHelper get() = localMediaLazy.value

    /**
     * URIs are chosen in priority order: multi-select clip data, then the single data URI, then
     * the camera output URI. Entries failing hasContentSize are then removed. For example, three
     * clip items with one failing leave two URIs for the callback.
     */
    fun handleFileChooserResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val contentUri = data?.data // Gallery/Selection
            val clipDataUris = data?.let { getClipDataUris(it) } // Gallery/Gallery(Multi Selection)

            val cameraMediaUri = localMedia.getMediaUri() // Camera
            val uris = when {
                clipDataUris != null -> clipDataUris.toTypedArray()
                contentUri != null -> WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                // The camera writes to EXTRA_OUTPUT, so data may be null here; a fresh Intent
                // carrying the camera URI lets parseResult read it.
                cameraMediaUri != null -> WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    (data ?: Intent()).apply { this.data = cameraMediaUri }
                )
                else -> null
            }?.toMutableList()?.apply {
                removeAll { !it.hasContentSize(activity) }
            }?.toTypedArray()

            // An empty or null result shows a toast, but the callback is still answered below, so
            // the page's file input is released.
            if (uris.isNullOrEmpty()) {
                activity.showToastResId(R.string.noFileSelected)
            }
            filePathCallback?.onReceiveValue(uris)
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        // Cleared so a later result cannot answer the same callback a second time.
        filePathCallback = null
        localMedia.notifyCaptureResult(resultCode == Activity.RESULT_OK)
    }

    /**
     * Returns null when the intent has no clip data, so the caller falls through to the single
     * data URI.
     */
    private fun getClipDataUris(intent: Intent): List<Uri>? {
        return intent.clipData?.let { clipData ->
            mutableListOf<Uri>().apply {
                for (i in 0 until clipData.itemCount) {
                    add(clipData.getItemAt(i).uri)
                }
            }
        }
    }

    private fun createCaptureIntent(acceptTypes: Array<String>): Intent? {
        return when {
            acceptTypes.contains("image/*") -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            acceptTypes.contains("video/*") -> Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            else -> null
        }
    }

    private fun createLocalMedia(): MediaCaptureHelper {
        return MediaCaptureHelper(activity.applicationContext)
    }

    /**
     * Always returns true, marking the message as handled; messages containing "Mixed Content" are
     * not logged.
     */
    override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
        if (shouldLogMessage(cm)) {
            Logger.log(
                "%s -- From line %d of %s",
                cm.message(), cm.lineNumber(), cm.sourceId()
            )
        }
        return true
    }

    private fun shouldLogMessage(
        cm: ConsoleMessage
    ): Boolean {
        return !cm.message().contains("Mixed Content")
    }

    /**
     * Returning true means the result is resolved later: the positive button confirms and
     * cancelling the dialog cancels. If building the dialog throws, the error is logged and false
     * is returned.
     */
    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        try {
            CommonAlertDialog(view.context)
                .setMessage(message)
                .setPositiveButtonCallback(R.string.confirm) {
                    confirmJsAlert(result)
                }
                .setOnCancelCallback {
                    cancelJsAlert(result)
                }
                .create()
            return true
        } catch (e: Exception) {
            Logger.error(e)
        }
        return false
    }

    private fun confirmJsAlert(result: JsResult) {
        result.confirm()
    }

    private fun cancelJsAlert(result: JsResult) {
        result.cancel()
    }

    /**
     * Both the negative button and dismissal cancel the result, so the page sees the same answer
     * for either.
     */
    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        try {
            CommonAlertDialog(view.context)
                .setMessage(message)
                .setPositiveButtonCallback(R.string.confirm) {
                    confirmJsConfirm(result)
                }
                .setNegativeButtonCallback(R.string.cancel) {
                    cancelJsConfirm(result)
                }
                .setOnCancelCallback {
                    dismissJsConfirm(result)
                }
                .create()
            return true
        } catch (e: Exception) {
            Logger.error(e)
        }
        return false
    }

    private fun confirmJsConfirm(result: JsResult) {
        result.confirm()
    }

    private fun cancelJsConfirm(result: JsResult) {
        result.cancel()
    }

    private fun dismissJsConfirm(result: JsResult) {
        result.cancel()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback,
    ) {
        // The origin must equal host followed by a single slash; any other origin is denied and
        // the decision is not retained.
        if (origin != host + "/") {
            callback.invoke(origin, false, false)
            return
        }
        // Until location terms are accepted, a dialog is shown, and on dismissal the grant follows
        // isLocationReady.
        if (locationLogic.isTermsOfLocationAccepted().not()) {
            val dialog = AcceptTermsOfLocationDialogFragment.newInstance()
            dialog.setOnDismissListener { dialog ->
                allowGeolocation(callback, origin, dialog)
            }
            dialog.show(activity.supportFragmentManager, "AcceptTermsOfLocationDialogFragment")
        } else {
            // A permission request finished less than 2 seconds ago: allow without asking again
            if ((lastPermitTime.orZero() > System.currentTimeMillis() - 2000L)) {
                callback.invoke(origin, true, false)
                return
            }
            // Rationale, granted and finished all grant access and stamp lastPermitTime; retain is
            // false, so WebView asks again on later prompts.
            permitLauncher.requestCoarseLocation(
                object : PermissionResultCallback(activity, R.string.locationPermissionMessage) {
                    override fun onRationale() {
                        super.onRationale()
                        lastPermitTime = System.currentTimeMillis()
                        callback.invoke(origin, true, false)
                    }

                    override fun onGranted() {
                        super.onGranted()
                        lastPermitTime = System.currentTimeMillis()
                        callback.invoke(origin, true, false)
                    }

                    override fun onRequestFinished() {
                        super.onRequestFinished()
                        lastPermitTime = System.currentTimeMillis()
                        callback.invoke(origin, true, false)
                    }
                }
            )
        }
    }

    /**
     * The callback is stored before launching; if no app can handle the intent or launching fails,
     * a toast is shown and false is returned.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        return try {
            this.filePathCallback = filePathCallback
            if (fileChooserParams.isCaptureEnabled) {
                launchCaptureChooser(fileChooserParams)
            } else {
                launchFileChooser(fileChooserParams)
            }
            true
        } catch (e: ActivityNotFoundException) {
            activity.showToastResId(R.string.fileChooserNotFound)
            Logger.warn(e)
            false
        } catch (e: Exception) {
            activity.showToastResId(R.string.fileChooserFailed)
            Logger.warn(e)
            false
        }
    }

    /**
     * The grant reflects isLocationReady at the time the terms dialog closes.
     */
    private fun allowGeolocation(
        callback: GeolocationPermissions.Callback,
        origin: String,
        dialog: DialogInterface
    ) {
        callback.invoke(
            origin,
            locationLogic.isLocationReady(),
            false
        )
    }

    /**
     * Capture is used only when the device reports a camera and some app resolves the capture
     * intent; otherwise it falls back to the chooser. MediaType defaults to IMAGE when the intent
     * maps to none.
     */
    private fun launchCaptureChooser(fileChooserParams: WebChromeClient.FileChooserParams) {
        val acceptTypes = fileChooserParams.acceptTypes
        val captureIntent = createCaptureIntent(acceptTypes)
        if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
            captureIntent?.resolveActivity(activity.packageManager) != null) {
            val mediaType = MediaType.fromIntent(captureIntent) ?: MediaType.IMAGE
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, localMedia.createMediaUri(mediaType))
            activity.startActivityForResult(captureIntent, 216)
        } else {
            launchFileChooser(fileChooserParams)
        }
    }

    /**
     * Builds a chooser and, when a camera is available, offers capture as an extra initial intent.
     * A camera output URI is created ahead of time, so handleFileChooserResult can fall back to it
     * when the chooser returns no data.
     */
    private fun launchFileChooser(fileChooserParams: WebChromeClient.FileChooserParams) {
        val intent = fileChooserParams.createIntent().apply {
            val acceptTypes = fileChooserParams.acceptTypes
            setMimeTypes(this, acceptTypes)
            putExtra(
                Intent.EXTRA_ALLOW_MULTIPLE,
                fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
            )
        }
        val title = fileChooserParams.title ?: activity.getString(R.string.fileChooserTitle)
        val galleryIntent = Intent.createChooser(intent, title)
        val acceptTypes = fileChooserParams.acceptTypes
        val captureIntent = createCaptureIntent(acceptTypes)
        if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
            captureIntent?.resolveActivity(activity.packageManager) != null) {
            val mediaType = MediaType.fromIntent(captureIntent) ?: MediaType.IMAGE
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, localMedia.createMediaUri(mediaType))
            galleryIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent))
        }
        activity.startActivityForResult(galleryIntent, 216)
    }

    private fun setMimeTypes(intent: Intent, acceptTypes: Array<String>) {
        val mimeTypes = acceptTypes.mapNotNull { it.takeIf { it.isNotEmpty() } }
        when {
            mimeTypes.size == 1 -> {
                intent.type = mimeTypes[0]
            }
            mimeTypes.size > 1 -> {
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            }
            else -> {
                intent.type = "*/*"
            }
        }
    }
}
