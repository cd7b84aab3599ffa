package app.di;

import app.location.StorageCache;
import d20.c_2;
import d20.d_2;

/**
 * Takes no inputs; the StorageCache comes from AppModule.provideStorage.
 */
public final class SearchHistoryFactory implements d_2 {
  public static StorageCache provideSearchHistory() {
    return c_2.c(AppModule.INSTANCE.provideStorage());
  }
}
