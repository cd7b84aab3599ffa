package app.di;

import api.LanraVoApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * LanraVoApi is obtained from the given Retrofit through NetworkModule.
 */
public final class BookingApiFactory {
  public static LanraVoApi provideBookingApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLanraVoApi$triple(retrofit));
  }
}
