/*
 * Answers variant lookups by delegating to ConfigValues.getVariantOfExperiment, and is open so
 * that subclasses can override the lookup.
 */
package app.experiment

import app.logic.ConfigValues
import experiment.ExperimentType

open class TripleConfigProvider(private val tripleConfig: ConfigValues) : ExperimentConfigProvider {

    override fun getVariant(experimentType: ExperimentType): String {
        return tripleConfig.getVariantOfExperiment(experimentType)
    }
}
