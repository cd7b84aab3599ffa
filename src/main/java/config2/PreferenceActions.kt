/*
 * Contract for preference actions; PreferenceAnalytics implements it by sending analytics events.
 */
package config2

import app.config.Destination

interface PreferenceActions {
    fun navigateToDestination(destination: Destination)
    fun trackPreferenceSelection(type: String, companions: List<String>, styles: List<String>)
}
