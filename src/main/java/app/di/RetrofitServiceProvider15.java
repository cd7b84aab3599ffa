/*
 * Creates ItineraryApi from the given Retrofit via NetworkModule; Dagger's Preconditions turns a
 * null result into NullPointerException.
 */
package app.di;

import api.ItineraryApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider15 {
  public static ItineraryApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideItineraryApi$triple(retrofit));
  }
}
