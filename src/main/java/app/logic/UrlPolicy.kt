/*
 * Exposes a base URL and decides which URLs are allowed.
 */
package app.logic

interface UrlPolicy {

    val baseUrl: String

    fun isAllowedUrl(url: String): Boolean
}
