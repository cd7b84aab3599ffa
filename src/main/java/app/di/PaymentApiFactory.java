package app.di;

import api.ContentSearchApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * ContentSearchApi comes from NetworkModule using the given Retrofit.
 */
public final class PaymentApiFactory implements d_2 {
  public static ContentSearchApi providePaymentApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideContentSearchApi(retrofit));
  }
}
