/*
 * Sends the WebView version name and major version to analytics once for each tracker instance.
 * The version is read lazily on the first report.
 */
package app.webview

import android.content.Context
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import resources.R

class WebViewVersionTracker(private val context: Context) {

    private var reported = false

    private val webViewVersionLazy = lazy { WebViewVersion.fromContext(context) }
    private val webViewVersion by webViewVersionLazy

    fun reportVersionOnce() {
        if (reported) {
            return
        }

        Analytics.track(
            ExperimentalFeatureEvent(
                category = context.getString(R.string.log_category_webview),
                action = context.getString(R.string.log_event_webview_version),
                params = mapOf(
                    "version" to webViewVersion.versionName,
                    "major_version" to webViewVersion.majorVersion
                )
            )
        )

        // The flag is set only after tracking returns, so if tracking throws, a later call tries
        // again.
        reported = true
    }
}
