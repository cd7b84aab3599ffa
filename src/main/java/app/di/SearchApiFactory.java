/*
 * Creates the TripPreferenceApi service from the shared Retrofit through NetworkModule; a null
 * result throws NullPointerException.
 */
package app.di;

import api.TripPreferenceApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class SearchApiFactory {
  public static TripPreferenceApi provideSearchApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTripPreferenceApi$triple(retrofit));
  }
}
