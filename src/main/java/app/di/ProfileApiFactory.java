/*
 * Creates the ScrapApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.ScrapApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ProfileApiFactory {
  public static ScrapApi provideProfileApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideScrapApi$triple(retrofit));
  }
}
