/*
 * Calls the injected RemoteConfigManager, not a module singleton. Its createConfig builds
 * ConfigValues from the Context and a FirebaseRemoteConfig, and a null result throws
 * NullPointerException.
 */
package app.di;

import android.content.Context;
import app.logic.ConfigValues;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;

public final class NetworkClientProvider {
  public static ConfigValues provide(RemoteConfigManager manager, Context context,
      FirebaseRemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(manager.createConfig(context, remoteConfig));
  }
}
