/*
 * Builds the ErrorMessageResolver from the context and the base HttpUrl through
 * ErrorMessageModule; ReviewRepositoryFactory takes it to build the ErrorHandler.
 */
package app.di;

import android.content.Context;

import app.logic.ErrorMessageResolver;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;

public final class ConfigRepositoryFactory {
  public static ErrorMessageResolver provideConfigRepository(Context context, HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(ErrorMessageModule.INSTANCE.provideErrorMessageResolver$triple(context, baseUrl));
  }
}
