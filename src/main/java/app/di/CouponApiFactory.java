package app.di;

import api.UserHistoryApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * UserHistoryApi comes from NetworkModule.provideUserHistoryApi using the given Retrofit.
 */
public final class CouponApiFactory implements d_2 {
  public static UserHistoryApi provideCouponApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideUserHistoryApi(retrofit));
  }
}
