/*
 * Exposes JavaScript entry points that let the verification page mark the host activity's result
 * as RESULT_OK, either through a direct call or through a postMessage command.
 */
package com.telretec.triple.feature.authentication.presentation

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import bridge.JavascriptBridgeBase

class VerificationJsBridge(
    private val activity: UserVerificationWebActivity,
    webView: WebView
) : JavascriptBridgeBase<UserVerificationWebActivity>(activity, webView) {

    @JavascriptInterface
    fun notifyPersonalIdVerified() {
        activity.setResult(Activity.RESULT_OK)
    }

    @JavascriptInterface
    override fun postMessage(message: String?): String? {
        super.postMessage(message)

        when (getCommand(parseMessage(message))) {
            "notifyPersonalIdVerified" -> {
                notifyPersonalIdVerified()
            }
        }

        // Every message returns null, and commands other than notifyPersonalIdVerified are ignored
        // after the base handling.
        return null
    }
}
