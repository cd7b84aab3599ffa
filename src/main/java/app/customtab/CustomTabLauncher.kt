package app.customtab

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a URI in a Custom Tab pinned to a resolved browser package, or hands it to the
 * fallback when no browser package can be resolved.
 */
class CustomTabLauncher {

    /**
     * Callback invoked when no browser package can be resolved for the Custom Tab.
     */
    fun interface CustomTabFallback {
        fun openFallback(activity: Activity, uri: Uri)
    }

    companion object {
        fun openCustomTab(
            activity: Activity,
            customTabsIntent: CustomTabsIntent,
            uri: Uri,
            fallbackBrowsers: Set<String>,
            fallback: CustomTabFallback?
        ) {
            val browserPackage = BrowserResolver.findBrowserPackage(activity, fallbackBrowsers)

            // Without a package no Custom Tab opens; a null fallback means nothing opens at all.
            if (browserPackage == null) {
                fallback?.openFallback(activity, uri)
                return
            }

            // Pinning the package makes launchUrl use the resolved browser instead of any other
            // handler.
            customTabsIntent.intent.setPackage(browserPackage)
            customTabsIntent.launchUrl(activity, uri)
        }
    }
}
