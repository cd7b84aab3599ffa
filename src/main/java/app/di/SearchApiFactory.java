package app.di;

import api.TripPreferenceApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * TripPreferenceApi is derived solely from the given Retrofit through NetworkModule.
 */
public final class SearchApiFactory implements d_2 {
  public static TripPreferenceApi provideSearchApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideTripPreferenceApi(retrofit));
  }
}
