/*
 * Shows an external link in a WebView, or hands it straight to another app when the target extra
 * is "browser". The required url and the optional referrer, title and target come from intent
 * extras. initWebView records a screen name built from the encoded url and target, then loads the
 * raw url. PageStateWebViewClient calls back through the companion functions: each finished page
 * updates the header and may log a screen view, and a load error on the starting url is reported
 * through systemLogic. Pages on the app's own host get a plain toolbar, and other hosts get a
 * title-and-URL header with a menu to open elsewhere or share.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import analytics.AnalyticsHost
import bridge.JavascriptBridgeBase
import app.binding2.WebViewBinding4
import app.dialog.SelectableItemDialog
import app.extras.ExtrasReader.getStringExtraOrNull
import app.extras.ExtrasReader.getRequiredStringExtra
import app.extras.FinishClickListener
import app.model.SelectableItem
import app.logic.NotificationLogic
import app.logic.ReferralLogic
import app.logic.SystemLogic
import referral.ReferralEvent
import app.view.setOnSingleClickListener
import app.webview.WebViewDownloadListener
import javax.inject.Inject

open class OutlinkWebViewActivity : OutlinkWebViewBaseActivity<WebViewBinding4>(), AnalyticsHost {

    @Inject
    lateinit var referralLogic: ReferralLogic

    @Inject
    lateinit var systemLogic: SystemLogic

    @Inject
    lateinit var notificationLogic: NotificationLogic

    /**
     * Set once from the required extra. It is compared with finished and failing URLs to tell the
     * starting page from later navigation.
     */
    lateinit var url: String

    /**
     * Only passed along with malformed-URL reports, and it can be set from inside this class only.
     */
    var referrer: String? = null
        private set

    private var title: String? = null
    /**
     * When this is "browser", onStart hands the url off and finishes. When it is set to anything
     * else, it is appended to the screen-name URL in initWebView.
     */
    private var target: String? = null

    override val code: Int get() {
        return com.telretec.triple.R.string.outlink_screen_code
    }

    override fun createViewBinding(): WebViewBinding4 {
        return WebViewBinding4.inflate(layoutInflater)
    }

    override fun readIntentExtras(intent: Intent) {
        url = getRequiredStringExtra(intent, "url")
        referrer = getStringExtraOrNull(intent, "referrer")
        title = getStringExtraOrNull(intent, "title")
        target = getStringExtraOrNull(intent, "target")
    }

    override fun onViewReady() {
        // This button opens a two-item menu rather than navigating back.
        binding.backButton.setOnSingleClickListener {
            val moreButton = getString(com.telretec.triple.R.string.open_in_other_browser) // 다른 브라우저에서 열기
            val shareThisLink = getString(com.telretec.triple.R.string.share_this_link) // 이 링크 공유하기

            val dialog = SelectableItemDialog.newInstance(
                null,
                listOf(
                    SelectableItem(title = moreButton),
                    SelectableItem(title = shareThisLink),
                ))
            dialog.show(supportFragmentManager, "SelectableItemDialogFragment")

            // Positions follow the list order above: 0 opens the page externally and 1 shares it.
            // Nothing happens when the WebView has no current URL.
            dialog.withCallbacks(selectedCallback = { _, position ->
                    webView.url?.let { url ->
                        when(position) {
                            0 -> { // 다른 브라우저에서 열기
                                navigator.openUriString(url)
                            }
                            1 -> { //이 링크 공유하기
                                // Shares the page currently shown, not the starting url. The title
                                // is empty when the page has none.
                                referralLogic.shareLink(
                                    activity = this@OutlinkWebViewActivity,
                                    contentType = "url",
                                    contentId = url,
                                    title = webView.title ?: "",
                                    url = url,
                                    event = ReferralEvent(
                                        action = com.telretec.triple.R.string.referral_section_outlink
                                    )
                                )
                            }
                        }
                    }
            })
        }
        binding.closeButton.setOnSingleClickListener {
            finish()
        }

        // Back presses step through WebView history first and close the screen only when there is
        // none left.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        })
    }

    override fun onPreViewSetup() {
        super.onPreViewSetup()

        setupToolbar()

        // Pinch zoom without on-screen buttons, with pages laid out at their full width and zoomed
        // out to fit.
        webView.settings.apply {
            // zoom
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        // Download requests from pages are handed to WebViewDownloadListener.
        webView.setDownloadListener(WebViewDownloadListener(this, webView))

        webView.addJavascriptInterface(
            WebViewBridge(
                this,
                webView
            ),
            "Soto"
        )

        // A second JavaScript object, separate from "Soto", whose only method closes the screen.
        webView.addJavascriptInterface(
            CloseBridge(this),
            "TripleWebView"
        )
    }

    // interface for web callback
    class WebViewBridge(
        private val activity: OutlinkWebViewActivity,
        private val webView: WebView,
    ) : JavascriptBridgeBase<OutlinkWebViewActivity>(activity, webView)

    /**
     * Page JavaScript calls TripleWebView.close() to finish this activity.
     */
    class CloseBridge(private val activity: OutlinkWebViewActivity) {

        @JavascriptInterface
        fun close() = activity.finish()
    }

    private fun reportError(errorCode: Int, url: String, referrer: String?) {
        systemLogic.collectMalformedUrl(errorCode, url, referrer)
    }

    /**
     * Compares only the parsed host with the app_host string, so a null url or a URL without a
     * host gives false.
     */
    private fun isOwnHost(url: String?) = (url?.let { Uri.parse(it) }?.host == getString(com.telretec.triple.R.string.app_host))

    /**
     * On the app's own host, the toolbar is shown with a finish action and the header is hidden.
     * On other hosts, the title and subtitle views are shown instead, and PageStateWebViewClient
     * fills them.
     */
    private fun setupToolbar() {
        val isOwnHost = isOwnHost(url)
        if (isOwnHost) {
            binding.toolbar.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE

            binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        } else {
            binding.toolbar.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
        }
    }

    private fun isBrowserTarget(): Boolean = target == "browser"

    /**
     * Runs on every start. With target "browser", the url opens through navigator and this screen
     * closes immediately.
     */
    override fun onStart() {
        super.onStart()

        if (isBrowserTarget()) {
            navigator.openUriString(url)
            finish()
        }
    }

    /**
     * Returns early when the URL equals the current token or the starting url, so the starting
     * page is never logged from here; its screen name was already set to pageUrl in initWebView.
     * Any other URL updates the screen info and logs a view.
     */
    private fun onUrlChanged(url: String?) {
        if (token == url) {
            return
        }
        if (this.url == url) {
            return
        }
        setScreenInfo(url, getString(code))
        analytics.logScreenView(this, url, url, getString(code))
    }

    override fun initWebView() {
        super.initWebView()

        // Example: with target "app", the url is percent-encoded into the resource string and
        // "&target=app" is added after it. Without a target, nothing is appended.
        val pageUrl = buildString {
            append(getString(com.telretec.triple.R.string.outlink_screen_url, Uri.encode(url)))
            target?.let { append("&target=${Uri.encode(it)}") }
        }
        setScreenInfo(pageUrl, getString(code))
        // The raw url is loaded, while the built pageUrl serves only as the screen name.
        webView.loadUrl(url)
    }

    override fun createWebViewClient(): WebViewClient = webViewClientHolder.value

    /**
     * Lazy, so the client is built on first request, after url has been read from the extras.
     * Every call to createWebViewClient returns this same instance.
     */
    private val webViewClientHolder = lazy { PageStateWebViewClient(this, url, navigator) }

    companion object {

        /**
         * Gives PageStateWebViewClient a way to reach the private reportError and onUrlChanged.
         */
        fun reportWebError(activity: OutlinkWebViewActivity, errorCode: Int, url: String, referrer: String?) {
            activity.reportError(errorCode, url, referrer)
        }

        fun notifyUrlChanged(activity: OutlinkWebViewActivity, url: String?) {
            activity.onUrlChanged(url)
        }
    }
}
