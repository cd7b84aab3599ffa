/*
 * Sets the lodging event bus, which is typed PoiEventBus, on a LodgingLogic after construction.
 */
package app.logic;

import app.event.PoiEventBus;

public final class ListenerInjector {
  public static void setLodgingEventBus(LodgingLogic instance, PoiEventBus lodgingEventBus) {
    instance.lodgingEventBus = lodgingEventBus;
  }
}
