/*
 * Creates the CategoryApi service from the shared Retrofit through NetworkModule; a null result
 * throws NullPointerException.
 */
package app.di;

import api.CategoryApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class CategoryApiFactory {
  public static CategoryApi provideCategoryApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCategoryApi(retrofit));
  }
}
