/*
 * Shows the mileage section in a web view. The URL is the injected base URL plus /hybrid/mileage
 * and an optional path taken from the intent, and the page is loaded once the web view reports it
 * is ready. The bridges and the web view client are created lazily and handed to the base class
 * through getter overrides, so each is built once, on first request.
 */
package com.telretec.triple.view

import android.content.Intent
import android.webkit.WebViewClient
import analytics.AnalyticsHost
import app.logic.UrlPolicy
import app.binding2.WebBinding
import app.extension2.isNotNullOrEmpty
import app.extras.ExtrasReader
import bridge.JavascriptBridgeBase
import javax.inject.Inject
import app.di2.ResourceIds2
import app.webview.BackPressHandler
import app.webview.NavigationWebViewClient
import app.webview.TripleWebBridge

open class MileageActivity : MileageBaseActivity<WebBinding>(), AnalyticsHost {

    @Inject
    lateinit var mileageHostProvider: UrlPolicy

    private var path: String? = null

    private val host: String by lazy { mileageHostProvider.baseUrl }
    override fun getWebViewBaseUrl(): String = host

    private val bridge by lazy { JavascriptBridgeBase(this, webView) }
    override fun getJavascriptInterface(): Any = bridge

    private val webBridge by lazy { TripleWebBridge(this, webView) }
    override fun getBackPressHandler(): BackPressHandler = webBridge

    private val webViewClient by lazy {
        // The start URL is computed when the client is first requested, so path must already have
        // been read from the intent.
        NavigationWebViewClient(this, getWebViewUrl(), getWebViewBaseUrl(), navigator, webDebugger)
    }
    override fun createWebViewClient(): WebViewClient = webViewClient

    override val code: Int
        get() = ResourceIds2.mileageCode

    override fun readIntentExtras(intent: Intent) {
        path = ExtrasReader.getStringExtraOrNull(intent, "path")
    }

    override fun onPreViewSetup() {
        super.onPreViewSetup()

        handleBackInWebView = false
    }

    override fun getWebViewUrl(): String {
        // For example, path "intro" gives ".../hybrid/mileage/intro?close-on-back", while a null
        // or empty path adds no segment and no flag.
        var url = "${mileageHostProvider.baseUrl}/hybrid/mileage"
        if (path.isNotNullOrEmpty()) {
            url += "/$path"
        }
        if (url.endsWith("/intro")) {
            url += "?close-on-back"
        }
        return url
    }

    override fun onWebViewLoaded() {
        webView.loadUrl(getWebViewUrl())
    }

    override fun createViewBinding(): WebBinding =
        WebBinding.inflate(layoutInflater)

    companion object
}
