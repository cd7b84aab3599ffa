package app.di;

import api.ImageApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * ImageApi comes from NetworkModule using the supplied Retrofit.
 */
public final class NotificationApiFactory implements d_2 {
  public static ImageApi provideNotificationApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideImageApi(retrofit));
  }
}
