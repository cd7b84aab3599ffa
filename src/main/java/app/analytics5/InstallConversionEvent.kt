/*
 * Logs an "install_conversion" Firebase event with each non-null map value sent as a string.
 */
package app.analytics5

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker

class InstallConversionEvent(
    private val data: Map<String, Any?>,
) : AnalyticsEvent2 {

    override fun logToFirebase(firebase: FirebaseTracker) {
        val bundle = Bundle()
        data.forEach {
            // Null values are skipped entirely; any other value is stored through toString, so an
            // Int 3 becomes "3".
            it.value?.let { value -> bundle.putString(it.key, value.toString()) }
        }
        firebase.logEvent("install_conversion", bundle)
    }

    companion object
}
