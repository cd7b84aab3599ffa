package app.di;

import api.HolidayService;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider9 implements d_2 {
  /**
   * HolidayService is built from the injected Retrofit alone.
   */
  public static HolidayService provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideHolidayService(retrofit));
  }
}
