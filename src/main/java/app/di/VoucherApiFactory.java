package app.di;

import api.AdInventoryApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * AdInventoryApi comes from NetworkModule using the given Retrofit.
 */
public final class VoucherApiFactory implements d_2 {
  public static AdInventoryApi provideVoucherApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideAdInventoryApi(retrofit));
  }
}
