package app.di;

import api.AccountApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * AccountApi comes from NetworkModule using the supplied Retrofit.
 */
public final class AccountApiFactory implements d_2 {
  public static AccountApi provideAccountApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideAccountApi(retrofit));
  }
}
