/*
 * Creates ChecklistApi from the given Retrofit through NetworkModule; Dagger's Preconditions turns
 * a null result into NullPointerException.
 */
package app.di;

import api.ChecklistApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider17 {
  public static ChecklistApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideChecklistApi$triple(retrofit));
  }
}
