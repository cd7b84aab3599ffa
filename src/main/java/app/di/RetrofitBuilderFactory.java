/*
 * Makes the Retrofit.Builder from the base HttpUrl and the Gson from GsonFactory; RetrofitFactory
 * then combines it with an OkHttpClient.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;

public final class RetrofitBuilderFactory {
  public static Retrofit.Builder provideRetrofitBuilder(HttpUrl baseUrl, Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitBuilder$triple(baseUrl, gson));
  }
}
