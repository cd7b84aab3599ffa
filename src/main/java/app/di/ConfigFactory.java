package app.di;

import app.event.SearchEventBus;
import d20.c_2;
import d20.d_2;

/**
 * Takes no inputs; the SearchEventBus comes from ServiceFactory.createBillingClient.
 */
public final class ConfigFactory implements d_2 {
  public static SearchEventBus provideConfig() {
    return c_2.c(ServiceFactory.INSTANCE.createBillingClient());
  }
}
