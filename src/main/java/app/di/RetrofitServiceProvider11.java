package app.di;

import api.FenvoRiaService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider11 {
  /**
   * FenvoRiaService is built from the injected Retrofit alone.
   */
  public static FenvoRiaService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFenvoRiaService$triple(retrofit));
  }
}
