package app.di;

import api.ExpenseApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * ExpenseApi comes from NetworkModule using the supplied Retrofit.
 */
public final class TourApiFactory implements d_2 {
  public static ExpenseApi provideTourApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideExpenseApi(retrofit));
  }
}
