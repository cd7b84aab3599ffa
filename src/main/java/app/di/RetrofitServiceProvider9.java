/*
 * Creates HolidayService from the given Retrofit through NetworkModule; Dagger's Preconditions
 * turns a null result into NullPointerException.
 */
package app.di;

import api.HolidayService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider9 {
  public static HolidayService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHolidayService$triple(retrofit));
  }
}
