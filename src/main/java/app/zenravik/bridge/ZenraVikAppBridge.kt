/*
 * Receives JSON messages that the page sends through a JavaScript interface. Each message is
 * logged, parsed into a ZenraVikMessage and passed with the interactor to the executor. The bridge
 * also forwards every ZenraVikInteractor call to that same interactor.
 */
package app.zenravik.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.telretec.triple.feature.zenravik.ZenraVikLogger
import app.logging.Logger

class ZenraVikAppBridge(
    private val webView: WebView,
    private val executor: ZenraVikToAppExecutor,
    private val interactor: ZenraVikInteractor,
    private val logger: ZenraVikLogger
) : ZenraVikInteractor by interactor {

    companion object {
        private fun logAction(bridge: ZenraVikAppBridge, json: String) {
            Logger.log("ZenraVikToApp.action: from ${bridge.webView.url} | $json")
        }
    }

    // Entry point for messages sent by the page through the "nolApp" interface.
    @JavascriptInterface
    fun action(json: String?) {
        // Null or empty input is dropped before any logging or parsing.
        if (json.isNullOrEmpty()) return
        // Android calls JavascriptInterface methods on a background thread, so reading webView.url
        // for the log is posted to the UI thread; the calls below are not posted and run on the
        // calling thread.
        webView.post {
            logAction(
                this@ZenraVikAppBridge,
                json
            )
        }
        logger.onMessageReceived(json)
        val message = ZenraVikMessage.parse(json)
        executor.execute(message, interactor)
    }

    fun registerWith(webView: WebView) {
        webView.addJavascriptInterface(this, "nolApp")
    }
}
