/*
 * Creates the OfflinePackService from the shared Retrofit through NetworkModule; a null result
 * throws NullPointerException instead of being injected.
 */
package app.di;

import api.OfflinePackService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class FeedApiFactory {
  public static OfflinePackService provideFeedApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOfflinePackService$triple(retrofit));
  }
}
