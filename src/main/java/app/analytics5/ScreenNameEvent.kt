package app.analytics5

import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker
import app.extension.toBundle
import analytics3.FaParam

/**
 * Logs a screen_name event when [name] is set.
 *
 * @param [name]: Screen name
 * @param [category]: Screen's category
 * @param [params]: Additional parameters
 */
class ScreenNameEvent(
    val name: String?,
    val category: String?,
    private val params: Map<String, Any?>,
) : AnalyticsEvent2 {
    override fun logToFirebase(firebase: FirebaseTracker) {
        // Nothing is logged when name is null. path and category are written after params,
        // replacing any keys of the same name there.
        name?.let { pathname ->
            firebase.logEvent("screen_name", params.toBundle().apply {
                putString("path", FaParam.sanitize(pathname))
                putString("category", category)
            })
        }
    }

    companion object
}
