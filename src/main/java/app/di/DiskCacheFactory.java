/*
 * Returns the GrowthDataStore that PreferenceModule builds from the context; a null result throws
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import app.growth.GrowthDataStore;
import dagger.internal.Preconditions;

public final class DiskCacheFactory {
  public static GrowthDataStore provideDiskCache(Context context) {
    return Preconditions.checkNotNullFromProvides(PreferenceModule.INSTANCE.provideLocalStore(context));
  }
}
