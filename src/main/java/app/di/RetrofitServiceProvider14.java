package app.di;

import api.BookedFlightService;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider14 implements d_2 {
  /**
   * BookedFlightService is built from the injected Retrofit alone.
   */
  public static BookedFlightService provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideBookedFlightService(retrofit));
  }
}
