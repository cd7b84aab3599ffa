/*
 * Creates LoungeApi from the given Retrofit through NetworkModule; Dagger's Preconditions rejects
 * a null result with NullPointerException.
 */
package app.di;

import api.LoungeApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider18 {
  public static LoungeApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoungeApi$triple(retrofit));
  }
}
