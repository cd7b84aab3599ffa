/*
 * Creates LobbyApi from the given Retrofit via NetworkModule; a null result throws
 * NullPointerException.
 */
package app.di;

import api.LobbyApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider16 {
  public static LobbyApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLobbyApi$triple(retrofit));
  }
}
