package app.di;

import api.LobbyApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider16 implements d_2 {
  /**
   * LobbyApi is built from the injected Retrofit alone.
   */
  public static LobbyApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideLobbyApi(retrofit));
  }
}
