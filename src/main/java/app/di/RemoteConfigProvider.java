package app.di;

import android.content.Context;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import d20.c_2;
import d20.d_2;

public final class RemoteConfigProvider implements d_2 {
  /**
   * Uses the injected manager instance rather than a module singleton, unlike most providers here.
   */
  public static FirebaseRemoteConfig provide(RemoteConfigManager manager, Context context) {
    return c_2.c(manager.createRemoteConfig(context));
  }
}
