/*
 * Parses a feature's configuration value as a JSON ToggleConfiguration. If the value is empty or
 * cannot be parsed, it falls back to a configuration built from the id and false.
 */
package app.featuretoggle

import app.logic.ConfigValues
import com.google.gson.Gson
import com.telretec.triple.featuretoggle.model.ToggleConfiguration

class FeatureToggleLogic(
    private val tripleConfig: ConfigValues,
    private val gson: Gson,
) {

    fun loadConfiguration(id: String): ToggleConfiguration {
        val json = tripleConfig.getFeatureToggle(id)
        if (json.isEmpty()) {
            return ToggleConfiguration(id, id, false)
        }
        return try {
            // The !! turns a null parse result into an exception, which the catch below maps to
            // the same fallback.
            gson.fromJson(json, ToggleConfiguration::class.java)!!
        } catch (e: Exception) {
            timber.log.Timber.i(e)
            ToggleConfiguration(id, id, false)
        }
    }
}
