/*
 * Builds UserAuthService from a Retrofit.Builder plus the interceptor list, unlike the other
 * service providers here, which each take a finished Retrofit; a null result throws
 * NullPointerException.
 */
package app.di;

import java.util.List;

import api.UserAuthService;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import retrofit2.Retrofit;

public final class RetrofitBuilderProvider {
  public static UserAuthService provide(Retrofit.Builder builder, List<Interceptor> interceptors) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserAuthService$triple(builder, interceptors));
  }
}
