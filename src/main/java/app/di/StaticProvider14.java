package app.di;

import android.content.Context;
import app.logic.UrlPolicy;
import d20.c_2;
import d20.d_2;

public final class StaticProvider14 implements d_2 {
  /**
   * UrlPolicy is derived only from the given Context.
   */
  public static UrlPolicy provide(Context context) {
    return c_2.c(AppModule.INSTANCE.provideStringResolver(context));
  }
}
