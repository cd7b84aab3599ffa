/*
 * Creates BookedFlightService from the given Retrofit through NetworkModule; a null return throws
 * NullPointerException instead of being injected.
 */
package app.di;

import api.BookedFlightService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider14 {
  public static BookedFlightService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBookedFlightService$triple(retrofit));
  }
}
