/*
 * Opens WebView downloads in an external app. It first tries the URL with its MIME type, then the
 * URL alone. If the intent is too large, it opens the page URL instead. Each attempt's outcome is
 * stored in result and sent as one analytics event. The activity finishes when the WebView has no
 * history.
 */
package app.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.TransactionTooLargeException
import android.webkit.DownloadListener
import android.webkit.WebView
import analytics3.UserInteractionEvent
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import app.di.ResourceIds
import app.extension.showToastResId

class WebViewDownloadListener(
    private val activity: Activity,
    private val webView: WebView
) : DownloadListener {

    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        var parsedUri: Uri? = null
        // Takes one of "success", "fallback", "fail" or "fail-too-large". It stays empty only if
        // startActivity in the too-large branch throws, and then the event below is not sent.
        var result = ""
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            parsedUri = Uri.parse(url)
            intent.setDataAndType(parsedUri, mimetype)
            activity.startActivity(intent)
            result = "success"
        } catch (e: ActivityNotFoundException) {
            // fallback
            try {
                // parsedUri was set before startActivity failed. The retry drops the MIME type so
                // a viewer that matches only on the URL can take it.
                val intent = Intent(Intent.ACTION_VIEW, parsedUri)
                activity.startActivity(intent)
                result = "fallback"
            } catch (e1: ActivityNotFoundException) {
                activity.showToastResId(ResourceIds.cannotOpenDownload)
                result = "fail"
            }
        } catch (e: Exception) {
            // When the intent is too large for the binder, the page that held the link is opened
            // instead.
            if (e is TransactionTooLargeException || e.cause is TransactionTooLargeException) {
                val sourceUrl = webView.url?.let { Uri.parse(it) }
                if (sourceUrl != null) {
                    val intent = Intent(Intent.ACTION_VIEW, sourceUrl)
                    activity.startActivity(intent)
                }

                val extra = "$url in ${webView.url}"
                Analytics.track(UserInteractionEvent(category = "기타", action = "웹뷰-다운로드 TransactionTooLarge", label = extra))
                result = "fail-too-large"
            } else {
                activity.showToastResId(ResourceIds.cannotOpenDownload)
                timber.log.Timber.e(e)
                result = "fail"
            }
        }

        val name = activity.getString(ResourceIds.downloadEventName)
        val action = activity.getString(ResourceIds.downloadEventAction)
        val params = mapOf(
            "url" to url,
            "source_url" to webView.url,
            "mime_type" to mimetype,
            "result" to result)
        Analytics.track(ExperimentalFeatureEvent(name, action, params))

        // When the WebView has no history entries, the activity is finished after the download is
        // handed off.
        if (webView.copyBackForwardList().size == 0) {
            activity.finish()
        }
    }
}
