package app.di;

import com.google.gson.Gson;

import d20.c_2;
import d20.d_2;

/**
 * Takes no inputs; RetrofitBuilderFactory takes a Gson of this type.
 */
public final class GsonFactory implements d_2 {
  public static Gson provideGson() {
    return c_2.c(NetworkModule.INSTANCE.provideGson());
  }
}
