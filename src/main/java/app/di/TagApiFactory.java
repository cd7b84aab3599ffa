package app.di;

import api.TripCompanionApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * TripCompanionApi comes from NetworkModule using the given Retrofit.
 */
public final class TagApiFactory implements d_2 {
  public static TripCompanionApi provideTagApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideTripCompanionApi(retrofit));
  }
}
