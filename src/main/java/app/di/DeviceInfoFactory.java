/*
 * Returns a UrlPolicy built from the context by a different AppModule method than AppInfoFactory
 * calls.
 */
package app.di;

import android.content.Context;

import app.logic.UrlPolicy;
import dagger.internal.Preconditions;

public final class DeviceInfoFactory {
  public static UrlPolicy provideDeviceInfo(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStringResolverAlt(context));
  }
}
