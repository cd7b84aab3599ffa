package app.growth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * App-wide values kept across launches: the last login method, the deferred deep link and when it
 * was clicked, the auto-play option, in-app update state and the offline pack restore flag.
 * Saving null removes a value, so reading it gives null (or the default) again.
 */
class AppDataStore(context: Context) {

    companion object {
        private val lastLoginMethodKey = stringPreferencesKey("last_login_method")
        private val deferredLinkKey = stringPreferencesKey("deferred_link")
        private val deferredLinkTimestampKey = longPreferencesKey("deferred_link_timestamp")
        private val latestAutoPlayOptionKey = stringPreferencesKey("latest_auto_play_option")
        private val showDownloadedApkReminderKey = booleanPreferencesKey("show_downloaded_apk_reminder")
        private val inAppUpdateStatusKey = stringPreferencesKey("in_app_update_status")
        private val offlinePackRestoredKey = booleanPreferencesKey("offline_pack_restored")
        private val userDataKey = stringPreferencesKey("user_data")
        private val userCountKey = intPreferencesKey("user_count")

        /**
         * Kept in the companion so that only one DataStore instance opens this file per process.
         */
        private val Context.appDataStore by preferencesDataStore(name = "app_data_store")
    }

    private val dataStore: DataStore<Preferences> = context.appDataStore

    private suspend fun <T : Any> read(key: Preferences.Key<T>): T? = DataStorePreference(dataStore, key).readValue()

    private suspend fun <T : Any> write(key: Preferences.Key<T>, value: T?) {
        dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
    }

    suspend fun getLastLoginMethod(): String? = read(lastLoginMethodKey)

    /**
     * The stored key of the last login credential; the same value as getLastLoginMethod.
     */
    suspend fun getLastLoginCredential(): String? = read(lastLoginMethodKey)

    suspend fun saveLastLoginMethod(method: String?) = write(lastLoginMethodKey, method)

    suspend fun getDeferredLink(): String? = read(deferredLinkKey)

    suspend fun saveDeferredLink(link: String?) = write(deferredLinkKey, link)

    /**
     * 0 when no click time was stored.
     */
    suspend fun getDeferredLinkTimestamp(): Long = read(deferredLinkTimestampKey) ?: 0L

    suspend fun saveDeferredLinkTimestamp(timestamp: Long) = write(deferredLinkTimestampKey, timestamp)

    suspend fun readLatestAutoPlayOption(): String? = read(latestAutoPlayOptionKey)

    suspend fun saveLatestAutoPlayOption(option: String) = write(latestAutoPlayOptionKey, option)

    /**
     * False until a flexible update flow arms the reminder.
     */
    suspend fun readShowDownloadedApkReminder(): Boolean = read(showDownloadedApkReminderKey) ?: false

    suspend fun saveShowDownloadedApkReminder(show: Boolean) = write(showDownloadedApkReminderKey, show)

    suspend fun readInAppUpdateStatus(): String? = read(inAppUpdateStatusKey)

    suspend fun saveInAppUpdateStatus(json: String) = write(inAppUpdateStatusKey, json)

    suspend fun isOfflinePackRestored(): Boolean = read(offlinePackRestoredKey) ?: false

    suspend fun setOfflinePackRestored(restored: Boolean) = write(offlinePackRestoredKey, restored)

    suspend fun setUserData(data: String?) = write(userDataKey, data)

    suspend fun setUserCount(count: Int) = write(userCountKey, count)
}
