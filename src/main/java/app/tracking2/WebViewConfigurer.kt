/*
 * A hook for applying settings to a WebView; NO_OP leaves the given WebView unchanged.
 */
package app.tracking2

import android.webkit.WebView

interface WebViewConfigurer {

    companion object {
        val NO_OP: WebViewConfigurer = object : WebViewConfigurer {
            override fun configure(webView: WebView) {
                // no op
            }
        }
    }

    fun configure(webView: WebView)
}
