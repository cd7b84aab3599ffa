package app.di;

import app.event.TripEventBus;
import dagger.internal.Preconditions;

/**
 * Takes no inputs; the TripEventBus comes from ServiceFactory.createTripEventBus.
 */
public final class ProviderConfigFactory {
  public static TripEventBus provideProviderConfig() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createTripEventBus());
  }
}
