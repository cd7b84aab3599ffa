/*
 * Base WebView activity that sets an auth cookie, a JavaScript interface, a client hook and a
 * back-press policy, and registers itself with webViewLogic between onCreate and onDestroy.
 * initWebView launches the async setup (cookie update, then interface, focus, version log and
 * onWebViewLoaded), then runs the version check, installs the client and adds the back callback.
 * onRefreshOnResume repeats the async setup and reloads the page. A failure in the async setup is
 * logged, handed to errorHandler and tracked together with the time elapsed since setup began.
 */
package com.telretec.triple.view

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import webview.auth.installConnectPayAuth
import app.webview.BackPressHandler
import app.webview.WebViewUpdateChecker
import app.webview.WebViewVersionTracker
import app.tracking2.WebViewConfigurer
import app.analytics5.InternalLogEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.logging.Logger
import app.logic.DeviceLogic
import app.logic.UserLogic
import session.http.SessionController
import app.analytics3.Analytics
import webview.WebViewLogic

abstract class TripleHybridWebActivity<T : androidx.viewbinding.ViewBinding> : BaseWebViewActivity<T>() {

    @Inject
    lateinit var sessionController: SessionController

    @Inject
    lateinit var webViewLogic: WebViewLogic

    @Inject
    lateinit var webViewVersionLogger: WebViewVersionTracker

    @Inject
    lateinit var webViewConstraintInteractor: WebViewUpdateChecker

    @Inject
    lateinit var webDebugger: WebViewConfigurer

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var systemInfo: DeviceLogic

    private val menuActions: List<Pair<String, () -> Unit>> = emptyList()

    protected abstract fun getBackPressHandler(): BackPressHandler

    protected abstract fun getWebViewUrl(): String

    protected abstract fun getWebViewBaseUrl(): String

    protected open fun shouldSyncSession(): Boolean = true

    /**
     * WebView 에 설정할 javascript interface 를 반환합니다.
     */
    protected abstract fun getJavascriptInterface(): Any?

    protected abstract fun onWebViewLoaded()

    /**
     * When true and the current URL contains the base URL, the subclass's handler decides what
     * back does.
     */
    var handleBackInWebView = true

    private fun clearWebViewConstraints() {
        webViewConstraintInteractor.checkWebViewVersion()
    }

    private fun onPrepareWebView() {}

    fun setUpWebViewForTripleWeb() {
        if (shouldSyncSession()) {
            // The loading indicator is turned on only when syncing the session; nothing in this
            // method turns it off.
            setLoadingVisible(true)
        }

        val start = System.currentTimeMillis()

        // Elapsed time is measured from the start of setup to the failure; for example, a throw
        // 1200 ms after start is tracked as elapsed 1200.
        val error = CoroutineExceptionHandler { _, throwable ->
            Logger.logException(throwable)
            errorHandler.invoke(throwable)

            val elapsed = System.currentTimeMillis() - start
            Analytics.track(
                InternalLogEvent(
                    "정보수집",
                    "웹뷰인증토큰_설정실패",
                    mapOf(
                        "elapsed" to elapsed,
                        "message" to throwable.message,
                    )
                )
            )
        }

        lifecycleScope.launch(error) {
            // This runs first, so if it throws, the interface, focus, version log and
            // onWebViewLoaded are all skipped and the handler runs instead.
            webViewLogic.updateWebViewAuthCookie()

            getJavascriptInterface()?.also {
                // Registered under the name "Soto" only when the subclass returns a non-null
                // object; a refresh registers it again.
                webView.addJavascriptInterface(it, "Soto")
            }

            webView.requestFocus()
            logWebViewVersion()
            onWebViewLoaded()
        }
    }

    private fun logWebViewVersion() {
        webViewVersionLogger.reportVersionOnce()
    }

    private fun attachWebViewClient() {
        webView.installConnectPayAuth(this)
    }

    private fun registerBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                val url = webView.url
                // Otherwise, a null URL or a page outside the base URL goes back in WebView
                // history if possible and finishes the activity when there is no history left.
                if (handleBackInWebView && url != null && url.contains(getWebViewBaseUrl())) {
                    getBackPressHandler().handleBackPress()
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack()
                        return
                    }

                    finish()
                }
            }
        })
    }

    /**
     * 웹뷰 초기화를 진행합니다
     */
    override fun initWebView() {
        super.initWebView()

        // The setup only launches a coroutine, so the steps below can run before the cookie update
        // and onWebViewLoaded finish.
        setUpWebViewForTripleWeb()
        onPrepareWebView()
        clearWebViewConstraints()
        attachWebViewClient()

        registerBackPressHandler()
    }

    override fun onRefreshOnResume() {
        setUpWebViewForTripleWeb()
        webView.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is undone in onDestroy.
        webViewLogic.addActivity(this@TripleHybridWebActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        webViewLogic.removeActivity(this@TripleHybridWebActivity)
    }

    companion object
}
