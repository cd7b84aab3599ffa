/*
 * Extends NavigatingWebViewClient so that each finished page is mirrored into the
 * OutlinkWebViewActivity header and analytics, and load errors on the starting URL are reported.
 */
package com.telretec.triple.view

import android.webkit.WebView
import app.helper.Navigator
import app.webview.NavigatingWebViewClient

class PageStateWebViewClient(private val screen: OutlinkWebViewActivity, url: String, navigator: Navigator) : NavigatingWebViewClient(screen, url, navigator) {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        screen.binding.toolbar.title = view?.title ?: ""
        // A blank page title falls back to the URL, and a null title leaves the text null.
        screen.binding.titleText.text = view?.title?.let { if (it.isBlank()) url else it }
        screen.binding.subtitleText.text = url
        OutlinkWebViewActivity.notifyUrlChanged(screen, url)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // Errors on any other URL, such as a later page, are not reported.
        if (screen.url == failingUrl) {
            OutlinkWebViewActivity.reportWebError(screen, errorCode, screen.url, screen.referrer)
        }
    }
}
