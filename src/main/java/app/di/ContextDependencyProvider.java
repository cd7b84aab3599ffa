package app.di;

import android.content.Context;
import app.logic.ConfigValues;
import dagger.internal.Preconditions;
import qi.b_2;
import app.startup.AppInitializer;

public final class ContextDependencyProvider {
  /**
   * This is one of two providers returning AppInitializer; this one needs Context, ConfigValues
   * and appCheck.
   */
  public static AppInitializer provide(Context context, ConfigValues configs,
      b_2 appCheck) {
    return Preconditions.checkNotNullFromProvides(AppInitializeModule.INSTANCE.createFirebaseInitializer(context, configs, appCheck));
  }
}
