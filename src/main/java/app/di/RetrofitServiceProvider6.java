package app.di;

import api.MiscApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider6 implements d_2 {
  /**
   * MiscApi is built from the injected Retrofit with no other input.
   */
  public static MiscApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideMiscApi(retrofit));
  }
}
