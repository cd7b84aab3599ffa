/*
 * Creates CustomPoiApi from the given Retrofit through NetworkModule; Dagger's Preconditions turns
 * a null result into NullPointerException.
 */
package app.di;

import api.CustomPoiApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider23 {
  public static CustomPoiApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCustomPoiApi$triple(retrofit));
  }
}
