/*
 * Builds the two startup initializers and returns each as the shared AppInitializer type so
 * callers can run them alike: one wraps App Check setup with the config values and provider
 * factory, the other wraps the shortcut manager.
 */
package app.di

import android.content.Context
import com.google.firebase.appcheck.AppCheckProviderFactory
import app.bootstrap.AppCheckInitializer
import app.startup.AppInitializer
import app.logging.Logger
import app.logic.ConfigValues
import app.shortcut.DynamicShortcutInitializer
import app.shortcut.DynamicShortcutManager

object AppInitializeModule {

    fun createFirebaseInitializer(
        context: Context,
        tripleConfig: ConfigValues,
        appCheckProviderFactory: AppCheckProviderFactory,
    ): AppInitializer {
        // Each call traces once and returns a new initializer; nothing is cached.
        Logger.trace("AppInitializeModule.firebaseInitializer")
        return AppCheckInitializer(context, tripleConfig, appCheckProviderFactory)
    }

    fun createShortcutInitializer(dynamicShortcutManager: DynamicShortcutManager): AppInitializer {
        return DynamicShortcutInitializer(dynamicShortcutManager)
    }
}
