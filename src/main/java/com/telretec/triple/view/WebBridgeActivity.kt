/*
 * Bridge activity with no UI of its own: it reads its extras, hands off to the navigator in
 * onCreate and then finishes at once with no transition animation. A webBridgeRule takes priority,
 * then path, then url. When none of them is present the activity only finishes. Paths on an
 * allowed host that match a route pattern are resolved inside the app, and anything else is opened
 * as an HTTP URL.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import analytics.AnalyticsHost
import com.telretec.triple.util.overrideEnterTransition
import dagger.hilt.android.AndroidEntryPoint
import app.extras.ExtrasReader
import javax.inject.Inject
import app.logic.UrlPolicy
import app.util.UrlUtils
import res.R

@AndroidEntryPoint
class WebBridgeActivity : BaseWebBridgeActivity(), AnalyticsHost {

    companion object {

        // Route paths that are handed to the navigator by path instead of being opened as a web URL
        private val ROUTE_PATTERNS = listOf(
            Regex("/regions/[^/]+/articles/[^/]+"),
            Regex("/regions/[^/]+/attractions/[^/]+"),
            Regex("/regions/[^/]+/restaurants/[^/]+"),
            Regex("/regions/[^/]+/hotels(/[^/]+)?"),
            Regex("/regions/[^/]+/tnas(/[^/]+)?"),
            Regex("/regions/[^/]+/air"),
            Regex("/tna/regions/[^/]+/products(/[^/]+)?"),
            Regex("/air/regions/[^/]+(/search)?"),
        )
    }

    @Inject
    lateinit var hostProvider: UrlPolicy

    private var url: String? = null
    private var path: String? = null
    private var queryString: String? = null
    private var referrer: String? = null
    private var title: String? = null
    private var target: String? = null
    private var webBridgeRule: String? = null

    override val token: String? get() {
        return ViewConstants.defaultKey
    }

    override fun readIntentExtras(intent: Intent) {
        // Every extra is optional, and a missing one stays null.
        url = ExtrasReader.getStringExtraOrNull(intent, "url")
        path = ExtrasReader.getStringExtraOrNull(intent, "path")
        queryString = ExtrasReader.getStringExtraOrNull(intent, "queryString")
        referrer = ExtrasReader.getStringExtraOrNull(intent, "referrer")
        title = ExtrasReader.getStringExtraOrNull(intent, "title")
        target = ExtrasReader.getStringExtraOrNull(intent, "target")
        webBridgeRule = ExtrasReader.getStringExtraOrNull(intent, "webBridgeRule")
    }

    override val code: Int get() = R.string.screen_default

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val finalUrl = url
        val finalPath = path
        val finalRule = webBridgeRule

        if (finalRule != null) {
            handleWebBridgeRule(finalRule)
        } else if (finalPath != null) {
            // A path without a leading slash gets one before the base URL is prepended, so
            // "regions/a/air" becomes baseUrl + "/regions/a/air". The path as given, not the
            // normalized one, is what goes to resolve.
            val resolvedUrl = hostProvider.baseUrl + if (finalPath.startsWith("/")) finalPath else ("/$finalPath")
            if (isSupportedUrl(resolvedUrl)) {
                navigator.resolve(finalPath)
            } else {
                navigator.toHttpUrl(resolvedUrl)
            }
        } else if (finalUrl != null) {
            if (isSupportedUrl(finalUrl)) {
                // Only the URL path is resolved, so its query and fragment are dropped. Title,
                // target and referrer are used only on the HTTP fallback.
                navigator.resolve(Uri.parse(finalUrl).path.orEmpty())
            } else {
                navigator.toHttpUrl(finalUrl, title, target, referrer)
            }
        }

        // This runs on every branch, including when no extra was given or a rule did nothing.
        finish()
        overrideEnterTransition(0, exitAnim = 0)
    }

    // True when the host is allowed and the path matches one of ROUTE_PATTERNS
    fun isSupportedUrl(url: String): Boolean {
        // For example, "/regions/a/hotels" and "/regions/a/hotels/b" both match the hotels
        // pattern, but "/regions/a/hotels/b/c" matches none.
        val path = Uri.parse(url).path.orEmpty()
        // The whole path must match a pattern, so a path such as "/x/regions/a/air/y" does not
        // count as supported.
        return hostProvider.isAllowedUrl(url) && ROUTE_PATTERNS.any { it.matches(path) }
    }

    private fun handleWebBridgeRule(rule: String) {
        // A rule value not listed here does nothing, and the activity still finishes.
        when (rule) {
            "search_region" -> {
                // A missing query string or "to" key, or any value other than "hotel" and "tna",
                // falls through to openCityPage.
                val to = UrlUtils.parseQuery(queryString)["to"]
                when (to) {
                    "hotel" -> navigator.openNewsPage()
                    "tna" -> navigator.openEventPage()
                    else -> navigator.openCityPage()
                }
            }
            "open_hotel" -> {
                // Without a path this rule does nothing.
                val path = path ?: return
                if (path.startsWith("/regions/")) {
                    navigator.resolve(path)
                } else {
                    // A path of "/123" gives baseUrl + "/hotels/123?_triple_no_navbar=", since the
                    // parameter is appended with an empty value.
                    val url = Uri.parse(hostProvider.baseUrl + "/hotels" + path).buildUpon()
                        .appendQueryParameter("_triple_no_navbar", "")
                        .build()
                    navigator.toHttpUrl(url.toString(), referrer = referrer)
                }
            }
        }
    }
}
