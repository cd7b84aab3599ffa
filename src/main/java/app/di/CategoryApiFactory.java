package app.di;

import api.CategoryApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * CategoryApi comes from NetworkModule using the supplied Retrofit.
 */
public final class CategoryApiFactory implements d_2 {
  public static CategoryApi provideCategoryApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideCategoryApi(retrofit));
  }
}
