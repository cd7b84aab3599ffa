/*
 * Supplies AccountEventBus from ServiceFactory with no inputs; a null bus throws
 * NullPointerException.
 */
package app.di;

import app.event.AccountEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider2 {
  public static AccountEventBus provide() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createAccountEventBus());
  }
}
