package app.di;

import app.shortcut.DynamicShortcutManager;
import d20.c_2;
import d20.d_2;
import startup.AppInitializer;

public final class ModelProvider implements d_2 {
  /**
   * This is the second AppInitializer provider, built from the shortcut manager only.
   */
  public static AppInitializer provide(DynamicShortcutManager model) {
    return c_2.c(AppInitializeModule.INSTANCE.createShortcutInitializer(model));
  }
}
