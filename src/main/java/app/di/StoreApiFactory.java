/*
 * Creates the TripPermissionApi service from the shared Retrofit through NetworkModule; a null
 * result throws NullPointerException.
 */
package app.di;

import api.TripPermissionApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class StoreApiFactory {
  public static TripPermissionApi provideStoreApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTripPermissionApi$triple(retrofit));
  }
}
