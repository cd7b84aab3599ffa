package app.di;

import app.event.RouteEventBus;
import dagger.internal.Preconditions;

/**
 * Takes no inputs; the RouteEventBus comes from ServiceFactory.createRouteEventBus.
 */
public final class ImageLoaderFactory {
  public static RouteEventBus provideImageLoader() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createRouteEventBus());
  }
}
