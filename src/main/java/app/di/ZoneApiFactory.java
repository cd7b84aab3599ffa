/*
 * Creates the MalformedUrlApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.MalformedUrlApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ZoneApiFactory {
  public static MalformedUrlApi provideZoneApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMalformedUrlApi$triple(retrofit));
  }
}
