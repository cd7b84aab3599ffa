package app.di;

import api.MediaApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * Builds the MediaApi from Retrofit; ExperimentFactory takes this type as input.
 */
public final class HotelApiFactory implements d_2 {
  public static MediaApi provideHotelApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideMediaApi(retrofit));
  }
}
