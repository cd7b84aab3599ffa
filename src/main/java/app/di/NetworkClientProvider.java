package app.di;

import android.content.Context;
import app.logic.ConfigValues;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import d20.c_2;
import d20.d_2;

public final class NetworkClientProvider implements d_2 {
  /**
   * ConfigValues needs the FirebaseRemoteConfig, so RemoteConfigProvider must resolve before this.
   */
  public static ConfigValues provide(RemoteConfigManager manager, Context context,
      FirebaseRemoteConfig remoteConfig) {
    return c_2.c(manager.createConfig(context, remoteConfig));
  }
}
