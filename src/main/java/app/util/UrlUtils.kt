package app.util

import android.net.Uri
import java.net.URLDecoder
import java.net.URLEncoder

/** Query strings of the app's URLs ("a=1&b=x%20y") as maps, and single parameters of a URL. */
object UrlUtils {

    /** The decoded parameters of a query string without its "?"; a name given twice keeps its last value. */
    fun parseQuery(query: String?): Map<String, String> {
        if (query.isNullOrEmpty()) return emptyMap()
        return query.split('&').filter { it.isNotEmpty() }.associate { part ->
            val name = part.substringBefore('=')
            val value = if ('=' in part) part.substringAfter('=') else ""
            decode(name) to decode(value)
        }
    }

    fun toQueryMap(query: String?): Map<String, String> = parseQuery(query)

    /** The query string (without "?") that [parseQuery] reads back into [params]. */
    fun buildQuery(params: Map<String, String>): String =
        params.entries.joinToString("&") { (name, value) -> encode(name) + "=" + encode(value) }

    fun getQueryParameter(url: String?, name: String): String? =
        url?.let { Uri.parse(it).getQueryParameter(name) }

    private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")

    private fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")
}
