package app.customtab

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import app.logging.Logger

/**
 * Resolves which browser should handle the Custom Tabs intent.
 *
 * Resolution priority:
 *  1. Browser reported by CustomTabsClient.getPackageName
 *  2. Configured fallback browsers (from TripleConfig.customTabFallbackBrowsers)
 */
object BrowserResolver {

    fun findBrowserPackage(
        context: Context,
        fallbackBrowsers: Set<String>
    ): String? {
        // Any http URL works here; it only serves to list apps that can view web pages.
        val browsingIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        // MATCH_ALL lists every handler and not just the defaults, so the fallback check sees all
        // installed browsers.
        val resolveInfos = context.packageManager.queryIntentActivities(browsingIntent, PackageManager.MATCH_ALL)
        val browsers = resolveInfos.map { it.activityInfo.packageName }

        // Priority 1: browser reported by CustomTabsClient
        val default = CustomTabsClient.getPackageName(context, browsers)
        if (default != null) return default

        // Priority 2: first installed browser from the fallback list
        val fallback = browsers.firstOrNull { it in fallbackBrowsers }
        if (fallback != null) {
            Logger.info("CustomTab: Using fallback browser: $fallback")
            return fallback
        }

        Logger.info("CustomTab: No browser found (searched: $resolveInfos)")
        return null
    }
}
