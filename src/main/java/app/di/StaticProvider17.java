package app.di;

import app.event.ReviewEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider17 {
  /**
   * Binds ReviewEventBus; the return type governs, not the method name.
   */
  public static ReviewEventBus provide() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createReviewEventBus());
  }
}
