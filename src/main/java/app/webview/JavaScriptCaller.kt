/*
 * Builds JavaScript call strings and runs them in the held WebView. Subclasses use the protected
 * call helpers, which go through evaluateScript. evaluateScript wraps the call from
 * buildFunctionCall in a try/catch by way of buildSafeCall, logs it and evaluates it with no
 * result callback.
 */
package app.webview

import android.webkit.WebView

open class JavaScriptCaller(private val webView: WebView) {

    /**
     * Builds a call expression by writing the parameters in order, separated by commas. For
     * example, "f" with "a'b", 1 and null gives f('a\'b',1,null).
     */
    fun buildFunctionCall(method: String, vararg params: Any?): String {

        return StringBuilder().apply {
            append(method)
            append("(")

            params.forEachIndexed { i, param ->
                if (i > 0) {
                    append(",")
                }
                if (param is String) {
                    // quote
                    append("'")
                    // Backslashes are escaped first, so the escapes added after them are not
                    // doubled. Newlines, carriage returns and U+2028/U+2029 are escaped because
                    // they would end a single-quoted JavaScript literal.
                    append(param.replace("\\", "\\\\").replace("'".toRegex(), "\\\\'")
                        .replace("\n", "\\n").replace("\r", "\\r")
                        .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029"))
                    append("'")
                } else {
                    // Non-string values are written with their toString, unquoted, and null is
                    // written as null.
                    append(param)
                }
            }
            append(")")
        }.toString()
    }

    fun buildSafeCall(method: String, vararg params: Any?): String {

        val functionCall = buildFunctionCall(method, *params)

        // On a JavaScript error, Soto.fallback gets the method text and the error message, but
        // only if the method expression is truthy. The message is always logged to the console.
        return "try{$functionCall}catch(error){if (" + method + ") { Soto.fallback('" + method + "', error.message); }console.error(error.message);}"
    }

    protected fun call(method: String) {
        evaluateScript(method)
    }

    protected fun callWithParam(method: String, param: Any?) {
        evaluateScript(method, param)
    }

    protected fun callWithParams(method: String, param1: Any?, param2: Any?) {
        evaluateScript(method, param1, param2)
    }

    protected fun evaluateScript(method: String, vararg params: Any?) {
        val safeCall = buildSafeCall(method, *params)
        timber.log.Timber.v("callJavaScript: %s", safeCall)
        webView.evaluateJavascript(safeCall, null)
    }
}
