package bridge

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * The object a web page reaches as "Soto": the page calls postMessage with a JSON object whose
 * "command" names the action and whose other keys are its parameters. Subclasses dispatch on
 * the command; this base only parses and logs.
 */
open class JavascriptBridgeBase<T : Activity>(activity: T, webView: WebView) {

    private val gson = Gson()

    private val hostName = activity.javaClass.simpleName

    @JavascriptInterface
    open fun postMessage(message: String?): String? {
        Logger.debug("$hostName postMessage: $message")
        return null
    }

    /** The message as a map, or null when it is no JSON object. */
    protected fun parseMessage(message: String?): Map<String, Any?>? {
        if (message.isNullOrEmpty()) return null
        return try {
            @Suppress("UNCHECKED_CAST")
            gson.fromJson(message, Map::class.java) as? Map<String, Any?>
        } catch (e: JsonSyntaxException) {
            Logger.warn(e)
            null
        }
    }

    protected fun getCommand(map: Map<String, Any?>?): String? = getStringParam(map, "command")

    protected fun getStringParam(map: Map<String, Any?>?, key: String): String? = map?.get(key) as? String

    protected fun getDoubleParam(map: Map<String, Any?>?, key: String): Double? = (map?.get(key) as? Number)?.toDouble()

    protected fun getBooleanParam(map: Map<String, Any?>?, key: String): Boolean = map?.get(key) as? Boolean ?: false

    protected fun reportInvalidParams(name: String, vararg params: Pair<String, Any?>) {
        Logger.warn("$hostName $name: invalid params ${params.toList()}")
    }

    protected fun reportError(name: String) {
        Logger.warn("$hostName $name failed")
    }
}
