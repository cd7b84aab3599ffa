package app.di;

import app.event.SearchEventBus;
import dagger.internal.Preconditions;

/**
 * Takes no inputs; the SearchEventBus comes from ServiceFactory.createBillingClient.
 */
public final class ConfigFactory {
  public static SearchEventBus provideConfig() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createBillingClient());
  }
}
