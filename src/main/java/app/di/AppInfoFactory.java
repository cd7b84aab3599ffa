package app.di;

import android.content.Context;

import app.logic.UrlPolicy;
import d20.c_2;
import d20.d_2;

/**
 * This is the second UrlPolicy factory here; it uses provideDefaultString with the context.
 */
public final class AppInfoFactory implements d_2 {
  public static UrlPolicy provideAppInfo(Context context) {
    return c_2.c(AppModule.INSTANCE.provideDefaultString(context));
  }
}
