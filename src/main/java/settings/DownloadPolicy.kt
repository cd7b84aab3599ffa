/*
 * Download setting options, each pairing a stored option string with a display string resource.
 */
package settings

import androidx.annotation.StringRes
import res.R

enum class DownloadPolicy(val optionValue: String, @StringRes val nameResId: Int) {
    NEVER("never", R.string.download_never),
    // 초기값
    WIFI_ONLY("wifi_only", R.string.download_wifi_only),
    ALWAYS("always", R.string.download_always);

    companion object {
        val default: DownloadPolicy = WIFI_ONLY

        /**
         * Null or unknown strings fall back to WIFI_ONLY: "always" gives ALWAYS, "sometimes" gives
         * WIFI_ONLY.
         */
        fun fromOption(option: String?): DownloadPolicy {
            return DownloadPolicy.entries.find { it.optionValue == option } ?: default
        }
    }
}
