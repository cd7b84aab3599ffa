package app.di;

import api.TripApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider5 implements d_2 {
  /**
   * TripApi depends only on the Retrofit handed in by the caller.
   */
  public static TripApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideTripApi(retrofit));
  }
}
