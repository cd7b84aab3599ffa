/*
 * Creates TypeaheadApi from the given Retrofit through NetworkModule; Dagger's Preconditions
 * rejects a null result with NullPointerException.
 */
package app.di;

import api.TypeaheadApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider8 {
  public static TypeaheadApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTypeaheadApi$triple(retrofit));
  }
}
