package app.di;

import api.TypeaheadApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider8 implements d_2 {
  /**
   * TypeaheadApi is built from the Retrofit alone.
   */
  public static TypeaheadApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideTypeaheadApi(retrofit));
  }
}
