/*
 * Creates CurrencyApi from the given Retrofit via NetworkModule; Dagger's Preconditions rejects a
 * null result with NullPointerException.
 */
package app.di;

import api.CurrencyApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider21 {
  public static CurrencyApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCurrencyApi$triple(retrofit));
  }
}
