/*
 * Builds an AppInitializer from the DynamicShortcutManager through AppInitializeModule's
 * createShortcutInitializer; a null result throws NullPointerException.
 */
package app.di;

import app.shortcut.DynamicShortcutManager;
import dagger.internal.Preconditions;
import app.startup.AppInitializer;

public final class ModelProvider {
  public static AppInitializer provide(DynamicShortcutManager model) {
    return Preconditions.checkNotNullFromProvides(AppInitializeModule.INSTANCE.createShortcutInitializer(model));
  }
}
