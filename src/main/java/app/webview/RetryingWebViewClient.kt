/*
 * A base WebViewClient that hides the loading indicator and shows the WebView once a page commits
 * or finishes. It also logs HTTP errors on the main frame to analytics and offers an error dialog
 * with a retry. The errorShown flag links these steps. showErrorDialog hides the view and sets the
 * flag, revealView will not show the view while the flag is set, and onPageStarted clears it so
 * the next load can reveal the view. Subclasses decide what happens when the dialog is cancelled
 * or a retry fails.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.analytics3.Analytics
import app.analytics5.InternalLogEvent
import resources.R
import app.feature.image.CommonAlertDialog
import app.tracking2.WebViewConfigurer
import app.logic.NetworkLogic
import com.telretec.triple.view.BaseActivity
import com.telretec.triple.view.BaseWebViewActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger

abstract class RetryingWebViewClient(
    val activity: BaseActivity?,
    val initialUrl: String
) : WebViewClient() {

    /**
     * An optional hook that receives the WebView after each page finishes. It is null here, and
     * subclasses may override it.
     */
    protected open val pageListener: WebViewConfigurer? = null
    /**
     * This is true from showErrorDialog until the next onPageStarted, and while it is true the
     * view stays hidden.
     */
    private var errorShown = false

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        activity?.setLoadingVisible(false)
        revealView(view)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity?.setLoadingVisible(false)
        revealView(view)
        view?.let { pageListener?.configure(it) }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        errorShown = false
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Only the top-level document is tracked, so subresources that fail produce no event.
        // is_initial_url compares the exact url string with the one this client was built with.
        if (request.isForMainFrame) {
            val url = request.url.toString()
            Analytics.track(
                InternalLogEvent(
                    "\uc815\ubcf4\uc218\uc9d1",
                    "\uc6f9\ubdf0_HTTP\uc5d0\ub7ec",
                    mapOf(
                        "url" to url,
                        "host" to request.url.host,
                        "path" to request.url.path,
                        "status_code" to errorResponse.statusCode,
                        "is_initial_url" to (url == initialUrl)
                    )
                )
            )
        }
    }

    private fun revealView(view: WebView?) {
        // This only shows a view that is hidden and not covered by an error. A null view makes the
        // comparison null, so nothing happens.
        if (view?.isVisible == false && !errorShown) {
            view.isVisible = true
        }
    }

    protected abstract fun onErrorDismissed()

    fun showErrorDialog(view: WebView) {
        // With no activity, or one that is finishing, no dialog appears and the view keeps its
        // current visibility.
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        view.isVisible = false
        errorShown = true
        CommonAlertDialog(activity)
            .setTitleRes(R.string.msg_error)
            .setMessageRes(if (!NetworkLogic(activity).isConnected()) R.string.msg_error_network else R.string.msg_error_common)
            .setNegativeButtonCallback(R.string.action_retry, R.color.accent) {
                // Retry shows the loading indicator, waits one second in the activity's lifecycle
                // scope, and then reloads. Web-view activities reload through
                // reloadWebViewAfterLogin, and other activities reload the view directly.
                activity.setLoadingVisible(true)
                activity.lifecycleScope.launch(ErrorLoggingHandler(this@RetryingWebViewClient)) {
                    delay(1000)
                    if (activity is BaseWebViewActivity<*>) {
                        activity.reloadWebViewAfterLogin()
                    } else {
                        view.reload()
                    }
                }
            }
            .setOnCancelCallback { onErrorDismissed() }
            .create()
    }

    /**
     * An exception from the retry coroutine is logged and then handled the same way as cancelling
     * the dialog.
     */
    private class ErrorLoggingHandler(private val client: RetryingWebViewClient) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception)
            client.onErrorDismissed()
        }
    }
}
