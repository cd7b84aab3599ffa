/*
 * Creates the ExpenseApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.ExpenseApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class TourApiFactory {
  public static ExpenseApi provideTourApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideExpenseApi$triple(retrofit));
  }
}
