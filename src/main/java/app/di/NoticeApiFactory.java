/*
 * Creates the RestaurantApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.RestaurantApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class NoticeApiFactory {
  public static RestaurantApi provideNoticeApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRestaurantApi$triple(retrofit));
  }
}
