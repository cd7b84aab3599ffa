package app.di;

import api.CurrencyApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider21 implements d_2 {
  /**
   * CurrencyApi is built from the injected Retrofit alone.
   */
  public static CurrencyApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideCurrencyApi(retrofit));
  }
}
