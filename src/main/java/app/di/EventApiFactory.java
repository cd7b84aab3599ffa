package app.di;

import api.GeotagApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * GeotagApi comes from NetworkModule using the given Retrofit.
 */
public final class EventApiFactory implements d_2 {
  public static GeotagApi provideEventApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideGeotagApi(retrofit));
  }
}
