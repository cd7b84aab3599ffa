package com.telretec.triple.feature.zenravik

import com.telretec.triple.R
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.di2.ResourceIds2
import app.feature.image.CommonAlertDialog
import app.zenravik.bridge.ZenraVikInteractor
import com.telretec.triple.util.ToastHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ZenraVikBridgeImpl(
    private val activity: AppCompatActivity,
    private val webView: WebView,
    private val showLoadingView: (Boolean) -> Unit,
    private val hideLoadingView: () -> Unit,
    private val evaluateJavascript: (String) -> Unit
) : ZenraVikInteractor {

    /**
     * Set by evaluateScript, cleared only by refresh, and run by isModal.
     */
    private var pendingScript: String? = null

    /**
     * The modal flag is passed straight to the loading view. close() hides it.
     */
    // Reading runs the pending script, if any, and reports whether one was run
    override var isModal: Boolean
        get() {
            // Running the script does not clear it, so every read runs the same script again
            // until refresh.
            val evaluated = pendingScript?.let {
                evaluator.invoke(it)
                true
            }
            return evaluated == true
        }
        set(isModal) {
            showLoadingView(isModal)
        }

    override fun showMessage(message: String) {
        ToastHelper.showMessage(webView.context, message)
    }

    override fun evaluateScript(script: String) {
        pendingScript = script
    }

    override fun close() {
        hideLoadingView()
    }

    override fun refresh() {
        pendingScript = null
    }

    override val url: String?
        get() = webView.url

    override val evaluator: (String) -> Unit = evaluateJavascript

    override fun getString(resId: Int): String {
        return webView.context.getString(resId)
    }

    /**
     * Suspends until the confirm button or cancel callback resumes it. Both resume with Unit.
     */
    override suspend fun showAlert(message: String) {
        return suspendCancellableCoroutine { continuation ->
            CommonAlertDialog(activity)
                .setMessage(message)
                .setPositiveButtonCallback(R.string.confirm) { continuation.resume(Unit) }
                .setOnCancelCallback { continuation.resume(Unit) }
                .create()
        }
    }
}
