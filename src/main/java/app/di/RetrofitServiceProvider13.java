package app.di;

import api.CurationApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider13 implements d_2 {
  /**
   * CurationApi is built from the injected Retrofit with no other input.
   */
  public static CurationApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideCurationApi(retrofit));
  }
}
