/*
 * Creates ClipApi from the given Retrofit via NetworkModule; a null result throws
 * NullPointerException.
 */
package app.di;

import api.ClipApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider19 {
  public static ClipApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideClipApi$triple(retrofit));
  }
}
