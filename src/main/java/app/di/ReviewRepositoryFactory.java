package app.di;

import android.content.Context;

import app.logic.ErrorMessageResolver;
import d20.c_2;
import d20.d_2;

/**
 * Takes the context plus an ErrorMessageResolver, the type ConfigRepositoryFactory returns.
 */
public final class ReviewRepositoryFactory implements d_2 {
  public static ErrorHandler provideReviewRepository(Context context,
      ErrorMessageResolver tripGeotagsRepo) {
    return c_2.c(ErrorUiProvider.INSTANCE.createErrorHandler(context, tripGeotagsRepo));
  }
}
