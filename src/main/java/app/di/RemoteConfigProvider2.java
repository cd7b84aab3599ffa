package app.di;

import android.content.Context;
import app.logic.RemoteStringResolver;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import d20.c_2;
import d20.d_2;

public final class RemoteConfigProvider2 implements d_2 {
  /**
   * Needs the FirebaseRemoteConfig from RemoteConfigProvider as well as a Context and the manager.
   */
  public static RemoteStringResolver provide(RemoteConfigManager manager, Context context,
      FirebaseRemoteConfig remoteConfig) {
    return c_2.c(manager.createConfigLoader(context, remoteConfig));
  }
}
