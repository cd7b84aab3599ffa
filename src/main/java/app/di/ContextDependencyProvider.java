/*
 * Supplies an AppInitializer by handing the Context, ConfigValues and App Check provider factory
 * to AppInitializeModule's createFirebaseInitializer; a null result throws NullPointerException
 * instead of being injected.
 */
package app.di;

import android.content.Context;
import app.logic.ConfigValues;
import dagger.internal.Preconditions;
import com.google.firebase.appcheck.AppCheckProviderFactory;
import app.startup.AppInitializer;

public final class ContextDependencyProvider {
  public static AppInitializer provide(Context context, ConfigValues configs,
      AppCheckProviderFactory appCheck) {
    return Preconditions.checkNotNullFromProvides(AppInitializeModule.INSTANCE.createFirebaseInitializer(context, configs, appCheck));
  }
}
