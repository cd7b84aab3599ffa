package app.di;

import api.CommunityPostApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * CommunityPostApi comes from NetworkModule using the given Retrofit.
 */
public final class MapApiFactory implements d_2 {
  public static CommunityPostApi provideMapApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideCommunityPostApi(retrofit));
  }
}
