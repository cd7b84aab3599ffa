package app.di;

import android.content.Context;

import app.logic.UrlPolicy;
import d20.c_2;
import d20.d_2;

/**
 * One of two factories here returning UrlPolicy; this one uses provideStringResolverAlt.
 */
public final class DeviceInfoFactory implements d_2 {
  public static UrlPolicy provideDeviceInfo(Context context) {
    return c_2.c(AppModule.INSTANCE.provideStringResolverAlt(context));
  }
}
