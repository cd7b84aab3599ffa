package app.di;

import android.content.Context;

import app.growth.GrowthDataStore;
import d20.c_2;
import d20.d_2;

/**
 * GrowthDataStore comes from PreferenceModule.provideLocalStore using the context.
 */
public final class DiskCacheFactory implements d_2 {
  public static GrowthDataStore provideDiskCache(Context context) {
    return c_2.c(PreferenceModule.instance.provideLocalStore(context));
  }
}
