package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebViewClient
import app.binding2.WebViewBinding2
import com.telretec.triple.api.model.response.ZoneId
import app.event.ConnectivityMonitor
import app.event.RouteEventBus
import app.featuretoggle.FeatureToggleGateway
import app.logic.AuthenticateLogic
import app.logic.ContentLogic
import app.logic.GeotagLogic
import app.logic.LocationLogic
import app.logic.LoungeApi
import app.logic.ReferralLogic
import app.logic.ReplyLogic
import app.logic.ReviewLogic
import app.logic.ScrapLogic
import app.logic.TripLogic
import app.logic.UrlPolicy
import app.poi.dialog.PoiDialogFactory
import app.webview.BackPressHandler
import app.webview.NavigationWebViewClient
import app.webview.TripleWebBridge
import app.webview.TripleWebToApp
import javax.inject.Inject
import permission.PermitLauncher

/**
 * Base of the app's own web pages (hotels, tours, air, offer wall, documents, reviews, thanks ...):
 * the subclass builds the page URL from its extras and the web host ([webViewBaseUrl]), the page
 * reaches the app through [TripleWebToApp] ("Soto") and the back key through [TripleWebBridge].
 */
abstract class TripleWebActivityBase : TripleHybridWebActivity<WebViewBinding2>() {

    @Inject lateinit var authenticateLogic: AuthenticateLogic
    @Inject lateinit var connectivityEvent: ConnectivityMonitor
    @Inject lateinit var placeLogic: ContentLogic
    @Inject lateinit var featureToggleGateway: FeatureToggleGateway
    @Inject lateinit var geotagLogic: GeotagLogic
    @Inject lateinit var fenviVexDialogFactory: PoiDialogFactory
    @Inject lateinit var hostProvider: UrlPolicy
    @Inject lateinit var locationLogic: LocationLogic
    @Inject lateinit var loungeLogic: LoungeApi
    @Inject lateinit var permitLauncher: PermitLauncher
    @Inject lateinit var referralLogic: ReferralLogic
    @Inject lateinit var replyLogic: ReplyLogic
    @Inject lateinit var reviewLogic: ReviewLogic
    @Inject lateinit var scrapLogic: ScrapLogic
    @Inject lateinit var tripLogic: TripLogic
    @Inject lateinit var tripleWebEventBus: RouteEventBus

    private var anchor: String? = null

    private val webBridge by lazy { TripleWebBridge(this, webView) }

    /** The web host every page URL starts with. */
    protected val webViewBaseUrl: String
        @JvmName("webViewBaseUrlValue") get() = hostProvider.baseUrl.trimEnd('/')

    override fun getWebViewBaseUrl(): String = webViewBaseUrl

    /** The region of the page (also given to the bridge and to [appendQueryParams]). */
    open fun getScreenName(): String? = null

    /** The resource type of the page, given to the bridge. */
    open fun getDefaultUrl(): String? = null

    /** Whether the app bar above the page is shown. */
    open fun shouldShowNavbar(): Boolean = true

    open fun readIntentExtras(intent: Intent) {}

    protected fun setAnchor(anchor: String?) {
        this.anchor = anchor
    }

    /** Adds the page anchor of the launching intent, if any. (No query name for [regionId] is known, so it adds none.) */
    protected fun appendQueryParams(regionId: String?, builder: Uri.Builder) {
        anchor?.let { builder.fragment(it) }
    }

    /** Appends "zones/<zoneId>", the zone scope of a page path. */
    protected fun appendZonePath(zoneId: ZoneId?, builder: Uri.Builder) {
        builder.appendPath("zones").appendPath(zoneId?.value)
    }

    override fun createViewBinding(): WebViewBinding2 = WebViewBinding2.inflate(layoutInflater)

    override fun createWebViewClient(): WebViewClient =
        NavigationWebViewClient(this, getWebViewUrl(), Uri.parse(webViewBaseUrl).host.orEmpty(), navigator, webDebugger)

    override fun getBackPressHandler(): BackPressHandler = webBridge

    override fun getJavascriptInterface(): Any? = TripleWebToApp(
        this, webView, permitLauncher, navigator, analytics, reviewLogic, scrapLogic, loungeLogic,
        replyLogic, referralLogic, locationLogic, authenticateLogic, tripLogic, sessionController,
        tripleWebEventBus, getScreenName(), getDefaultUrl(), fenviVexDialogFactory,
    )

    /** Loads the page once the session cookie is set; later calls (refresh, re-login) reload it themselves. */
    override fun onWebViewLoaded() {
        if (webView.url == null) webView.loadUrl(getWebViewUrl())
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.appBarLayout.visibility = if (shouldShowNavbar()) View.VISIBLE else View.GONE
    }
}
