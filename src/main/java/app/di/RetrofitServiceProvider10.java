package app.di;

import api.UserApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider10 implements d_2 {
  /**
   * UserApi depends only on the Retrofit passed in.
   */
  public static UserApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideUserApi(retrofit));
  }
}
