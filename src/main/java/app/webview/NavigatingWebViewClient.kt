/*
 * Decides where each WebView navigation goes. http and https links load in the WebView, unless
 * their _triple_target query value contains "browser"; in that case the tag is stripped and the
 * navigator opens the url. Links with any other scheme go to the navigator's handleUrl. Load
 * errors bring up the retry dialog from the base client, and cancelling that dialog does nothing.
 */
package app.webview

import android.net.Uri
import android.webkit.WebView
import com.telretec.triple.view.BaseActivity
import app.logging.Logger
import app.helper.Navigator

open class NavigatingWebViewClient(
    activity: BaseActivity,
    initialUrl: String,
    private val navigator: Navigator
) : RetryingWebViewClient(activity, initialUrl) {

    private fun isHttpUrl(uri: Uri): Boolean {
        return uri.scheme == "http" || uri.scheme == "https"
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // showErrorDialog hides the view and sets the flag that stops the page callbacks from
        // revealing it again until the next onPageStarted.
        showErrorDialog(view)
    }

    override fun onErrorDismissed() {
        // no-op
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning false lets the WebView handle an empty url itself.
        if (url.isEmpty()) {
            return false
        }
        return try {
            with (Uri.parse(url)) {
                if (isHttpUrl(this)) {
                    // Links tagged with _triple_target=browser are handed to the navigator without the tag
                    val target = getQueryParameter("_triple_target")
                    if (target != null && target.contains("browser")) {
                        val strippedUrl = toString().removeQueryParameter("_triple_target")
                        navigator.openUriString(strippedUrl)
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                } else {
                    navigator.handleUrl(url)
                }
            }
        } catch (e: Exception) {
            // If parsing or the navigator throws, the error is logged and the WebView loads the
            // url itself.
            Logger.error(e)
            return false
        }
    }
}

/**
 * The same url without the given query parameter; the other parameters keep their order.
 */
private fun String.removeQueryParameter(key: String): String {
    val uri = Uri.parse(this)
    val builder = uri.buildUpon().clearQuery()
    // Each value of a repeated key is appended again, so a=1&a=2&k=x with key k becomes a=1&a=2.
    uri.queryParameterNames.filter { it != key }.forEach { name ->
        uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
    }
    return builder.build().toString()
}
