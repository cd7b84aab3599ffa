package app.di;

import api.TripPlanApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider2 implements d_2 {
  /**
   * Same Retrofit-only pattern; TripPlanApi gets nothing beyond the given Retrofit.
   */
  public static TripPlanApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideTripPlanApi(retrofit));
  }
}
