package app.di;

import api.PoiService;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider7 implements d_2 {
  /**
   * PoiService depends only on the Retrofit passed in.
   */
  public static PoiService provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.providePoiService(retrofit));
  }
}
