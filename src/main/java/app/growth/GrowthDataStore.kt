/*
 * Keeps growth-related flags in a Preferences DataStore that is seeded from SharedPreferences of
 * the same name and reset to empty if its file is corrupt. Construction launches a background
 * check that stores the current time under the feedback activation key when no value exists yet.
 * The app-guide flag is read and set through suspend calls, and clear wipes all keys in the
 * background.
 */
package app.growth

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.datastore.CommunityWriteTooltipPreference
import app.extension2.safelyLaunch
import app.logging.Logger
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GrowthDataStore(
    context: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {

    companion object {
        private val appGuideCompletedKey = booleanPreferencesKey("appGuideCompleted")
        private val communityWriteTooltipKey = stringPreferencesKey("community_write_tooltip")

        private val feedbackActivatedAtKey = longPreferencesKey("app_feedback_by_trip_plan_activated_at")

        /**
         * A corrupt file is logged and replaced by empty preferences, so every stored flag and
         * timestamp reverts to its unset state.
         */
        private val Context.dataStore by preferencesDataStore(
            name = "com.telretec.triple.j.e",
            corruptionHandler = ReplaceFileCorruptionHandler {
                Logger.error(it, "GrowthDataStore Initial Error")
                emptyPreferences()
            },
            produceMigrations = { context ->
                listOf(SharedPreferencesMigration(context, "com.telretec.triple.j.e"))
            }
        )
    }

    private val dataStore = context.dataStore
    private val dataFlow = dataStore.data
        .map {
            // An absent tooltip entry is passed to fromJson as an empty JSON object.
            CommunityWriteTooltipPreference.fromJson(it[communityWriteTooltipKey] ?: "{}")
        }

    /**
     * No default is given, so readValue returns null while the timestamp is unset, which the init
     * check depends on.
     */
    val activatedAtStore by lazy {
        DataStorePreference(
            dataStore = dataStore,
            key = feedbackActivatedAtKey,
        )
    }

    // Records the activation time once, if none is stored yet.
    init {
        coroutineScope.safelyLaunch {
            if (activatedAtStore.readValue() == null) {
                activatedAtStore.writeValue(System.currentTimeMillis())
            }
        }
    }

    suspend fun appGuideCompleted(): Boolean {
        // A read IOException or an unset key both give false.
        return dataStore.data
            .catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }
            .map { it[appGuideCompletedKey] }
            .first() ?: false
    }

    suspend fun markAppGuideCompleted() {
        dataStore.edit { it[appGuideCompletedKey] = true }
    }

    fun clear() {
        // Returns before the edit finishes. The activation timestamp is also removed and is
        // written again only when a new instance is built.
        coroutineScope.safelyLaunch {
            dataStore.edit { it.clear() }
        }
    }
}
