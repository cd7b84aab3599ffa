package app.di;

import api.OfflinePackService;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * OfflinePackService comes from NetworkModule using the supplied Retrofit.
 */
public final class FeedApiFactory implements d_2 {
  public static OfflinePackService provideFeedApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideOfflinePackService(retrofit));
  }
}
