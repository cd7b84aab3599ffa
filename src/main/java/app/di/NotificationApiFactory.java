/*
 * Creates the ImageApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.ImageApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class NotificationApiFactory {
  public static ImageApi provideNotificationApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideImageApi$triple(retrofit));
  }
}
