package app.di;

import app.event.MeEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider13 {
  public static MeEventBus provide() {
    // Binds MeEventBus; the return type governs, not the method name.
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createMeEventBus());
  }
}
