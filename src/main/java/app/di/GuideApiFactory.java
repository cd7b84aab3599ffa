package app.di;

import api.PlaceApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * PlaceApi comes from NetworkModule using the supplied Retrofit.
 */
public final class GuideApiFactory implements d_2 {
  public static PlaceApi provideGuideApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.providePlaceApi(retrofit));
  }
}
