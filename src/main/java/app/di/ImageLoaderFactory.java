package app.di;

import app.event.RouteEventBus;
import d20.c_2;
import d20.d_2;

/**
 * Takes no inputs; the RouteEventBus comes from ServiceFactory.createPermissionChecker.
 */
public final class ImageLoaderFactory implements d_2 {
  public static RouteEventBus provideImageLoader() {
    return c_2.c(ServiceFactory.INSTANCE.createPermissionChecker());
  }
}
