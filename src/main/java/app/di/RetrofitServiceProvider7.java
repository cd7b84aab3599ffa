/*
 * Creates PoiService from the given Retrofit through NetworkModule; Dagger's Preconditions turns a
 * null result into NullPointerException.
 */
package app.di;

import api.PoiService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider7 {
  public static PoiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePoiService$triple(retrofit));
  }
}
