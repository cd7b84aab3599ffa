package app.di;

import app.event.ScrapEventBus;
import dagger.internal.Preconditions;

/**
 * Takes no inputs; the ScrapEventBus comes from ServiceFactory.createScrapEventBus.
 */
public final class ConfigFactory {
  public static ScrapEventBus provideConfig() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createScrapEventBus());
  }
}
