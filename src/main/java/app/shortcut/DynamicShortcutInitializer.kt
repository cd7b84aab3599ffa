package app.shortcut

import androidx.startup.AppInitializer

/**
 * Publishes shortcuts as a side effect of construction.
 */
class DynamicShortcutInitializer(
    dynamicShortcutManager: DynamicShortcutManager,
) : AppInitializer {

    init {
        dynamicShortcutManager.publishShortcuts()
    }
}
