package app.di;

import api.SelfPackageApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * Builds the SelfPackageApi from Retrofit; PushTokenFactory takes this type as input.
 */
public final class ReservationApiFactory implements d_2 {
  public static SelfPackageApi provideReservationApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideSelfPackageApi(retrofit));
  }
}
