/*
 * Hosts one WebView page described by parcelable options read from the launching intent. The
 * toolbar is set from those options, and then the WebView is configured inside a coroutine before
 * the start URL is loaded by GET or POST. The Chrome client, view client, JavaScript bridge,
 * navigation bridge and logger are built lazily and share the activity's webView and each other.
 * They must therefore first be touched after injection and after the view exists. Popups the page
 * opens are stacked over the content in openWindows, and back presses unwind them before the main
 * page. Auth events set the activity result, and a social-login deep link loads the URL it
 * carries.
 */
package com.telretec.triple.feature.zenravik

import analytics.AnalyticsHost
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import webview.auth.installConnectPayAuth
import app.zenravik.bridge.ZenraVikAppBridge
import app.zenravik.bridge.ZenraVikInteractor
import app.zenravik.bridge.ZenraVikToAppExecutor
import app.extension2.safelyLaunch
import app.binding2.WebPageBinding
import app.logic.DeviceLogic
import app.tracking2.WebViewConfigurer
import app.feature.image.CommonAlertDialog
import app.error5.NetworkException
import app.event3.AuthEvent
import app.event3.LogInEvent
import app.event3.SignUpEvent
import app.exception.MessageException
import app.extension.gone
import app.extension.show
import app.extras.WebViewSettings
import java.util.LinkedList
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.logging.Logger
import res.R
import analytics3.FaParam
import webview.WebViewLogic

