/*
 * Creates PlacesService from the given Retrofit through NetworkModule; Dagger's Preconditions
 * rejects a null result with NullPointerException.
 */
package app.di;

import api.PlacesService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider4 {
  public static PlacesService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePlacesService$triple(retrofit));
  }
}
