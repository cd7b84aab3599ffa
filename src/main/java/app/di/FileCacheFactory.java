/*
 * Returns the AppDataStore that PreferenceModule builds from the context; LocaleRepositoryFactory
 * takes it as input.
 */
package app.di;

import android.content.Context;

import app.growth.AppDataStore;
import dagger.internal.Preconditions;

public final class FileCacheFactory {
  public static AppDataStore provideFileCache(Context context) {
    return Preconditions.checkNotNullFromProvides(PreferenceModule.INSTANCE.provideAppDataStore(context));
  }
}
