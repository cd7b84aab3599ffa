package app.di;

import api.HotelApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * HotelApi comes from NetworkModule using the supplied Retrofit.
 */
public final class MessageApiFactory implements d_2 {
  public static HotelApi provideMessageApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideHotelApi(retrofit));
  }
}
