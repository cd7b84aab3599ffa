/*
 * Creates the FlightApi service from the shared Retrofit through NetworkModule; a null result
 * throws NullPointerException.
 */
package app.di;

import api.FlightApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ReviewApiFactory {
  public static FlightApi provideReviewApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFlightApi$triple(retrofit));
  }
}
