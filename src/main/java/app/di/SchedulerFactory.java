package app.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Takes no inputs; the CoroutineDispatcher value comes from SchedulerModule.INSTANCE.
 */
public final class SchedulerFactory {
  public static CoroutineDispatcher provideScheduler() {
    return Preconditions.checkNotNullFromProvides(SchedulerModule.INSTANCE.provideScheduler());
  }
}
