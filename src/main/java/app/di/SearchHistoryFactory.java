/*
 * Returns the StorageCache AppModule creates with no inputs; null throws NullPointerException.
 */
package app.di;

import app.location.StorageCache;
import dagger.internal.Preconditions;

public final class SearchHistoryFactory {
  public static StorageCache provideSearchHistory() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStorage());
  }
}
