package app.di;

import api.AdFeedApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * Depends only on the Retrofit instance; NetworkModule supplies the AdFeedApi.
 */
public final class AuthApiFactory implements d_2 {
  public static AdFeedApi provideAuthApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideAdFeedApi(retrofit));
  }
}
