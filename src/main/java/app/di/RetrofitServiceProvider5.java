/*
 * Creates TripApi from the given Retrofit via NetworkModule; a null result throws
 * NullPointerException.
 */
package app.di;

import api.TripApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider5 {
  public static TripApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTripApi$triple(retrofit));
  }
}
