/*
 * Creates the TripCompanionApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.TripCompanionApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class TagApiFactory {
  public static TripCompanionApi provideTagApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTripCompanionApi$triple(retrofit));
  }
}
