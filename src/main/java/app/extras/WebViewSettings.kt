/*
 * Configures WebViews and keeps the session cookies in the process-wide CookieManager. configure
 * and applySettings both run applyDefaults and applyUserAgent; configure then allows cookies for
 * the view, and applySettings turns on multiple windows. applyDefaults records whether the app is
 * debuggable, and configureDebugging reads that flag, so debugging is enabled only after some
 * WebView has passed through applyDefaults. setCookies, clearCookie and putOption write cookies
 * and flush them. CookieState checks that every session cookie name is present.
 */
package app.extras

import android.content.pm.ApplicationInfo
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import session.token.WebViewAuthToken

/**
 * Common WebView settings and the web session cookies. The cookie names are the JSON keys of the
 * web view session response; the user agent is the platform default plus "<package>/<versionName>".
 */
object WebViewSettings {

    /**
     * Order matters: setCookies pairs these names by index with the token's deviceId,
     * refreshToken, accessToken and sotoSession.
     */
    private val COOKIE_NAMES = listOf("deviceId", "refreshToken", "accessToken", "session")

    /**
     * Shared by all WebViews. It stays false until applyDefaults runs, and each later call
     * overwrites it.
     */
    private var debuggable = false

    fun applyDefaults(webView: WebView) {
        // Infix and binds tighter than !=, so the flags are masked first. A set debuggable bit
        // gives a nonzero result, which makes this true.
        debuggable = webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    fun applyUserAgent(webView: WebView) {
        val context = webView.context
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // With package pkg and versionName 3.1, this gives the default agent followed by "
        // pkg/3.1".
        webView.settings.userAgentString = "${WebSettings.getDefaultUserAgent(context)} ${context.packageName}/$version"
    }

    fun configureDebugging() {
        // This setting covers every WebView in the process and uses the flag left by the latest
        // applyDefaults.
        WebView.setWebContentsDebuggingEnabled(debuggable)
    }

    fun configure(webView: WebView) {
        applyDefaults(webView)
        applyUserAgent(webView)
        configureCookies(webView)
    }

    fun initialize() {
        applyGlobalSettings()
    }

    fun applyGlobalSettings() {
        // A process-wide switch. configureCookies repeats it and also allows third-party cookies
        // for its view.
        CookieManager.getInstance().setAcceptCookie(true)
    }

    fun configureCookies(webView: WebView) {
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    fun configureStorage(webView: WebView) {
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
    }

    fun applySettings(webView: WebView) {
        applyDefaults(webView)
        applyUserAgent(webView)
        webView.settings.setSupportMultipleWindows(true)
    }

    fun clearCookie(url: String) {
        val cookieManager = CookieManager.getInstance()
        // An empty value with Max-Age=0 expires each session cookie for the url.
        COOKIE_NAMES.forEach { cookieManager.setCookie(url, "$it=; Max-Age=0") }
        cookieManager.flush()
    }

    fun setCookies(url: String, token: WebViewAuthToken) {
        val cookieManager = CookieManager.getInstance()
        // Index i maps to COOKIE_NAMES[i]. A null field is skipped, so any earlier cookie of that
        // name stays.
        listOf(token.deviceId, token.refreshToken, token.accessToken, token.sotoSession)
            .forEachIndexed { index, value ->
                if (value != null) cookieManager.setCookie(url, "${COOKIE_NAMES[index]}=$value")
            }
        cookieManager.flush()
    }

    /** Stores one name=value pair as a cookie of the url, for the pages loaded from it. */
    fun putOption(url: String, name: String, value: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(url, "$name=$value")
        // Flushing writes the cookie store to storage at once, rather than waiting for the manager
        // to do it later.
        cookieManager.flush()
    }

    /**
     * getCookie gives null when the url has no cookies, and CookieState treats that as empty.
     */
    fun getCookieState(url: String): CookieState = CookieState(CookieManager.getInstance().getCookie(url))

    /** The cookies stored for a URL; valid when the session cookies are all there. */
    class CookieState(private val cookies: String?) {

        fun isValid(): Boolean {
            // Only names are checked, not values. For example, "deviceId=a; session=b" yields
            // [deviceId, session], which lacks refreshToken and accessToken, so this returns
            // false.
            val names = cookies.orEmpty().split(";").map { it.substringBefore("=").trim() }
            return COOKIE_NAMES.all { it in names }
        }
    }
}
