/*
 * Creates the AdFeedApi service from the shared Retrofit through NetworkModule; a null result
 * throws NullPointerException.
 */
package app.di;

import api.AdFeedApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AuthApiFactory {
  public static AdFeedApi provideAuthApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAdFeedApi$triple(retrofit));
  }
}
