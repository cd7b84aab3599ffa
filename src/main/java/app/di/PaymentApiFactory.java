/*
 * Creates the ContentSearchApi service from the shared Retrofit through NetworkModule; a null
 * result throws NullPointerException.
 */
package app.di;

import api.ContentSearchApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class PaymentApiFactory {
  public static ContentSearchApi providePaymentApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContentSearchApi$triple(retrofit));
  }
}
