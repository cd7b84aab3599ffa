/*
 * Builds the DeviceLogic through AppStartModule from the context, the Resources, the AppDataStore
 * from FileCacheFactory, a PermissionChecker and the VersionProvider from NetworkMonitorFactory;
 * AuthInterceptorFactory takes the result. A null result throws NullPointerException.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import app.growth.AppDataStore;
import app.logic.DeviceLogic;
import app.config2.VersionProvider;
import dagger.internal.Preconditions;
import permission2.PermissionChecker;

public final class LocaleRepositoryFactory {
  public static DeviceLogic provideLocaleRepository(Context context, Resources resources,
      AppDataStore appDataStore, PermissionChecker permissionChecker, VersionProvider versionProvider) {
    return Preconditions.checkNotNullFromProvides(AppStartModule.INSTANCE.provideAppStartLogic(context, resources, appDataStore, permissionChecker, versionProvider));
  }
}