class ZenraVikActivity
    : BaseZenraVikActivity<WebPageBinding>(), AnalyticsHost {

    // Read only when navigationHandlerDelegate is first built, so that delegate must not be
    // touched before injection.
    @Inject
    lateinit var webToAppExecutor: ZenraVikToAppExecutor

    // Supplies the headers for a GET load, plus the base URL and query pairs that
    // injectOptionScripts stores as options.
    @Inject
    lateinit var zenraVikViewHelper: ZenraVikCache

    @Inject
    lateinit var webViewLogic: WebViewLogic

    @Inject
    lateinit var webDebugger: WebViewConfigurer

    @Inject
    lateinit var deviceLogic: DeviceLogic

    // Set in readIntentExtras; any read before that throws UninitializedPropertyAccessException,
    // which covers the toolbar, the start URL and payment setup.
    private lateinit var webViewOptions: ZenraVikViewOptions

    // First access also forces jsBridgeDelegate and webEventTrackerDelegate to be created; it
    // first happens in initWebView's coroutine or on a back press.
    private val navigationHandlerDelegate: ZenraVikAppBridge by lazy {
        createNavigationHandler(this)
    }

    private val webEventTrackerDelegate: ZenraVikLogger by lazy {
        createLinkHelper()
    }

    // Captures webView when first built, so the first access must come after the base class has
    // created the view.
    private val jsBridgeDelegate: ZenraVikInteractor by lazy {
        createJsBridge(this)
    }

    private val webViewClientDelegate: WebViewClient by lazy {
        buildWebViewClient(this)
    }

    private val webChromeClientDelegate: WebChromeClient by lazy {
        createWebChromeClient(this)
    }

    // Popup WebViews from onCreateWindow, newest last; an empty list means the main webView is in
    // front.
    private val openWindows = LinkedList<WebView>()

    companion object

    // A null option counts as not modal, so the app bar is hidden when the option is absent.
    private fun isModalWindow(): Boolean {
        return webViewOptions.isModalWindow ?: false
    }

    // A null postBody is posted as an empty byte array; only the GET branch sends the cached
    // headers.
    private fun loadInitialUrl() {
        if (webViewOptions.isPostMethod()) {
            webView.postUrl(
                getStartUrl(),
                webViewOptions.postBody.orEmpty().toByteArray(Charsets.UTF_8)
            )
        } else {
            webView.loadUrl(getStartUrl(), zenraVikViewHelper.headers)
        }
    }

    // Uri parts that cannot be found, such as the host of a string without a scheme, are sent as
    // null values.
    private fun sendUrlEvent(url: String) {
        val parsedUri = Uri.parse(url)
        eventLogger.send(
            R.string.nol_web_url_loaded,
            FaParam(
                "url" to url,
                "host" to parsedUri.host,
                "path" to parsedUri.path,
                "query" to parsedUri.query
            )
        )
    }

    // Sends the same fields as sendUrlEvent plus the device id, under the opened event; only
    // initWebView calls it, once, for the start URL.
    private fun sendUrlEventWithDevice(url: String) {
        val parsedUri = Uri.parse(url)
        eventLogger.send(
            R.string.nol_web_opened,
            FaParam(
                "url" to url,
                "host" to parsedUri.host,
                "path" to parsedUri.path,
                "query" to parsedUri.query,
                "nol_device_id" to deviceLogic.getDeviceId()
            )
        )
    }

    private fun createLinkHelper(): ZenraVikLogger {
        return ZenraVikLogger()
    }

    // Every pair is stored against the single base URL rather than against a particular WebView,
    // so calling this again for a popup rewrites the same entries.
    private fun injectOptionScripts() {
        zenraVikViewHelper.queryParams
            .forEach { (key, value) ->
                WebViewSettings.putOption(zenraVikViewHelper.baseUrl, key, value)
            }
    }

    // A non-modal screen hides the app bar entirely and ignores the title.
    private fun updateToolbar(isModalWindow: Boolean, title: String) {
        if (isModalWindow) {
            binding.toolbar.setTitle(title)
            binding.toolbar.setNavigationIcon(R.drawable.ic_close)
            binding.appBar.show()
        } else {
            binding.appBar.gone()
        }
    }

    private fun onWebViewReady() {
    }

    // ZenraVikChromeClient #############################################################################################

    private fun createWebChromeClient(webPageActivity: ZenraVikActivity): ZenraVikChromeClient {

        return ZenraVikChromeClient(object : WebChromeEvents {

            // Either button settles the JsResult, which releases the page's waiting alert call; if
            // building the dialog throws, the error is only logged.
            override fun onJsAlert(view: WebView, message: String, result: JsResult) {
                try {
                    CommonAlertDialog(view.context)
                        .setMessage(message)
                        .setPositiveButtonCallback(R.string.confirm) { result.confirm() }
                        .setNegativeButtonCallback(R.string.cancel) { result.cancel() }
                        .create()
                } catch (e: Exception) {
                    Logger.logError(e)
                }
            }

            // Unlike the alert, the dialog's cancel callback resolves the result with cancel, in
            // place of a negative button.
            override fun onJsConfirm(view: WebView, message: String, result: JsResult) {
                try {
                    CommonAlertDialog(view.context)
                        .setMessage(message)
                        .setPositiveButtonCallback(R.string.confirm) { result.confirm() }
                        .setOnCancelCallback { result.cancel() }
                        .create()
                } catch (e: Exception) {
                    Logger.logError(e)
                }
            }

            override fun onCreateWindow(view: WebView, resultMsg: Message?): Boolean {

                // The popup gets the same cookie, storage and general settings and the activity's
                // shared client instances, so its navigation and any nested popups go through the
                // same handlers.
                val newWebView = WebView(view.context).apply {
                    WebViewSettings.configureCookies(this)
                    WebViewSettings.configureStorage(this)
                    WebViewSettings.applySettings(this)
                    webPageActivity.injectOptionScripts()
                    setWebViewClient(webPageActivity.createWebViewClient())
                    setWebChromeClient(webPageActivity.getWebChromeClient())
                }

                // The new view goes back to the WebView through the WebViewTransport in resultMsg,
                // and the message is then sent; with a null message nothing is handed back, but
                // the view is still added and tracked.
                val transport = resultMsg?.obj as? WebView.WebViewTransport
                transport?.webView = newWebView
                resultMsg?.sendToTarget()

                // Added last to the content FrameLayout, so it draws over the main page.
                findViewById<FrameLayout>(android.R.id.content).addView(newWebView)

                openWindows.add(newWebView)

                // Returning true tells the WebView that a window was created.
                return true
            }

            override fun onCloseWindow(window: WebView) {
                removeWebWindow(window)
            }
        })
    }

    // JS Handler #####################################################################################################

    private fun createJsBridge(webViewActivity: ZenraVikActivity): ZenraVikInteractor {

        // In the loading callback, true calls showLoading() and false calls
        // setLoadingVisible(true), so both values show an indicator; the second callback hides it.
        return ZenraVikBridgeImpl(
            webViewActivity,
            webViewActivity.webView,
            { showLoading ->
                if (showLoading) {
                    webViewActivity.showLoading()
                } else {
                    webViewActivity.setLoadingVisible(true)
                }
            },
            {
                webViewActivity.setLoadingVisible(false)
            },
            { script ->
                webViewActivity.webView.post { webViewActivity.webView.evaluateJavascript(script, null) }
                // Evaluation is posted to the WebView's queue, so the tracker is notified before
                // the script actually runs.
                webViewActivity.webEventTrackerDelegate.onJavascriptEvaluated(script)
            }
        )
    }

    // WebNavigation #######################################################################################

    private fun createNavigationHandler(webViewActivity: ZenraVikActivity): ZenraVikAppBridge {
        // Registered on webView in initWebView before the first load, so the bridge is in place
        // for the first page.
        return ZenraVikAppBridge(
            webViewActivity.webView,
            webViewActivity.webToAppExecutor,
            webViewActivity.jsBridgeDelegate,
            webViewActivity.webEventTrackerDelegate
        )
    }

    // WebViewClient ######################################################################################

    private fun buildWebViewClient(webPageActivity: ZenraVikActivity): ZenraVikViewClient {

        // The start URL is captured when the client is first built; the callbacks, in order,
        // refresh the JS bridge for a request, hide the loading indicator, and record a visited
        // URL.
        return ZenraVikViewClient(
            webPageActivity,
            webPageActivity.getStartUrl(),
            webPageActivity.navigator,
            webPageActivity.webDebugger,
            { request ->
                webPageActivity.jsBridgeDelegate.refresh()
            },
            {
                webPageActivity.setLoadingVisible(false)
            },
            { url ->
                webPageActivity.webEventTrackerDelegate.onPageVisited(url)
                // Each reported URL goes both to the tracker and to analytics with its host, path
                // and query.
                webPageActivity.sendUrlEvent(url)
            }
        )
    }

    // Only true installs payment auth, and only on the main webView; popups created in
    // onCreateWindow never get it.
    private fun setUpTossPayment() {
        when (webViewOptions.useTossPayment) {
            true -> webView.installConnectPayAuth(this)
            else -> Unit
        }
    }

    // Detaching first means the view is no longer in the hierarchy when destroyed; back press and
    // onCloseWindow both end here.
    private fun removeWebWindow(window: WebView) {
        findViewById<FrameLayout>(android.R.id.content).removeView(window)
        // 닫힌 창을 목록에서 제거
        openWindows.remove(window)
        window.destroy()
    }

    private fun getStartUrl(): String {
        return getInitialUrl()
    }

    // The scheme is lowercased, so "HTTPS" passes; a URL with no scheme gives null and fails.
    private fun isWebUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase()
        return scheme == "https" || scheme == "http"
    }

    private fun getInitialUrl(): String {
        return webViewOptions.url
    }

    private fun getTitleText(): String {
        return webViewOptions.title.orEmpty()
    }

    // Abstract #######################################################################################################

    override fun readIntentExtras(intent: Intent) {
        // A missing "options" extra throws, so the screen cannot proceed without options.
        webViewOptions = intent.getParcelableExtra("options") ?: throw NetworkException("options is null")
    }

    override fun createViewBinding(): WebPageBinding {
        return WebPageBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        super.onViewReady()

        // Closes the activity directly, even while popups are open.
        binding.toolbar.setNavigationOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The newest popup goes back in its history or, if it cannot, is closed; with no
                // popups, the main page goes back or finishes. When modal with no popups, the
                // enabled callback consumes the press and nothing happens.
                openWindows.lastOrNull()
                    ?.let { webView ->
                        if (webView.canGoBack()) {
                            webView.goBack()
                        } else {
                            removeWebWindow(webView)
                        }
                    }
                    ?: run {
                        if (!navigationHandlerDelegate.isModal) {
                            if (webView.canGoBack()) {
                                webView.goBack()
                            } else {
                                finish()
                            }
                        }
                    }
            }
        })

        // Runs in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.safelyLaunch {
            authenticateEventBus.flow
                .collect(
                    SignUpResultCollector(
                        this@ZenraVikActivity
                    )
                )
        }
    }

    override fun onPreViewSetup() {
        super.onPreViewSetup()

        // Runs before view setup and relies on webViewOptions having already been read.
        updateToolbar(isModalWindow(), getTitleText())
    }

    override fun getWebChromeClient(): WebChromeClient {
        return webChromeClientDelegate
    }

    override fun createWebViewClient(): WebViewClient {
        return webViewClientDelegate
    }

    override fun initWebView() {
        super.initWebView()

        // The steps run in order in one coroutine, so options, the auth cookie and the bridge are
        // in place before the load starts; any uncaught exception goes to CoroutineErrorHandler.
        lifecycleScope.launch(CoroutineErrorHandler(this@ZenraVikActivity)) {
            setLoadingVisible(true)
            WebViewSettings.applySettings(webView)
            injectOptionScripts()
            webViewLogic.updateWebViewAuthCookie()
            navigationHandlerDelegate.registerWith(webView)
            setUpTossPayment()
            webView.requestFocus()
            loadInitialUrl()
            // Logs the configured start URL, not any URL reached by redirect.
            sendUrlEventWithDevice(getStartUrl())
        }

        // Called as soon as launch returns, so it can run before the coroutine has finished
        // loading.
        onWebViewReady()
    }

    override val code: Int
        get() = R.string.nol_web_screen

    // As a context element keyed by CoroutineExceptionHandler, it receives the launch's uncaught
    // exceptions; it logs them, passes them to errorHandler and hides the loading indicator so it
    // does not stay on.
    class CoroutineErrorHandler(
        private val webPageActivity: ZenraVikActivity
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.logError(exception)
            webPageActivity.errorHandler(exception)
            webPageActivity.setLoadingVisible(false)
        }
    }

    class SignUpResultCollector(
        private val zenraVikActivity: ZenraVikActivity
    ) : FlowCollector<AuthEvent> {
        /**
         * SignUpEvent sets isSignUp to true and LogInEvent sets it to false; other AuthEvent types
         * leave the result unchanged, and a later event overwrites an earlier result.
         */
        override suspend fun emit(value: AuthEvent) {
            if (value is SignUpEvent) {
                zenraVikActivity.setResult(RESULT_OK, Intent().putExtra("isSignUp", true))
            } else if (value is LogInEvent) {
                zenraVikActivity.setResult(RESULT_OK, Intent().putExtra("isSignUp", false))
            }
        }
    }

    override val token: String
        get() = getString(R.string.nol_web_screen_name)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With no data in the intent, uri, path and url are all null.
        val uri = intent.data
        val path = uri?.path
        val url = uri?.getQueryParameter("url")
        // With a null uri, toString() passes the string "null" to the tracker.
        webEventTrackerDelegate.onDeepLinkReceived(uri.toString())

        when {
            // Only the social-complete path with a non-empty http or https url parameter is
            // loaded, in the main webView; for example, a url parameter with a javascript scheme
            // fails isWebUrl and is only logged.
            path == "/auth/social-complete" && !url.isNullOrEmpty() && isWebUrl(url) -> {
                webView.loadUrl(url)
            }
            else -> {
                Logger.log(MessageException("Unhandled uri: $uri"))
            }
        }
    }
}
