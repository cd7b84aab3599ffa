package app.di;

import android.content.Context;
import app.helper.PlayServiceGuard;
import d20.c_2;
import d20.d_2;

public final class ContextDependencyProvider5 implements d_2 {
  /**
   * PlayServiceGuard is derived only from the given Context.
   */
  public static PlayServiceGuard provide(Context context) {
    return c_2.c(ServiceModule.INSTANCE.provideServiceClient(context));
  }
}
