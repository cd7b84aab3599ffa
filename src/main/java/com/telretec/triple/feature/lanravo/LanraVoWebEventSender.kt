/*
 * Sends native events into the WebView page by calling functions under TripleWeb with arguments,
 * and handles back presses for the hosting activity. Back first walks the WebView's history and
 * finishes the activity only when there is no page to return to.
 */
package com.telretec.triple.feature.lanravo

import android.webkit.WebView
import com.telretec.triple.view.RegularActivity
import app.webview.BackPressHandler
import app.webview.JavaScriptCaller

class LanraVoWebEventSender(
    private val activity: RegularActivity<*>,
    private val webView: WebView,
) : JavaScriptCaller(webView), BackPressHandler {
    override fun handleBackPress() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            activity.finish()
        }
    }

    fun onKeyboardVisibilityChanged(keyboardVisible: Boolean, keyboardHeight: Int?) {
        callWithParams("TripleWeb.onKeyboardVisibilityChanged", keyboardVisible, keyboardHeight)
    }

    fun onUserBlocked(userId: String, blocked: Boolean) {
        callWithParams("TripleWeb.onUserBlocked", userId, blocked)
    }
}
