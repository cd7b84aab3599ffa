/*
 * Creates the GeotagApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.GeotagApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class EventApiFactory {
  public static GeotagApi provideEventApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGeotagApi$triple(retrofit));
  }
}
