package app.di;

import android.content.Context;

import app.growth.AppDataStore;
import d20.c_2;
import d20.d_2;

/**
 * PreferenceModule builds the AppDataStore from the context; LocaleRepositoryFactory takes this
 * type.
 */
public final class FileCacheFactory implements d_2 {
  public static AppDataStore provideFileCache(Context context) {
    return c_2.c(PreferenceModule.instance.provideAppDataStore(context));
  }
}
