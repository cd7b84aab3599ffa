/*
 * Hosts the personal ID verification web page in a WebView and reports the user's steps as
 * analytics events. readIntentExtras stores the verification type from the intent, and that type
 * then decides two things: whether the guide sheet appears first, and which query parameter the
 * page URL carries. Clicks in the guide sheet and the exit dialog arrive through
 * VerificationCallback, and each one maps to a single event send.
 */
package com.telretec.triple.feature.authentication.presentation

import com.telretec.triple.R
import analytics.AnalyticsHost
import android.content.Intent
import android.net.Uri
import android.webkit.WebViewClient
import app.logic.UrlPolicy
import app.binding2.CoordinatorWebViewBinding
import app.ext.getStringOr
import javax.inject.Inject
import app.logging.Logger
import app.di2.ResourceIds2
import analytics2.AnalyticsEventSender
import app.auth.verification.VerificationType
import app.webview.BackPressHandler
import app.webview.NavigationWebViewClient
import app.webview.TripleWebBridge

class UserVerificationWebActivity :
    UserVerificationBaseActivity<CoordinatorWebViewBinding>(),
    AnalyticsHost,
    VerificationCallback {

    @Inject lateinit var hostProvider: UrlPolicy

    /**
     * Only readIntentExtras sets this. VerificationGuideFragment reads it to choose its close
     * behaviour, and it stays null until the extras are read.
     */
    var verificationType: VerificationType? = null
        private set

    private val jsBridge by lazy { VerificationJsBridge(this, webView) }
    private val chromeClientHelper by lazy { TripleWebBridge(this, webView) }
    /**
     * Because the client is built lazily, it keeps whatever URL getWebViewUrl returns on first
     * access. verificationType must already be set by then, or the query parameter is missing.
     */
    private val webViewClient by lazy { NavigationWebViewClient(this, getWebViewUrl(), getWebViewBaseUrl(), navigator, webDebugger) }

    override fun createViewBinding(): CoordinatorWebViewBinding =
        CoordinatorWebViewBinding.inflate(layoutInflater)

    override fun readIntentExtras(intent: Intent) {
        verificationType = VerificationType.fromName(intent.getStringOr("type", ""))
    }

    override fun onVerificationAbandoned() {
        eventLogger.send(R.string.event_verification_exit_negative)
    }

    override fun onVerificationButtonClicked() {
        eventLogger.send(R.string.event_verification_guide_verify)
    }

    override fun onExitDialogConfirmed() {
        eventLogger.send(R.string.event_verification_exit_positive)
    }

    override fun onPreViewSetup() {
        super.onPreViewSetup()

        Logger.log("UserVerificationWebActivity verificationType: $verificationType")

        // Only the two sign-up types show the guide sheet first. Every other type, and null, goes
        // straight to the page.
        when (verificationType) {
            VerificationType.SIGN_UP_VERIFICATION, VerificationType.SIGN_UP_WITH_INVITATION_VERIFICATION -> {
                // 회원가입 본인인증의 경우에는 본인인증 전에 가이드 화면을 표시해주도록 처리
                showVerificationGuide()
            }
            else -> {}
        }

        eventLogger.send(R.string.event_verification_view)
    }

    override fun onWebViewLoaded() {
        // The URL is rebuilt on each call, not taken from the one the lazy client captured.
        webView.loadUrl(getWebViewUrl())
        setLoadingVisible(true)
    }

    override val code: Int
        get() = R.string.verification_title

    override fun getBackPressHandler(): BackPressHandler = chromeClientHelper

    /**
     * Appends a fixed path to the host's base URL. For example, with base B and
     * SIGN_UP_VERIFICATION the result is B/verifications/personal-id-verification?from=sign-up.
     * ALLOW_REENTRANCE_VERIFICATION adds allowReentrance=true instead, and any other type adds no
     * parameter.
     */
    override fun getWebViewUrl(): String {
        val baseUrl = Uri.parse("${hostProvider.baseUrl}/verifications/personal-id-verification")

        val builder = baseUrl.buildUpon()

        when (verificationType) {
            VerificationType.SIGN_UP_VERIFICATION, VerificationType.SIGN_UP_WITH_INVITATION_VERIFICATION -> {
                builder.appendQueryParameter("from", "sign-up")
            }
            VerificationType.ALLOW_REENTRANCE_VERIFICATION -> {
                builder.appendQueryParameter("allowReentrance", "true")
            }
            else -> {}
        }

        return builder.build().toString()
    }

    override fun getWebViewBaseUrl(): String = hostProvider.baseUrl

    override fun getJavascriptInterface(): Any = jsBridge

    override fun createWebViewClient(): WebViewClient = webViewClient

    override fun onCloseClicked() {
        eventLogger.send(R.string.event_verification_guide_close)
    }

    override fun onVerifyLaterClicked() {
        eventLogger.send(R.string.event_verification_guide_later)
    }

    override fun onExitDialogShown() {
        eventLogger.send(R.string.event_verification_exit_shown)
    }

    private fun showVerificationGuide() {
        VerificationGuideFragment.show(supportFragmentManager)
    }
}
