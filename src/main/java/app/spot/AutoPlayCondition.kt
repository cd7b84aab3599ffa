/*
 * Decides auto-play from the network type and a DownloadPolicy: NEVER and ALWAYS ignore the
 * network, and WIFI_ONLY plays only on WIFI.
 */
package app.spot

import app.event.NetworkType
import settings.DownloadPolicy

data class AutoPlayCondition(
    private val connectionType: NetworkType,
    private val option: DownloadPolicy
) {
    fun shouldAutoPlay(): Boolean {
        return when (option) {
            DownloadPolicy.NEVER -> false
            DownloadPolicy.ALWAYS -> true
            DownloadPolicy.WIFI_ONLY -> connectionType == NetworkType.WIFI
        }
    }
}
