package app.di;

import api.CustomPoiApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider23 implements d_2 {
  /**
   * CustomPoiApi is built from the injected Retrofit alone.
   */
  public static CustomPoiApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideCustomPoiApi(retrofit));
  }
}
