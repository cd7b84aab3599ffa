/*
 * Creates UserApi from the given Retrofit through NetworkModule, and throws NullPointerException
 * on a null result.
 */
package app.di;

import api.UserApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider10 {
  public static UserApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserApi$triple(retrofit));
  }
}
