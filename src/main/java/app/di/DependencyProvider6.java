package app.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class DependencyProvider6 {
  /**
   * Returns a plain CoroutineScope as DependencyProvider4 does, but from provideDefaultScope.
   */
  public static CoroutineScope provide() {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideDefaultScope());
  }
}
