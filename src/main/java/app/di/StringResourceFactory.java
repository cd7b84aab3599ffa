package app.di;

import android.content.res.Resources;

import d20.c_2;
import d20.d_2;

/**
 * The String is obtained from AppModule.provideResourceString using these Resources.
 */
public final class StringResourceFactory implements d_2 {
  public static String provideStringResource(Resources resources) {
    return c_2.c(AppModule.INSTANCE.provideResourceString(resources));
  }
}
