/*
 * Sends results back to page JavaScript by calling TripleWeb.inWebViewCallback with a JSON object.
 * The object holds the command, the call identifier, an error map and a value map.
 */
package app.webview

import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.JsonObject

class WebViewCallbackDispatcher(private val webView: WebView) {

    private val gson = Gson()

    fun buildCallbackPayload(
        command: String,
        callIdentifier: String,
        error: Map<String, Any>?,
        value: Map<String, Any>?
    ): JsonObject {
        return JsonObject().apply {
            addProperty("command", command)
            addProperty("callIdentifier", callIdentifier)
            // A null map becomes a JSON null, so the page always receives both the error and value
            // keys.
            add("error", gson.toJsonTree(error))
            add("value", gson.toJsonTree(value))
        }
    }

    fun invokeCallback(command: String,
                       callIdentifier: String,
                       error: Map<String, Any>?,
                       value: Map<String, Any>?) {
        val payload = buildCallbackPayload(command, callIdentifier, error, value)
        // The JsonObject's string form is a JSON literal, which is also a valid JavaScript object
        // literal as the call argument.
        val script = "TripleWeb.inWebViewCallback($payload)"
        timber.log.Timber.d(script)
        webView.evaluateJavascript(script, null)
    }
}
