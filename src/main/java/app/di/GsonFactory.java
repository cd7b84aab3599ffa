/*
 * Supplies the Gson from NetworkModule, which RetrofitBuilderFactory needs for its builder.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class GsonFactory {
  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGson$triple());
  }
}
