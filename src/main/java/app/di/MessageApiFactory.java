/*
 * Creates the HotelApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.HotelApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class MessageApiFactory {
  public static HotelApi provideMessageApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHotelApi$triple(retrofit));
  }
}
