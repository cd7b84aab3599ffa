/*
 * Parses the configured fallback browser package list once and passes it, with the caller's
 * intent, URI and fallback, to CustomTabLauncher on each launch.
 */
package app.customtab

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.logic.TripleConfig
import com.telretec.triple.util.JsonUtils

/**
 * Loads fallback browser package names from TripleConfig.customTabFallbackBrowsers
 * and delegates to [CustomTabLauncher] for Custom Tabs launching.
 */
class CustomTabsManager(private val tripleConfig: TripleConfig) {

    /**
     * Lazy, so parsing waits until the first launch; a null parse result becomes an empty set,
     * which leaves only the CustomTabsClient choice.
     */
    private val fallbackBrowsers: Set<String> by lazy {
        JsonUtils.fromJsonList(tripleConfig.customTabFallbackBrowsers, String::class.java)?.toSet() ?: emptySet()
    }

    fun launch(
        activity: Activity,
        customTabsIntent: CustomTabsIntent,
        uri: Uri,
        fallback: CustomTabLauncher.CustomTabFallback?
    ) {
        CustomTabLauncher.openCustomTab(
            activity, customTabsIntent, uri,
            fallbackBrowsers = fallbackBrowsers,
            fallback = fallback
        )
    }
}
