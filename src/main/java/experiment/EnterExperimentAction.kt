/*
 * Logs one analytics event to the Firebase tracker. The event is named by the lowercased
 * experiment type and carries the variant plus any FaParam values.
 */
package experiment

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker
import analytics3.FaParam
import java.util.Locale

class EnterExperimentAction(
    private val type: ExperimentType,
    private val variant: String,
    private val faParam: FaParam?
) : AnalyticsEvent2 {

    override fun send(firebase: FirebaseTracker) {
        // Locale.ROOT keeps the name the same on every device locale, so type B yields
        // enter_experiment_b.
        val name =
            "enter_experiment_${type.toString()
                .lowercase(Locale.ROOT)}"
        val bundle =
            Bundle().apply {
                putString("variant", variant)
                // This merge runs after variant is put, so a variant key inside the FaParam bundle
                // replaces it; a null faParam adds nothing.
                faParam?.let { putAll(it.toBundle()) }
            }
        firebase.logEvent(name, bundle)
    }
}
