package app.sysprops

import android.content.Context
import android.provider.Settings

/** Reads the device's developer options switches from the global settings. */
object DeveloperSettings {

    fun isDevelopmentSettingsEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0

    fun isAdbEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) != 0
}
