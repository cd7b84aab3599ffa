/*
 * Supplies PoiEventBus from ServiceFactory with no inputs; a null result throws
 * NullPointerException.
 */
package app.di;

import app.event.PoiEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider9 {
  public static PoiEventBus provide() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createPoiEventBus());
  }
}
