/*
 * Receives the outcome of a location-settings check: enabled or disabled.
 */
package app.helper

interface LocationEnabledCallback {

    fun onEnabled()

    fun onDisabled()
}
