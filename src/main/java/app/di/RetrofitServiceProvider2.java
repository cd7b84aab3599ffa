/*
 * Creates TripPlanApi from the given Retrofit through NetworkModule; Dagger's Preconditions
 * rejects a null result with NullPointerException.
 */
package app.di;

import api.TripPlanApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider2 {
  public static TripPlanApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTripPlanApi$triple(retrofit));
  }
}
