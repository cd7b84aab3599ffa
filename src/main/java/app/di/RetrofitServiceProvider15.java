package app.di;

import api.ItineraryApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider15 implements d_2 {
  /**
   * ItineraryApi depends only on the Retrofit passed in.
   */
  public static ItineraryApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideItineraryApi(retrofit));
  }
}
