/*
 * Builds the AccountApi from the shared Retrofit through NetworkModule; a null result throws
 * NullPointerException.
 */
package app.di;

import api.AccountApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AccountApiFactory {
  public static AccountApi provideAccountApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAccountApi(retrofit));
  }
}
