package app.di;

import api.ClipApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider19 implements d_2 {
  /**
   * ClipApi is built from the injected Retrofit alone.
   */
  public static ClipApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideClipApi(retrofit));
  }
}
