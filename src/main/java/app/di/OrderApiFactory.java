package app.di;

import api.ReviewApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * NetworkModule.provideReviewApi produces the ReviewApi from the Retrofit.
 */
public final class OrderApiFactory implements d_2 {
  public static ReviewApi provideOrderApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideReviewApi(retrofit));
  }
}
