/*
 * Creates the AdInventoryApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.AdInventoryApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class VoucherApiFactory {
  public static AdInventoryApi provideVoucherApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAdInventoryApi$triple(retrofit));
  }
}
