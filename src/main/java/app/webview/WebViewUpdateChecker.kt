/*
 * Checks the system WebView's major version against a constraint parsed from remote config and
 * asks the user to update. Below the minimum version, a dialog that cannot be cancelled offers the
 * Play Store or closes the activity. Below the recommended version, a dismissible dialog appears
 * at most once per repeat interval, tracked by a timestamp saved in MiscPref. Each dialog logs
 * when it is shown and when a button is pressed, through an event sender built on first use.
 */
package app.webview

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import analytics2.AnalyticsEventSender
import resources.R
import app.feature.image.CommonAlertDialog
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import com.telretec.triple.pref.MiscPref
import com.telretec.triple.util.IntentLauncher

class WebViewUpdateChecker(
    private val tripleConfig: ConfigValues,
    private val miscPref: MiscPref,
    private val analytics: AnalyticsTracker,
    context: Context
) {
    /**
     * The cast throws if the given context is not an AppCompatActivity.
     */
    private val activity = context as AppCompatActivity

    private val webViewVersionLazy = lazy { WebViewVersion.fromContext(activity) }

    private val webViewVersion by webViewVersionLazy

    private val eventLoggerLazy = lazy { AnalyticsEventSender(analytics, R.string.event_category_webview_update) }
    private val eventLogger by eventLoggerLazy

    private fun showUpdateRequiredDialog(packageName: String) {
        CommonAlertDialog(activity)
            .setMessageRes(R.string.webview_update_required_message)
            .setPositiveButtonCallback(R.string.webview_update_required_update, autoDismiss = false) {
                IntentLauncher.openPlayStore(activity, packageName)
                eventLogger.send(R.string.event_webview_update_required_update)
            }
            .setNegativeButtonCallback(R.string.webview_update_required_close) {
                activity.finish()
                eventLogger.send(R.string.event_webview_update_required_close)
            }
            .setCancelable(false)
            .create()

        eventLogger.send(R.string.event_webview_update_required_shown)
    }

    private fun showRecommendedUpdateDialog(packageName: String) {
        CommonAlertDialog(activity)
            .setMessageRes(R.string.webview_update_recommended_message)
            .setPositiveButtonCallback(R.string.webview_update_recommended_update) {
                IntentLauncher.openPlayStore(activity, packageName)
                eventLogger.send(R.string.event_webview_update_recommended_update)
            }
            .setNegativeButtonCallback(R.string.webview_update_recommended_later) {
                eventLogger.send(R.string.event_webview_update_recommended_later)
            }
            .create()

        eventLogger.send(R.string.event_webview_update_recommended_shown)
    }

    private fun isRecentlyRecommended(repeatInterval: Long): Boolean {
        val webViewConstraintRecommendVersion =
            miscPref.getLong(MiscPref.Key.WEBVIEW_CONSTRAINT_RECOMMEND_VERSION, defaultValue = 0L)

        // For example, if the stored time was 1,000 ms ago and the interval is 86,400,000 ms, the
        // difference is below the interval, so this returns true. With no stored time, the default
        // of 0 makes the difference the whole current time, so it returns false.
        return System.currentTimeMillis() - webViewConstraintRecommendVersion < repeatInterval
    }

    fun checkWebViewVersion() {
        // No dialog is shown if the WebView package is unknown, which includes every device below
        // API 26, or if the constraint cannot be parsed.
        val packageName = webViewVersion.packageName ?: return
        val constraint = WebViewConstraint.fromJson(tripleConfig.reviewVideoUploadSpecification) ?: return

        if (!webViewVersion.meetsMinimumVersion(constraint)) {
            showUpdateRequiredDialog(packageName)
            return
        }

        if (webViewVersion.meetsRecommendedVersion(constraint)) {
            return
        }

        if (isRecentlyRecommended(constraint.repeatMillis)) {
            return
        }

        showRecommendedUpdateDialog(packageName)
        // The current time is saved right after the recommended dialog appears, which starts the
        // next repeat interval.
        miscPref.putLong(MiscPref.Key.WEBVIEW_CONSTRAINT_RECOMMEND_VERSION, System.currentTimeMillis())
    }
}
