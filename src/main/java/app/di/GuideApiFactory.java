/*
 * Creates the PlaceApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.PlaceApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class GuideApiFactory {
  public static PlaceApi provideGuideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePlaceApi$triple(retrofit));
  }
}
