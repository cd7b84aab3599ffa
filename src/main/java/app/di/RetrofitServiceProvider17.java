package app.di;

import api.ChecklistApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider17 implements d_2 {
  /**
   * ChecklistApi depends only on the Retrofit passed in.
   */
  public static ChecklistApi provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideChecklistApi(retrofit));
  }
}
