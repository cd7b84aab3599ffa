/*
 * Creates ContentReportService from the given Retrofit through NetworkModule; a null return throws
 * NullPointerException instead of being injected.
 */
package app.di;

import api.ContentReportService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider22 {
  public static ContentReportService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContentReportService$triple(retrofit));
  }
}
