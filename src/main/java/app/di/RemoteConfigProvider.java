/*
 * Asks the injected RemoteConfigManager to create the FirebaseRemoteConfig for the Context;
 * NetworkClientProvider and RemoteConfigProvider2 take this type as input.
 */
package app.di;

import android.content.Context;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;

public final class RemoteConfigProvider {
  public static FirebaseRemoteConfig provide(RemoteConfigManager manager, Context context) {
    return Preconditions.checkNotNullFromProvides(manager.createRemoteConfig(context));
  }
}
