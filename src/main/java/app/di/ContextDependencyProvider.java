package app.di;

import android.content.Context;
import app.logic.ConfigValues;
import d20.c_2;
import d20.d_2;
import qi.b_2;
import startup.AppInitializer;

public final class ContextDependencyProvider implements d_2 {
  /**
   * This is one of two providers returning AppInitializer; this one needs Context, ConfigValues
   * and appCheck.
   */
  public static AppInitializer provide(Context context, ConfigValues configs,
      b_2 appCheck) {
    return c_2.c(AppInitializeModule.INSTANCE.createFirebaseInitializer(context, configs, appCheck));
  }
}
