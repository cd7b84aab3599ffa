/*
 * Hosts a WebView found by one of two layout ids, configures it in onPreViewSetup and forwards
 * pause, resume and destroy to it. The screen name and category set through setScreenInfo are
 * exposed as token and reference. Subclasses supply the WebViewClient and may replace the chrome
 * client.
 */
package com.telretec.triple.view

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.extras.WebViewSettings
import app.logging.Logger
import res.R
import app.analytics3.ReferenceProvider
import app.webview.WebViewDownloadListener

abstract class BaseWebViewActivity<T : androidx.viewbinding.ViewBinding> : RegularActivity<T>(),
    ReferenceProvider {

    private var screenName: String? = null
    var screenCategory: String? = null
        private set

    private val webViewLazy = lazy {
        // Tries R.id.web_view first, then R.id.webView, and caches the result, so the layout must
        // be in place before webView is first read.
        findViewById<WebView>(R.id.web_view) ?: findViewById(R.id.webView)
    }

    /**
     * A single instance is kept and returned unless getWebChromeClient is overridden.
     */
    private val webChromeClient = WebChromeClient()

    protected open fun getWebChromeClient(): WebChromeClient {
        return webChromeClient
    }

    protected val webView: WebView
        get() = webViewLazy.value

    override fun onPreViewSetup() {
        initWebView()
    }

    protected abstract fun createWebViewClient(): WebViewClient

    fun reloadWebViewAfterLogin() {
        webView.reload()
    }

    fun setScreenInfo(screenName: String?, screenCategory: String?) {
        this.screenName = screenName
        this.screenCategory = screenCategory
    }

    protected open fun initWebView() {
        WebViewSettings.applyDefaults(webView)
        WebViewSettings.applyUserAgent(webView)

        WebViewSettings.configureDebugging()

        webView.setDownloadListener(WebViewDownloadListener(this, webView))
        // createWebViewClient is called each time initWebView runs, so each call installs a new
        // client.
        webView.webViewClient = createWebViewClient()
        webView.webChromeClient = getWebChromeClient()
    }

    override fun onDestroy() {
        try {
            // A failure while destroying is logged so that super.onDestroy still runs.
            webView.destroy()
        } catch (ex: Exception) {
            Logger.error(ex)
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override val token: String? get() {
        return screenName
    }

    override val reference: String? get() {
        return screenCategory
    }
}
