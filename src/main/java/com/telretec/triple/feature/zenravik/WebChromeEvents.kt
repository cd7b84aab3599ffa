/*
 * Declares the four callbacks a Chrome client forwards to its host: JavaScript alert and confirm
 * dialogs, and opening or closing popup windows.
 */
package com.telretec.triple.feature.zenravik

import android.os.Message
import android.webkit.JsResult
import android.webkit.WebView

interface WebChromeEvents {

    fun onJsAlert(view: WebView, message: String, result: JsResult)

    fun onJsConfirm(view: WebView, message: String, result: JsResult)

    fun onCreateWindow(view: WebView, resultMsg: Message?): Boolean

    fun onCloseWindow(window: WebView)
}
