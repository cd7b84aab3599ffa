/*
 * Keeps three location-permission flags in a preferences DataStore, each stored as a millisecond
 * timestamp. Every check reads only the current snapshot and returns true whenever a value is
 * present, so the stored time itself is never used. Writes stamp the current time, and only the
 * grant stamp can be removed.
 */
package permission2

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.growth.readValueOrFallback
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PermissionDataStore(
    context: Context
) {
    companion object {
        /**
         * These strings are the persisted key names, so changing one leaves earlier saved values
         * unread under the new name.
         */
        private val grantedTimeKey = longPreferencesKey("locationGrantedTime")
        private val backgroundInducedKey = longPreferencesKey("induceToAllowBackgroundLocation")
        private val preciseInducedKey = longPreferencesKey("induceToAllowPreciseLocation")
    }

    private val dataStore = context.permissionDataStore

    suspend fun hadGrantedLocationPermission(): Boolean {

        // first() takes one snapshot instead of observing later changes; read errors go through
        // readValueOrFallback first.
        val time = dataStore.data
            .catch { readValueOrFallback(it) }
            .map { pref -> pref[grantedTimeKey] }
            .first()

        return time != null
    }

    suspend fun hadInducedToAllowBackgroundLocation(): Boolean {

        val time = dataStore.data
            .catch { readValueOrFallback(it) }
            .map { pref -> pref[backgroundInducedKey] }
            .first()

        return time != null
    }

    suspend fun hadInducedToAllowPreciseLocation(): Boolean {

        val time = dataStore.data
            .catch { readValueOrFallback(it) }
            .map { pref -> pref[preciseInducedKey] }
            .first()

        return time != null
    }

    suspend fun markBackgroundInducedNow() {

        val time = System.currentTimeMillis()
        // A repeat call overwrites the earlier stamp, so the latest time wins.
        dataStore.edit { preference ->
            preference[backgroundInducedKey] = time
        }
    }

    suspend fun markPreciseInducedNow() {

        val time = System.currentTimeMillis()
        dataStore.edit { preference ->
            preference[preciseInducedKey] = time
        }
    }

    suspend fun markGrantedNow() {

        val time = System.currentTimeMillis()
        dataStore.edit { preference ->
            preference[grantedTimeKey] = time
        }
    }

    suspend fun clearGrantedTime() {
        // After removal, hadGrantedLocationPermission returns false again; the two prompt flags
        // have no such reset.
        dataStore.edit { preference ->
            preference.remove(grantedTimeKey)
        }
    }
}
