package app.di;

import api.ContentReportService;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider22 implements d_2 {
  /**
   * ContentReportService depends only on the Retrofit passed in.
   */
  public static ContentReportService provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideContentReportService(retrofit));
  }
}
