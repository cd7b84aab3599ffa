package app.di;

import api.PlacesService;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider4 implements d_2 {
  /**
   * PlacesService is built from the injected Retrofit with no other input.
   */
  public static PlacesService provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.providePlacesService(retrofit));
  }
}
