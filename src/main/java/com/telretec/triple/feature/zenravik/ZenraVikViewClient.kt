/*
 * Drives the web view on top of RetryingWebViewClient, which receives the starting URL. Page
 * start, commit-visible and history updates reach the constructor callbacks after the base class
 * has handled them. A failed main-frame load of the starting URL shows the error dialog, and
 * onErrorDismissed finishes the activity. Main-frame network errors and renderer loss are reported
 * to Analytics. shouldOverrideUrlLoading routes each navigation to the Navigator or an external
 * app, or leaves it to the web view.
 */
package com.telretec.triple.feature.zenravik

import com.telretec.triple.R
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.analytics3.Analytics
import app.analytics5.InternalLogEvent
import app.dialog.TripDialogs
import app.di2.ResourceIds2
import app.extension.openLink
import app.extension.showToast
import app.helper.Navigator
import app.tracking2.WebViewConfigurer
import app.util.ResourceText
import app.webview.RetryingWebViewClient
import auth.AppLinks
import com.telretec.triple.util.UrlMatcher
import com.telretec.triple.view.BaseActivity
import app.logging.Logger

internal class ZenraVikViewClient(
    activity: BaseActivity,
    initialUrl: String,
    private val navigator: Navigator,
    private val webDebugger: WebViewConfigurer?,
    private val onPageStarted: (String) -> Unit,
    private val onPageCommitVisible: () -> Unit,
    private val onPageVisited: (String) -> Unit
) : RetryingWebViewClient(activity, initialUrl) {

    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String?,
        isReload: Boolean
    ) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // A null URL reaches the callback as an empty string.
        onPageVisited(url ?: "")
    }

    override val pageListener: WebViewConfigurer? get() = webDebugger

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {

        return super.shouldInterceptRequest(view, request)
    }

    override fun onErrorDismissed() {
        activity?.finish()
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        onPageCommitVisible()
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        onPageStarted(url ?: "")
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)

        val url = request.url.toString()
        val host = request.url.host
        val path = request.url.path

        val isInitialUrl = isInitialUrl(url)

        // The dialog appears only for the top-level document of the starting URL; a failed image
        // or a failed later page shows nothing.
        if (request.isForMainFrame && isInitialUrl) {
            showErrorDialog(view)

        }

        // Every main-frame failure is tracked, including failures on other URLs, and
        // is_initial_url tells the two cases apart.
        if (request.isForMainFrame) {
            Analytics.track(
                InternalLogEvent(
                    "\uc815\ubcf4\uc218\uc9d1",
                    "\ub180\ub85c\uadf8\uc778_\ub9ac\uc18c\uc2a4\ub85c\ub529\uc5d0\ub7ec",
                    mapOf(
                        "url" to url,
                        "host" to host,
                        "path" to path,
                        "error_code" to error.errorCode,
                        "error_description" to error.description,
                        "is_initial_url" to isInitialUrl
                    )
                )
            )
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)

        val url = request.url.toString()
        val isInitialUrl = isInitialUrl(url)

        // HTTP error responses only trigger the dialog, with no analytics, and only under the same
        // main-frame and starting-URL rule.
        if (request.isForMainFrame && isInitialUrl) {
            showErrorDialog(view)
        }
    }

    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail
    ): Boolean {
        activity?.let { activity ->
            activity.showToast(R.string.webview_crashed)
        }

        Analytics.track(
            InternalLogEvent(
                "\uc815\ubcf4\uc218\uc9d1",
                "\ub180\uc6f9\ubdf0_\ub80c\ub354\ub9c1_\uc885\ub8cc",
                mapOf(
                    "url" to view.url,
                    "didCrash" to detail.didCrash(),
                    "rendererPriority" to detail.rendererPriorityAtExit()
                )
            )
        )

        activity?.finish()

        // Returning true tells the WebView that the app handled the lost renderer. That WebView
        // can no longer be used, which is why the activity is finished first.
        return true
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url.toString()
        Logger.debug("shouldOverrideUrlLoading: $url")

        try {
            // The branches are checked in order and the first match wins. Returning false lets the
            // WebView load the URL itself, and true means the app handled it.
            when {
                // Empty URLs and any URL that UrlMatcher.isHttpUrl accepts stay in the web view.
                url.isEmpty() || isSpecialUrl(url) -> {
                    return false
                }

                navigator.openUrl(url) -> {
                }

                navigator.isAppUrl(url) && navigator.isUnhandledUrl(url) -> {
                    activity?.let { activity -> TripDialogs.showBackDialog(activity, navigator) }
                }

                url.startsWith("intent:") -> {
                    val intent =
                        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Adding BROWSABLE and clearing the component and selector stops the page from
                    // naming a specific component, so only activities that accept browsable links
                    // can resolve the intent.
                    intent.component = null
                    intent.selector = null
                    try {

                        activity?.let { activity ->
                            activity.startActivity(intent)
                        }
                    } catch (e: ActivityNotFoundException) {

                        // When no app handles the intent, the page's browser_fallback_url is
                        // loaded in the web view; without one, the Play Store is opened for the
                        // intent's package.
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            view.loadUrl(fallbackUrl)
                        } else {

                            navigator.toPlayStore(intent.`package`)
                        }
                    }
                }

                url.startsWith("nidlogin:") -> {
                    val intent = Intent()
                    intent.data = Uri.parse(url)
                    intent.action = Intent.ACTION_VIEW
                    // With a null activity nothing starts, yet true is still returned, so the
                    // WebView does not load the URL.
                    activity?.let { activity ->
                        activity.startActivity(intent)
                    }
                }

                // A URL without a scheme is left to the web view.
                !hasScheme(url) -> {
                    return false
                }

                else -> {
                    // Any other scheme is blocked: it is tracked with its URL and AppLinks is
                    // opened instead.
                    Analytics.track(
                        InternalLogEvent(
                            "\uc815\ubcf4\uc218\uc9d1",
                            "\ub180\ub85c\uadf8\uc778_\ub9c1\ud06c\uc5f0\uacb0_\ubbf8\ud5c8\uc6a9",
                            mapOf("url" to url)
                        )
                    )

                    activity.openLink(AppLinks)
                }
            }
            return true
        } catch (e: Exception) {
            Logger.error(e)
            Analytics.track(
                InternalLogEvent(
                    "\uc815\ubcf4\uc218\uc9d1",
                    "\ub180\ub85c\uadf8\uc778_\ub9c1\ud06c\uc5f0\uacb0_\uc5d0\ub7ec",
                    mapOf("url" to url)
                )
            )
            return false
        }
    }

    private fun hasScheme(url: String): Boolean {
        val uri = Uri.parse(url)
        // Uri.parse("page/next") has a null scheme, so this returns false, while "tel:123" returns
        // true.
        return !uri.scheme.isNullOrEmpty()
    }

    private fun isSpecialUrl(url: String): Boolean {
        return UrlMatcher.isHttpUrl(url)
    }

    private fun isInitialUrl(url: String): Boolean {
        // Only an exact match or one trailing slash counts: for an initialUrl X, both X and X/
        // match, but X?q=1 does not.
        return url == initialUrl || url == "$initialUrl/"
    }
}
