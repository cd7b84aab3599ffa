package com.telretec.triple.view

import android.webkit.WebView
import app.helper.Navigator
import app.webview.NavigatingWebViewClient

class PageStateWebViewClient(private val activity: OutlinkWebViewActivity, url: String, navigator: Navigator) : NavigatingWebViewClient(activity, url, navigator) {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.binding.toolbar.title = view?.title ?: ""
        activity.binding.titleTextView.text = view?.title?.let { if (it.isBlank()) url else it }
        activity.binding.subtitleTextView.text = url
        OutlinkWebViewActivity.notifyUrlChanged(activity, url)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (activity.url == failingUrl) {
            OutlinkWebViewActivity.reportWebError(activity, errorCode, activity.url, activity.referrer)
        }
    }
}
