/*
 * Exposes one experiment's variant check and analytics logging: isModified compares the inherited
 * variant to "modified", and logExposure and logImpression pass the shared tracker to the
 * inherited enter and track.
 */
package app.experiment.plan

import app.experiment.BaseExperiment
import app.experiment.ExperimentConfigProvider
import app.experiment.ExperimentSpec
import app.logic.AnalyticsTracker

class PlanExperiment(
    variantProvider: ExperimentConfigProvider,
    private val analytics: AnalyticsTracker,
    private val spec: ExperimentSpec,
) : BaseExperiment(variantProvider) {

    fun isModified() = getVariant() == "modified"

    fun logExposure() {
        enter(analytics)
    }

    fun logImpression() {
        track(analytics)
    }

    override fun getSpec(): ExperimentSpec = spec
}
