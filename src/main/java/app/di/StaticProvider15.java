package app.di;

import app.event.NetworkStateEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider15 {
  public static NetworkStateEventBus provide() {
    // Binds NetworkStateEventBus; the factory method name does not set the type.
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createDeepLinkRouter());
  }
}
