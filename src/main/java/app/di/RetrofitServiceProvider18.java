package app.di;

import api.LoungeApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider18 implements d_2 {
  /**
   * LoungeApi is built from the injected Retrofit alone.
   */
  public static LoungeApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideLoungeApi(retrofit));
  }
}
