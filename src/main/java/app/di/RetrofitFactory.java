/*
 * Produces the Retrofit from an OkHttpClient and the builder from RetrofitBuilderFactory; the API
 * factories here that take a Retrofit depend on it.
 */
package app.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitFactory {
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit$triple(okHttpClient, retrofitBuilder));
  }
}
