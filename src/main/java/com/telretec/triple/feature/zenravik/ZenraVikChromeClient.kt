/*
 * Forwards the page's JavaScript dialogs and window requests from the WebView to the
 * WebChromeEvents it is given, so the screen decides how to answer them.
 */
package com.telretec.triple.feature.zenravik

import android.os.Message
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Hands alerts, confirms and window open/close of the page to the screen's WebChromeEvents.
 */
class ZenraVikChromeClient(private val events: WebChromeEvents) : WebChromeClient() {

    override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
        events.onJsAlert(view, message.orEmpty(), result)
        // Returning true tells the WebView the alert is handled and it shows no dialog of its own;
        // the events object must then confirm or cancel the JsResult, or the page keeps waiting.
        return true
    }

    override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
        events.onJsConfirm(view, message.orEmpty(), result)
        return true
    }

    /**
     * The events' answer is returned unchanged: true means they will deliver the new window
     * through resultMsg.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean =
        events.onCreateWindow(view, resultMsg)

    override fun onCloseWindow(window: WebView) {
        events.onCloseWindow(window)
    }
}
