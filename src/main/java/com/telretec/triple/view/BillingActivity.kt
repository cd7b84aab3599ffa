/*
 * Hosts a payment web page in a WebView under a toolbar. Booking identifiers come from intent
 * extras and are checked first; the start URL is then built once from the injected host's base
 * URL, a path chosen by type, and an optional cash-reward query parameter. Back presses finish on
 * the start page, step back within the billing host, or otherwise reload the start page. The
 * toolbar is hidden for URLs matched by a rule parsed from config JSON. readIntentExtras must run
 * before baseUrl is first read, because type is lateinit.
 */
package com.telretec.triple.view

import analytics.AnalyticsHost
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import app.binding2.ToolbarWebViewBinding
import bridge.JavascriptBridgeBase
import com.google.gson.Gson
import app.error5.NetworkException
import app.ext.getStringOr
import app.ext.getStringOrNull
import app.extras.BackClickListener
import app.extras.WebViewSettings
import app.logging.Logger
import app.logic.UrlPolicy
import payment2.BillingWebNavbarHidingRule
import payment2.BillingWebViewClient
import payment2.HidingRuleMatcher
import res.R
import app.webview.BackPressHandler
import app.webview.TripleWebBridge
import javax.inject.Inject

class BillingActivity : ComponentBillingActivity<ToolbarWebViewBinding>(), AnalyticsHost {

    private var reserveId: String? = null
    private var bookingFormKey: String? = null
    private var bookingMethod: String? = null
    private var bookingIds: String? = null
    private var cashRewardDefinitionId: String? = null
    lateinit var type: String

    @Inject
    lateinit var billingHostProvider: UrlPolicy

    @Inject
    lateinit var gson: Gson

    private var shouldReload: Boolean = false

    /**
     * Built once on first access, so later changes to the extras are not reflected. Example: type
     * "general" with reserveId "r1" gives base/payment/ready/r1. Any other type adds no path,
     * because the when has no else branch.
     */
    private val baseUrl: String by lazy {
        val builder = Uri.parse(getWebViewBaseUrl()).buildUpon()
        when (type) {
            "general" -> builder.appendGeneralPath()
            "air" -> builder.appendAirPath()
        }
        // Both null and empty ids are skipped, so the query parameter appears only with a real
        // value.
        if (!cashRewardDefinitionId.isNullOrEmpty()) {
            builder.appendQueryParameter("cashRewardDefinitionId", cashRewardDefinitionId)
        }

        builder.toString()
    }

    /**
     * The lazy helpers below read webView only when first used, not when the activity is
     * constructed.
     */
    private val jsBridge by lazy {
        JavascriptBridgeBase(this, webView)
    }

    private val webHelper by lazy {
        TripleWebBridge(this, webView)
    }

    private val webViewClient by lazy {
        BillingWebViewClient(this, navigator)
    }

    private val paymentRouteMatcher by lazy {
        // If the config JSON fails to parse, the error is logged and a rule with two empty lists
        // is used instead.
        val rule = try {
            val json = tripleConfig.billingPageHiddenNavbarWhitelistRule
            gson.fromJson(json, BillingWebNavbarHidingRule::class.java)
        } catch (e: Exception) {
            Logger.e(e)
            BillingWebNavbarHidingRule(emptyList(), emptyList())
        }

        HidingRuleMatcher(rule)
    }

    private fun Uri.Builder.appendAirPath() {
        when {
            // The booking-method route needs both values, e.g. method "m" and ids "7" give
            // payment/air/m/7/ready; otherwise the form-key route is used.
            bookingIds != null && bookingMethod != null -> {
                appendPath("payment")
                    .appendPath("air")
                    .appendPath(bookingMethod)
                    .appendPath(bookingIds)
                    .appendPath("ready")
            }

            else -> {
                // validateArguments makes bookingFormKey non-null here, because a null form key
                // passes only when both method and ids are set.
                appendPath("payment")
                    .appendPath("air")
                    .appendPath(bookingFormKey)
                    .appendPath("ready")
            }
        }
    }

    private fun Uri.Builder.appendGeneralPath() {
        appendPath("payment")
            .appendPath("ready")
            .appendPath(reserveId)
    }

    private fun validateArguments() {
        // Checks run in order and the first match throws. An air booking passes with a form key,
        // or with both method and ids. When all three are missing, the combined message wins over
        // the single-field ones.
        when {
            type == "general" && reserveId == null -> {
                throw NetworkException("reserveId is null or empty")
            }

            type == "air" && bookingFormKey == null && bookingMethod == null && bookingIds == null -> {
                throw NetworkException("bookingFormKey, bookingMethod, bookingIds are null or empty")
            }

            type == "air" && bookingFormKey == null && bookingMethod == null -> {
                throw NetworkException("bookingMethod is null or empty")
            }

            type == "air" && bookingFormKey == null && bookingIds == null -> {
                throw NetworkException("bookingIds is null or empty")
            }
        }
    }

    override fun readIntentExtras(intent: Intent) {
        // A missing type defaults to "general", so reserveId becomes required.
        type = intent.getStringOr("type", "general")
        reserveId = intent.getStringOrNull("reserveId")
        bookingFormKey = intent.getStringOrNull("bookingFormKey")
        bookingMethod = intent.getStringOrNull("bookingMethod")
        bookingIds = intent.getStringOrNull("bookingIds")
        cashRewardDefinitionId = intent.getStringOrNull("cashRewardDefinitionId")
        // Runs after every extra is read, because the checks combine several fields.
        validateArguments()
    }

    override fun onViewReady() {
        super.onViewReady()
        setupToolbar()
        // Back: leave on the billing start page, go back inside the billing host, otherwise reload the start page
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A null URL becomes "", which never equals the start URL, so it leads to a reload
                // unless the host check below matches.
                val current = webView.url ?: ""
                when {
                    current == getWebViewUrl() -> finish()
                    // A substring check, so any URL containing the host base counts as inside
                    // billing; canGoBack guards an empty history.
                    current.contains(getWebViewBaseUrl()) && webView.canGoBack() -> webView.goBack()
                    else -> webView.loadUrl(getWebViewUrl())
                }
            }
        })
    }

    override fun createViewBinding(): ToolbarWebViewBinding {
        return ToolbarWebViewBinding.inflate(layoutInflater)
    }

    fun updateToolbarVisibility(url: String?) {
        // A null URL always shows the toolbar.
        if (url != null && paymentRouteMatcher.matches(url)) {
            hideToolbar()
        } else {
            showToolbar()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.title = getTitleText()
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
    }

    private fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
    }

    private fun hideToolbar() {
        binding.toolbar.visibility = View.GONE
    }

    override fun createWebViewClient(): WebViewClient = webViewClient

    private fun getTitleText(): String {
        return getString(R.string.payment)
    }

    override fun initWebView() {
        super.initWebView()
        WebViewSettings.configure(webView)
    }

    override fun getWebViewBaseUrl(): String = billingHostProvider.baseUrl

    override fun getWebViewUrl(): String = baseUrl

    override fun onRefreshOnResume() {
        // shouldReload starts false, so resume skips the parent refresh unless it is set.
        if (shouldReload) super.onRefreshOnResume()
    }

    override fun getJavascriptInterface(): Any = jsBridge

    override fun onWebViewLoaded() {
        // Loads the start URL once the WebView reports it is loaded.
        webView.loadUrl(getWebViewUrl())
    }

    override val code: Int get() = R.string.billing

    override fun getBackPressHandler(): BackPressHandler = webHelper
}
