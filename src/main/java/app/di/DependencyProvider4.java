package app.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class DependencyProvider4 {
  /**
   * A plain CoroutineScope is also returned by DependencyProvider6, so the type alone does not tell them
   * apart.
   */
  public static CoroutineScope provide() {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideIoScope());
  }
}
