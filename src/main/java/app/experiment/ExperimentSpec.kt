/*
 * Holds an experiment's description, its type and the full list of its variant names.
 */
package app.experiment

import experiment.ExperimentType

data class ExperimentSpec(
    val description: String,
    val experimentType: ExperimentType,
    val wholeVariants: List<String>
)
