package app.di;

import api.ServiceApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider implements d_2 {
  /**
   * Stateless static factory; the ServiceApi depends only on the Retrofit passed in.
   */
  public static ServiceApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideServiceApi(retrofit));
  }
}
