package app.di;

import api.ReplyService;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider20 implements d_2 {
  /**
   * ReplyService depends only on the Retrofit passed in.
   */
  public static ReplyService provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideReplyService(retrofit));
  }
}
