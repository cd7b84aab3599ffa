package app.di;

import android.content.Context;

import app.logic.ErrorMessageResolver;
import d20.c_2;
import d20.d_2;
import okhttp3.HttpUrl;

/**
 * Context and base URL go to provideTripleService, which yields an ErrorMessageResolver.
 */
public final class ConfigRepositoryFactory implements d_2 {
  public static ErrorMessageResolver provideConfigRepository(Context context, HttpUrl baseUrl) {
    return c_2.c(TripleServiceModule.INSTANCE.provideTripleService(context, baseUrl));
  }
}
