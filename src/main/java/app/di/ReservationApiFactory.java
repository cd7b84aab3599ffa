/*
 * Creates the SelfPackageApi from the shared Retrofit through NetworkModule; PushTokenFactory
 * builds its repository from it.
 */
package app.di;

import api.SelfPackageApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ReservationApiFactory {
  public static SelfPackageApi provideReservationApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSelfPackageApi$triple(retrofit));
  }
}
