/*
 * Transport kinds that ConnectivityMonitor reports; UNKNOWN covers no active network, missing
 * capabilities or an unlisted transport.
 */
package app.event

enum class NetworkType {
    WIFI,
    CELLULAR,
    ETHERNET,
    BLUETOOTH,
    VPN,
    WIFI_AWARE,
    LOWPAN,
    UNKNOWN
}
