package app.di;

import api.RestaurantApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * RestaurantApi is produced by provideRestaurantService from the supplied Retrofit.
 */
public final class NoticeApiFactory implements d_2 {
  public static RestaurantApi provideNoticeApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideRestaurantService(retrofit));
  }
}
