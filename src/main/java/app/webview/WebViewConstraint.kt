/*
 * Constraint values parsed from JSON. All fields are optional, and repeatHours falls back to 24
 * hours when turned into milliseconds.
 */
package app.webview

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.concurrent.TimeUnit

data class WebViewConstraint(
    val minimum: Int? = null,
    val recommend: Int? = null,
    val repeatHours: Long? = null
) {
    companion object {

        /**
         * Malformed JSON is logged and gives null rather than throwing.
         */
        fun fromJson(json: String): WebViewConstraint? {
            return try {
                Gson().fromJson(json, WebViewConstraint::class.java)
            } catch (e: JsonSyntaxException) {
                timber.log.Timber.w(e)
                null
            }
        }
    }

    val repeatMillis: Long
        get() = TimeUnit.HOURS.toMillis(repeatHours ?: 24)
}
