/*
 * Shows a region's offline package in a WebView by loading index.html from that region's offline
 * storage directory as a file URI. Intent extras supply the region id and a preview flag, which
 * together build the page URL used as the analytics screen name. onPreViewSetup configures the
 * WebView first, then initNavbar looks up the stored package off the main flow and only afterwards
 * loads the page, hiding the toolbar when stored progress exceeds 1. As pages finish, the
 * WebViewClient maps local .html file names onto paths under the page URL and logs each as a
 * screen view. Back presses walk WebView history before finishing.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsHost
import bridge.JavascriptBridgeBase
import com.telretec.triple.util.AppStorageHelper
import app.extension2.typicalLaunch
import app.binding2.WebViewBinding
import app.extras.BackClickListener
import app.extras.WebViewSettings
import app.extras.ExtrasReader.getBooleanExtraOrDefault
import app.extras.ExtrasReader.getRequiredStringExtra
import app.logging.Logger
import java.io.File

class OfflinePackageViewActivity : OfflinePackageViewBaseActivity<WebViewBinding>(), NamedScreen, AnalyticsHost {

    private lateinit var regionId: String
    /**
     * Defaults to false when the extra is absent; its only effect is the query appended in
     * pageUrl.
     */
    private var preview = false

    /**
     * Starts at a fallback key, is replaced with pageUrl in onPreViewSetup and then with each
     * finished page's name, and is exposed as token.
     */
    private var screenName: String? = ViewConstants.fallbackKey

    override val code: Int get() = com.telretec.triple.R.string.offline_package_screen_code

    override fun readIntentExtras(intent: Intent) {
        regionId = getRequiredStringExtra(intent, "regionId")
        preview = getBooleanExtraOrDefault(intent, "preview", false)
    }

    override fun createViewBinding(): WebViewBinding {
        return WebViewBinding.inflate(layoutInflater)
    }

    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))

        // This only stores the name; the screen view itself is logged later in onScreenChanged.
        trackScreen(pageUrl)

        // Must run before initNavbar, because initNavbar ends by loading the index page into this
        // WebView and needs the client and bridge already attached.
        setupWebView()
        initNavbar()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
            }
        })
    }

    override val token: String?
        get() = screenName

    override fun trackScreen(screenName: String?) {
        this.screenName = screenName
    }

    /**
     * Formats a string resource with regionId, so readIntentExtras must have run first. With
     * preview true, "?preview=true" is appended; otherwise nothing is. It is recomputed on every
     * access.
     */
    private val pageUrl: String
        get() {
            val url = getString(com.telretec.triple.R.string.offline_package_screen_url, regionId)

            return url + if (preview) "?preview=true" else ""
        }

    private fun initNavbar() {
        // A missing entity counts as progress 1, so the toolbar stays visible. The page loads only
        // after the lookup finishes. Any error in the lookup or the load goes to errorHandler and
        // closes the screen.
        lifecycleScope.typicalLaunch(
                    block = {
                        val offlinePackageEntity = offlineLogic.findEntity(regionId)
                        val status = offlinePackageEntity?.progress ?: 1

                        if (status > 1) {
                            // Reached only for a stored progress of 2 or more.
                            binding.toolbar.visibility = View.GONE
                        }

                        loadIndexPage()
                    },
                    error = { e ->
                        errorHandler(e)
                        finish()
                    }
                )
    }

    private fun setupWebView() {
        val webView = binding.webView

        // The shared configuration is applied first, so the settings below win for any option it
        // also sets.
        WebViewSettings.configure(webView)
        WebViewSettings.applyGlobalSettings()

        // js 사용 설정
        webView.settings.javaScriptEnabled = true

        // zoom
        webView.settings.setSupportZoom(true)
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true

        // mixed content 호환 모드
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // 로컬 파일 접속 허용
        webView.settings.allowFileAccess = true

        webView.webViewClient = object : WebViewClient() {
            // Parsed once when the client is created and reused as the base for every page path
            // reported below.
            private val pageUri = Uri.parse(pageUrl)

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                try {
                    // Checked before the generic .html case, which index.html would also match, so
                    // the entry page reports the package URL itself.
                    if (url.contains("index.html")) {
                        onScreenChanged(pageUrl)
                        return
                    }

                    if (url.contains(".html")) {
                        // Example: a finished URL ending in "/guide.html" gives pageName "guide",
                        // reported as pageUrl's path extended by "pages/guide", keeping any
                        // preview query. The !! throws on a URL with no path segment, and the
                        // catch below logs that.
                        val pageName = Uri.parse(url).lastPathSegment!!.replace(".html$".toRegex(), "")
                        onScreenChanged(
                            Uri.withAppendedPath(
                                pageUri.buildUpon().appendPath("pages").build(),
                                pageName
                            ).toString()
                        )
                    }
                } catch (e: Exception) {
                    // Failures while naming the screen are only logged, so page display is not
                    // interrupted.
                    Logger.error(e)
                }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView, title: String) {
                binding.titleText.text = title
            }
        }

        // Exposes the bridge to page JavaScript under the name "Soto".
        webView.addJavascriptInterface(JavascriptBridgeBase(this, webView), "Soto")
    }

    private fun loadIndexPage() {
        val directory = AppStorageHelper.getOfflineDirectory(this, regionId)
        // The file URI load relies on allowFileAccess being enabled in setupWebView.
        binding.webView.loadUrl(Uri.fromFile(File(directory, "index.html")).toString())
    }

    // 화면 이름을 갱신하고 화면 조회를 기록
    private fun onScreenChanged(screenName: String) {
        trackScreen(screenName)
        // The same name is passed for both of the first two screen arguments, followed by the text
        // of this screen's code resource.
        analytics.logScreenView(this, screenName, screenName, getString(code))
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class tears the activity down.
        binding.webView.destroy()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Pauses the WebView's own processing along with the activity, and onResume restarts it.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.webView.onResume()
    }
}
