/*
 * Creates WeatherApi from the given Retrofit via NetworkModule; Dagger's Preconditions rejects a
 * null result with NullPointerException.
 */
package app.di;

import api.WeatherApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider24 {
  public static WeatherApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWeatherApi$triple(retrofit));
  }
}
