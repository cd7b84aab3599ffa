/*
 * An Experiment whose variant comes from the injected ExperimentConfigProvider, keyed by its
 * spec's experimentType.
 */
package app.experiment

abstract class BaseExperiment(private val configProvider: ExperimentConfigProvider) : Experiment {

    override fun getVariant(): String {
        return configProvider.getVariant(getSpec().experimentType)
    }
}
