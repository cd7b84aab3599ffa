/*
 * Declares one preferences DataStore per Context under a fixed file name. If that file is corrupt,
 * it is replaced with empty preferences after the error is logged, so reads go on without failing.
 */
package permission2

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import app.logging.Logger

/**
 * The preferencesDataStore delegate allows only one active instance for this name in a process.
 */
internal val Context.permissionDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "com.telretec.triple.feature.permission",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            handleInitError(it)
        }
    )
)

private fun handleInitError(it: CorruptionException): Preferences {
    Logger.error(it, "PermissionDataStore Initial Error")
    return emptyPreferences()
}
