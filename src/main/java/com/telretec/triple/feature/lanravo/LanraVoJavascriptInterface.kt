/*
 * Bridges messages posted by the WebView page's scripts to the activity. Each message goes to the
 * base bridge, is parsed into a map and is dispatched by its command.
 */
package com.telretec.triple.feature.lanravo

import android.webkit.JavascriptInterface
import android.webkit.WebView
import bridge.JavascriptBridgeBase

class LanraVoJavascriptInterface(activity: LanraVoActivity, webView: WebView) : JavascriptBridgeBase<LanraVoActivity>(activity, webView) {

    private val lanraVoActivity = activity

    companion object

    @JavascriptInterface
    override fun postMessage(message: String?): String? {
        super.postMessage(message)
        val paramsMap = parseMessage(message)

        when (getCommand(paramsMap)) {
            "requestLanravoPermission" -> {
                // A missing or non-String callIdentifier becomes null, so the activity's
                // permission check is skipped.
                val callIdentifier = paramsMap?.get("callIdentifier") as? String
                callIdentifier?.let { lanraVoActivity.checkLanraVoPermission(it) }
            }
        }

        return null
    }

}
