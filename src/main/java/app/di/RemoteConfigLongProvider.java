package app.di;

import d20.c_2;
import d20.d_2;
import h70.p0_2;

public final class RemoteConfigLongProvider implements d_2 {
  /**
   * The Long stream comes from the manager, using the same h70 type as the flag provider.
   */
  public static p0_2<Long> provide(RemoteConfigManager manager) {
    return c_2.c(manager.observeFetchTime());
  }
}
