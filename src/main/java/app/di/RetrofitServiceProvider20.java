/*
 * Creates ReplyService from the given Retrofit through NetworkModule; Dagger's Preconditions turns
 * a null result into NullPointerException.
 */
package app.di;

import api.ReplyService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider20 {
  public static ReplyService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideReplyService$triple(retrofit));
  }
}
