/*
 * Declares how callers ask whether a feature is enabled or fetch its configuration.
 */
package app.featuretoggle

import com.telretec.triple.featuretoggle.model.ToggleConfiguration

interface FeatureToggleGateway {

    fun isEnabled(feature: Feature): Boolean

    fun getConfiguration(feature: Feature): ToggleConfiguration
}
