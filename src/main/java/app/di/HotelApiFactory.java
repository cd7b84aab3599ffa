/*
 * Creates the MediaApi from the shared Retrofit through NetworkModule; ExperimentFactory takes it
 * as input.
 */
package app.di;

import api.MediaApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class HotelApiFactory {
  public static MediaApi provideHotelApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMediaApi$triple(retrofit));
  }
}
