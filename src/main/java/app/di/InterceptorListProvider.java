/*
 * AppModule builds the OkHttp interceptor list from Resources, the current-activity provider, an
 * app.logic AnalyticsTracker (not StaticProvider16's app.tracking2 type), a request-id generator
 * and the base URL. A null list throws NullPointerException, but an empty list passes the check.
 */
package app.di;

import android.content.res.Resources;

import java.util.List;

import app.analytics3.RequestIdGenerator;
import app.foreground.CurrentActivityProvider;
import app.logic.AnalyticsTracker;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class InterceptorListProvider {
  public static List<Interceptor> provide(Resources resources, CurrentActivityProvider tracker,
      AnalyticsTracker analyticsTracker, RequestIdGenerator requestIdGenerator,
      HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInterceptors(resources, tracker, analyticsTracker, requestIdGenerator, baseUrl));
  }
}
