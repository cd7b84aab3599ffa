/*
 * Creates CurationApi from the given Retrofit through NetworkModule; Dagger's Preconditions
 * rejects a null result with NullPointerException.
 */
package app.di;

import api.CurationApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider13 {
  public static CurationApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCurationApi$triple(retrofit));
  }
}
