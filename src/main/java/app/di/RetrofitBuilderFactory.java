package app.di;

import com.google.gson.Gson;

import d20.c_2;
import d20.d_2;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;

/**
 * Base URL and Gson go into createRetrofitBuilder; RetrofitFactory takes the resulting builder
 * type.
 */
public final class RetrofitBuilderFactory implements d_2 {
  public static Retrofit.Builder provideRetrofitBuilder(HttpUrl baseUrl, Gson gson) {
    return c_2.c(NetworkModule.INSTANCE.createRetrofitBuilder(baseUrl, gson));
  }
}
