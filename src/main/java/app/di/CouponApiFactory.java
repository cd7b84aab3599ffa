/*
 * Creates the UserHistoryApi service from the shared Retrofit through NetworkModule; a null result
 * throws NullPointerException.
 */
package app.di;

import api.UserHistoryApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class CouponApiFactory {
  public static UserHistoryApi provideCouponApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserHistoryApi$triple(retrofit));
  }
}
