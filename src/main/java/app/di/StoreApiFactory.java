package app.di;

import api.TripPermissionApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * TripPermissionApi comes from NetworkModule using the supplied Retrofit.
 */
public final class StoreApiFactory implements d_2 {
  public static TripPermissionApi provideStoreApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideTripPermissionApi(retrofit));
  }
}
