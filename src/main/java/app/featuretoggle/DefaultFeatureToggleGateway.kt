/*
 * Answers feature toggle queries by loading the configuration for the feature's id through
 * FeatureToggleLogic on every call, so isEnabled reads a freshly loaded configuration.
 */
package app.featuretoggle

import com.telretec.triple.featuretoggle.model.ToggleConfiguration

class DefaultFeatureToggleGateway(
    private val featureToggleLogic: FeatureToggleLogic,
) : FeatureToggleGateway {

    override fun isEnabled(feature: Feature): Boolean {
        return getConfiguration(feature).isActivated()
    }

    override fun getConfiguration(feature: Feature): ToggleConfiguration {
        return featureToggleLogic.loadConfiguration(feature.id)
    }
}
