/*
 * Works like EnterExperimentAction but uses the track_experiment_ prefix: each send logs one event
 * carrying the variant and any FaParam values.
 */
package experiment

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker
import analytics3.FaParam
import java.util.Locale

class TrackExperimentAction(
    private val type: ExperimentType,
    private val variant: String,
    private val faParam: FaParam?
) : AnalyticsEvent2 {

    override fun send(firebase: FirebaseTracker) {
        // Type C yields track_experiment_c, and Locale.ROOT keeps the result independent of the
        // device locale.
        val name =
            "track_experiment_${type.toString()
                .lowercase(Locale.ROOT)}"
        val bundle =
            Bundle().apply {
                putString("variant", variant)
                // This is applied after variant, so a variant entry inside the FaParam bundle
                // wins.
                faParam?.let { putAll(it.toBundle()) }
            }
        firebase.logEvent(name, bundle)
    }
}
