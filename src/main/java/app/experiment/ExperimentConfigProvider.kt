/*
 * Looks up the current variant string for a given experiment type.
 */
package app.experiment

import experiment.ExperimentType

interface ExperimentConfigProvider {
    fun getVariant(experimentType: ExperimentType): String
}
