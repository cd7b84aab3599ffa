package app.di;

import api.WeatherApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider24 implements d_2 {
  /**
   * WeatherApi depends only on the Retrofit passed in.
   */
  public static WeatherApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideWeatherApi(retrofit));
  }
}
