/*
 * Holds the current WebView package and version, and compares its major version with a
 * constraint's minimum and recommended values. An unknown major version, or a bound that is not
 * set, counts as met.
 */
package app.webview

import android.content.Context
import android.os.Build
import android.webkit.WebView

data class WebViewVersion(
    val packageName: String?,
    val versionName: String?
) {

    /**
     * This is the first number of the version name, so 120.0.1 gives 120. It is null if that part
     * is missing or not a number.
     */
    val majorVersion: Int? = versionName?.split(".")?.getOrNull(0)?.toIntOrNull()

    fun meetsMinimumVersion(constraint: WebViewConstraint): Boolean =
        majorVersion == null || constraint.minimum == null || majorVersion >= constraint.minimum

    fun meetsRecommendedVersion(constraint: WebViewConstraint): Boolean =
        majorVersion == null || constraint.recommend == null || majorVersion >= constraint.recommend


    companion object {

        fun fromContext(context: Context): WebViewVersion {
            // getCurrentWebViewPackage needs API 26, so older devices get null for both fields.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WebView.getCurrentWebViewPackage() else null
            return WebViewVersion(
                packageName = packageInfo?.packageName,
                versionName = packageInfo?.versionName
            )
        }
    }
}
