package app.di;

import app.event.MapEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider13 {
  public static MapEventBus provide() {
    // Binds MapEventBus; the return type governs, not the method name.
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createMapRenderer());
  }
}
