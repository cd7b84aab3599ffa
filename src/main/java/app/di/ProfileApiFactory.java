package app.di;

import api.ScrapApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * ScrapApi comes from NetworkModule using the supplied Retrofit.
 */
public final class ProfileApiFactory implements d_2 {
  public static ScrapApi provideProfileApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideScrapApi(retrofit));
  }
}
