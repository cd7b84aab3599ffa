/*
 * Creates the ReviewApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.ReviewApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class OrderApiFactory {
  public static ReviewApi provideOrderApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideReviewApi$triple(retrofit));
  }
}
