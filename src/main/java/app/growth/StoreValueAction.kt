/*
 * Writes one value into MutablePreferences under the key, or removes the key when the value is
 * null, so null means absent.
 */
package app.growth

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class StoreValueAction(private val value: Any?, private val key: Preferences.Key<Any>) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        if (value == null) {
            preferences.remove(key)
        } else {
            preferences[key] = value
        }
    }
}
