package app.di;

import d20.c_2;
import d20.d_2;
import h70.p0_2;

public final class RemoteConfigFlagProvider implements d_2 {
  /**
   * The Boolean stream comes from the manager; this is an h70 type, not e70.
   */
  public static p0_2<Boolean> provide(RemoteConfigManager manager) {
    return c_2.c(manager.observeActivated());
  }
}
