package app.di;

import app.event.RegionStatusEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider12 {
  /**
   * Binds RegionStatusEventBus; the factory method name does not set the type.
   */
  public static RegionStatusEventBus provide() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createRegionStatusEventBus());
  }
}
