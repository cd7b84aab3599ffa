package app.di;

import app.event.ReplyEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider15 {
  public static ReplyEventBus provide() {
    // Binds ReplyEventBus; the factory method name does not set the type.
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createReplyEventBus());
  }
}
