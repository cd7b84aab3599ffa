package app.di;

import okhttp3.OkHttpClient;

import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * buildRetrofit combines the client and the builder; the API factories here all take a Retrofit.
 */
public final class RetrofitFactory implements d_2 {
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, Retrofit.Builder retrofitBuilder) {
    return c_2.c(NetworkModule.INSTANCE.buildRetrofit(okHttpClient, retrofitBuilder));
  }
}
