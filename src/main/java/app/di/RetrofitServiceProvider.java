/*
 * Creates the ServiceApi from the given Retrofit via NetworkModule; a null result throws
 * NullPointerException.
 */
package app.di;

import api.ServiceApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider {
  public static ServiceApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideServiceApi(retrofit));
  }
}
