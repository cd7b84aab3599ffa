/*
 * Builds the ErrorHandler through ErrorUiProvider from the context and the ErrorMessageResolver
 * that ConfigRepositoryFactory returns; null throws NullPointerException.
 */
package app.di;

import android.content.Context;

import app.logic.ErrorMessageResolver;
import dagger.internal.Preconditions;

public final class ReviewRepositoryFactory {
  public static ErrorHandler provideReviewRepository(Context context,
      ErrorMessageResolver tripGeotagsRepo) {
    return Preconditions.checkNotNullFromProvides(ErrorUiProvider.INSTANCE.createErrorHandler(context, tripGeotagsRepo));
  }
}
