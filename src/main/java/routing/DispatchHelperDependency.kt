package routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The deep-link router that DeepLinkRouter.buildRouter fills: a path pattern ("/trips/:tripId/home")
 * maps to the screen that opens it. resolveIntent matches an app URL's path against the patterns in
 * the order they were added and gives an intent for that screen whose string extras are the
 * ":name" segments, the URL's query parameters and the route's option params, and whose
 * "router_matched_pattern" extra is the pattern that matched.
 */
class DispatchHelperDependency(context: Context) {

    class RouteOptions(val params: Map<String, String>)

    private class Route(val pattern: String, val segments: List<String>, val target: Class<out Activity>, val options: RouteOptions?)

    private val routes = mutableListOf<Route>()

    fun route(path: String, clazz: Class<out Activity>, options: RouteOptions?) {
        routes.add(Route(path, segmentsOf(path), clazz, options))
    }

    fun defaultRoute(path: String, clazz: Class<out Activity>) {
        route(path, clazz, null)
    }

    /**
     * Null when the URL is null or no pattern matches its path. Only the path counts: scheme and
     * host are not looked at.
     */
    fun resolveIntent(context: Context, url: String?): Intent? {
        val uri = Uri.parse(url ?: return null)
        val segments = segmentsOf(uri.encodedPath.orEmpty())
        for (route in routes) {
            val params = match(route.segments, segments) ?: continue
            val intent = Intent(context, route.target)
            route.options?.params?.forEach { (key, value) -> intent.putExtra(key, value) }
            for (name in uri.queryParameterNames) {
                intent.putExtra(name, uri.getQueryParameter(name))
            }
            params.forEach { (key, value) -> intent.putExtra(key, value) }
            intent.putExtra("router_matched_pattern", route.pattern)
            return intent
        }
        return null
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for (i in pattern.indices) {
            if (pattern[i].startsWith(":")) {
                params[pattern[i].substring(1)] = Uri.decode(segments[i])
            } else if (pattern[i] != Uri.decode(segments[i])) {
                return null
            }
        }
        return params
    }

    private fun segmentsOf(path: String): List<String> = path.split("/").filter { it.isNotEmpty() }
}
