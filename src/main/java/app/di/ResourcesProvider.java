package app.di;

import android.content.Context;
import android.content.res.Resources;
import d20.c_2;
import d20.d_2;

public final class ResourcesProvider implements d_2 {
  /**
   * Resources are obtained through the given Context; InterceptorListProvider consumes them.
   */
  public static Resources provide(Context context) {
    return c_2.c(LifecycleModule.INSTANCE.provideResources(context));
  }
}
