/*
 * Decides how the WebView handles each navigation and reacts to load errors and renderer loss by
 * closing the activity. Hosts that match the allowed host stay in the WebView. Other http URLs,
 * billing URLs and app URLs go to the Navigator. URLs with an unknown scheme get a toast.
 * Analytics events are recorded along the way.
 */
package app.webview

import android.net.Uri
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import analytics3.FaEvent
import analytics3.FaParam
import analytics3.UserInteractionEvent
import app.analytics3.Analytics
import app.analytics5.InternalLogEvent
import app.di.ResourceIds
import app.dialog.popBackOrFinish
import app.extension.showToastText
import app.extension.showToastResId
import app.helper.Navigator
import app.tracking2.WebViewConfigurer
import app.util.ResourceText
import app.util.UrlUtils
import com.telretec.triple.util.UrlMatcher
import com.telretec.triple.view.BaseActivity

open class NavigationWebViewClient(
    activity: BaseActivity,
    initialUrl: String,
    private val allowedHost: String,
    private val navigator: Navigator,
    private val webDebugger: WebViewConfigurer?
) : RetryingWebViewClient(activity, initialUrl) {

    override val pageListener: WebViewConfigurer?
        get() = webDebugger

    private fun getCashRewardDefinitionId(url: String): String? {
        return Uri.parse(url).getQueryParameter("cashRewardDefinitionId")
    }

    private fun getReserveId(url: String): String? {
        return Uri.parse(url).getQueryParameter("reserveId")
    }

    private fun hasScheme(url: String): Boolean {
        return !Uri.parse(url).scheme.isNullOrEmpty()
    }

    /**
     * Matches the exact host or any subdomain, ignoring case. With allowedHost "a.b", the hosts
     * "a.b" and "x.a.b" match, but "xa.b" does not, because of the leading dot. A URL with no host
     * gives false.
     */
    private fun isAllowedHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return host.equals(allowedHost, ignoreCase = true) ||
            host.endsWith(".$allowedHost", ignoreCase = true)
    }

    private fun isTripleUrl(url: String): Boolean {
        return UrlMatcher.isHttpUrl(url)
    }

    // -- RetryingWebViewClient
    override fun onErrorDismissed() {
        activity?.finish()
    }

    /**
     * Only a failure of the initial URL shows the error dialog. Failures of sub-pages or later
     * pages only reach the superclass handling.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (initialUrl == failingUrl) {
            showErrorDialog(view)
        }
    }

    // -- WebViewClient
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // Returning true after finishing tells the WebView the loss was handled, so the app
        // process is not killed with it.
        activity?.showToastText(ResourceText.getString(ResourceIds.webViewRenderGoneMessage))
        Analytics.track(InternalLogEvent("정보수집", "웹뷰_렌더링_종료",
            mapOf("url" to view.url, "didCrash" to detail.didCrash(), "rendererPriority" to detail.rendererPriorityAtExit())))

        activity?.finish()
        return true
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        timber.log.Timber.v("request.url: %s", request.url)
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        // The analytics event is sent before any routing decision, for every non-empty URL while
        // the WebView has a current URL.
        if (activity != null && url.length > 0 && view.url != null) {
            val path = view.url?.let { Regex("^https?://.*?/").replace(it, "/") }

            val name = activity?.getString(ResourceIds.urlLoadEventName)
            val action = activity?.getString(ResourceIds.urlLoadEventAction)
            val fbParams = FaParam("url" to FaParam.sanitize(url), "referrer" to FaParam.sanitize(path))
            Analytics.track(FaEvent(name!!, action!!, fbParams))
        }

        timber.log.Timber.v("shouldOverrideUrlLoading: $url")
        try {
            // The order of these checks decides the routing. An allowed host is kept in the
            // WebView even though it is also an http URL, which the next check would otherwise
            // take.
            if (url.isEmpty()) {
                return false
            }

            // handle specific host
            if (isAllowedHost(url)) {
                // Returning false lets the WebView load the URL itself.
                return false
            }

            // Any http URL that reaches this point is opened through the Navigator, with the
            // _triple_target query value and the current page URL, and the WebView load is
            // cancelled.
            if (isTripleUrl(url)) {
                val queryTarget = Uri.parse(url).getQueryParameter("_triple_target")
                val target = UrlUtils.getQueryParameter(url, "_triple_target")
                navigator.toHttpUrl(url, null, queryTarget, view.url)
                return true
            }

            if (navigator.isBillingUrl(url)) {
                navigator.openBilling(getReserveId(url), getCashRewardDefinitionId(url))
                return true
            }

            if (navigator.handleUrl(url)) {
                return true
            }

            // App-Url
            if (navigator.isAppUrl(url) && navigator.isUnhandledUrl(url)) {
                Analytics.track(UserInteractionEvent(category = "기타", action = "웹뷰-딥링크-업데이트", label = url))
                activity?.let {
                    popBackOrFinish(it, navigator)
                }
                return true
            }

            // Any other URL with a scheme cannot be opened, so a toast is shown and the load is
            // cancelled. A URL without a scheme falls through and the WebView loads it.
            if (hasScheme(url)) {
                Analytics.track(UserInteractionEvent(category = "기타", action = "웹뷰-딥링크-열수없음", label = url))
                activity.showToastResId(ResourceIds.cannotOpenLinkMessage)
                return true
            }

            return false
        } catch (e: Exception) {
            // On an exception the URL is logged and the method falls to false, so the WebView
            // tries the load itself.
            timber.log.Timber.w(e)
        }

        return false
    }
}
