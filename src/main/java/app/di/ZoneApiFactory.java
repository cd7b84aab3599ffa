package app.di;

import api.MalformedUrlApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * MalformedUrlApi comes from NetworkModule using the supplied Retrofit.
 */
public final class ZoneApiFactory implements d_2 {
  public static MalformedUrlApi provideZoneApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideMalformedUrlApi(retrofit));
  }
}
