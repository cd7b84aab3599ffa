/*
 * Produces a per-install identifier held in one cached instance. Construction first moves an id
 * from the legacy preference file, then reads the current file. If that is empty, it derives an id
 * from ANDROID_ID, or a random UUID, and stores it. getDeviceId builds the instance on first use
 * and returns its id from then on.
 */
package app.util

import android.content.Context
import android.provider.Settings

import androidx.core.content.edit

import java.nio.charset.StandardCharsets
import java.util.UUID

class DeviceId private constructor(context: Context) {
    private var deviceId: String? = null

    init {
        migrateLegacyPreference(context)
        deviceId = readStoredId(context, PREF_FILE_NAME)
        if (deviceId.isNullOrEmpty()) {
            // nameUUIDFromBytes makes a name-based UUID, so the same ANDROID_ID always gives the
            // same id; a null ANDROID_ID falls back to a random UUID.
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val fallbackId = (androidId?.let {
                UUID.nameUUIDFromBytes(it.toByteArray(StandardCharsets.UTF_8))
            } ?: UUID.randomUUID()).toString()
            deviceId = fallbackId
            saveId(context, PREF_FILE_NAME, deviceId)
        }
    }

    private fun readStoredId(context: Context, name: String): String? {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(KEY_UNIQUE_ID, null)
    }

    // Moves an id stored under the legacy preference file to the current one
    private fun migrateLegacyPreference(context: Context) {
        val currentId = readStoredId(context, PREF_FILE_NAME)
        val legacyId = readStoredId(context, LEGACY_PREF_FILE_NAME)
        // Returns early when the current file already holds an id or the legacy file has none, so
        // a current id is never overwritten.
        if (!currentId.isNullOrEmpty() || legacyId.isNullOrEmpty()) {
            return
        }

        saveId(context, PREF_FILE_NAME, legacyId)
        // putString with null removes the key, which clears the legacy copy after it has been
        // moved.
        saveId(context, LEGACY_PREF_FILE_NAME, null)
    }

    private fun saveId(context: Context, name: String, uniqueId: String?) {
        val sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        // The androidx edit block applies changes asynchronously unless commit is requested.
        sharedPreferences.edit {
            putString(KEY_UNIQUE_ID, uniqueId)
        }
    }

    companion object {
        private var instance: DeviceId? = null
        private const val PREF_FILE_NAME = "R9.d"
        private const val LEGACY_PREF_FILE_NAME = "v9.d"
        private const val KEY_UNIQUE_ID = "uniqueId"

        fun getDeviceId(context: Context): String {
            if (instance == null) {
                // Only the first call's context is used; later calls return the cached id.
                instance = DeviceId(context)
            }
            // deviceId is non-null after init, because it is either a stored non-empty value or
            // the fallback just assigned.
            return instance!!.deviceId!!
        }
    }
}
