/*
 * Wraps one typed key of a Preferences DataStore so callers can read or write a single value with
 * suspend calls instead of collecting flows. Reads take only the current snapshot.
 */
package app.growth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

open class DataStorePreference<T : Any>(
    private val dataStore: DataStore<Preferences>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T? = null
) {
    /**
     * An IOException while reading becomes empty preferences, so a missing or unreadable key
     * yields defaultValue, which is null unless one was given. Other exceptions reach the caller.
     */
    open suspend fun readValue(): T? {
        return dataStore.data
            .catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }
            .map { it[key] }
            .first() ?: defaultValue
    }

    open suspend fun writeValue(newValue: T) {
        dataStore.edit { it[key] = newValue }
    }
}
