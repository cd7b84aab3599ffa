package app.di;

import api.FenvoRiaService;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider11 implements d_2 {
  /**
   * FenvoRiaService is built from the injected Retrofit alone.
   */
  public static FenvoRiaService provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideFenvoRiaService(retrofit));
  }
}
