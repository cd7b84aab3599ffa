/*
 * Supplies GenericEventBus from ServiceFactory with no inputs; a null result throws
 * NullPointerException.
 */
package app.di;

import app.event.GenericEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider5 {
  public static GenericEventBus provide() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createGenericEventBus());
  }
}
