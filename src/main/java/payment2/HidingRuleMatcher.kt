/*
 * Matches a URL against the hiding rule, either by its host alone or by scheme, host and path with
 * the query dropped.
 */
package payment2

import android.net.Uri

class HidingRuleMatcher(rule: BillingWebNavbarHidingRule) {
    private val hosts = rule.hosts?.toSet() ?: emptySet()
    private val urls = rule.urls?.toSet() ?: emptySet()

    fun matches(url: String): Boolean {
        val uri = Uri.parse(url)
        return hosts.contains(uri.host) || urls.contains("${uri.scheme}://${uri.host}${uri.path}")
    }
}
