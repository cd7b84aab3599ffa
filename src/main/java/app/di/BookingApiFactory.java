package app.di;

import api.LanraVoApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * LanraVoApi is obtained from the given Retrofit through NetworkModule.
 */
public final class BookingApiFactory implements d_2 {
  public static LanraVoApi provideBookingApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideLanraVoApi(retrofit));
  }
}
