/*
 * Creates BenefitService from the given Retrofit through NetworkModule; Dagger's Preconditions
 * rejects a null result with NullPointerException.
 */
package app.di;

import api.BenefitService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider12 {
  public static BenefitService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBenefitService$triple(retrofit));
  }
}
