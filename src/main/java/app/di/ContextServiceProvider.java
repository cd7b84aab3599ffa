package app.di;

import android.content.Context;
import app.bootstrap.ApiConfig;
import d20.c_2;
import d20.d_2;

public final class ContextServiceProvider implements d_2 {
  /**
   * The ApiConfig depends only on the given Context, so it can be built before any network object.
   */
  public static ApiConfig provide(Context context) {
    return c_2.c(AppConfigModule.INSTANCE.provideApiConfig(context));
  }
}
