/*
 * Builds the RemoteStringResolver through the RemoteConfigManager's createConfigLoader, from the
 * Context and the FirebaseRemoteConfig; a null return throws NullPointerException.
 */
package app.di;

import android.content.Context;
import app.logic.RemoteStringResolver;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;

public final class RemoteConfigProvider2 {
  public static RemoteStringResolver provide(RemoteConfigManager manager, Context context,
      FirebaseRemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(manager.createConfigLoader(context, remoteConfig));
  }
}
