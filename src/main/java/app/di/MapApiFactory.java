/*
 * Creates the CommunityPostApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.CommunityPostApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class MapApiFactory {
  public static CommunityPostApi provideMapApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCommunityPostApi$triple(retrofit));
  }
}
