/*
 * Publishes the app's dynamic shortcuts as a side effect of construction, inside init.
 */
package app.shortcut

import app.startup.AppInitializer

class DynamicShortcutInitializer(
    dynamicShortcutManager: DynamicShortcutManager,
) : AppInitializer {

    init {
        dynamicShortcutManager.publishShortcuts()
    }
}
