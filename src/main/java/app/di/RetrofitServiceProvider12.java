package app.di;

import api.BenefitService;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider12 implements d_2 {
  /**
   * BenefitService depends only on the Retrofit passed in.
   */
  public static BenefitService provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideBenefitService(retrofit));
  }
}
