/*
 * Creates MiscApi from the given Retrofit via NetworkModule; a null result throws
 * NullPointerException.
 */
package app.di;

import api.MiscApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider6 {
  public static MiscApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMiscApi(retrofit));
  }
}
