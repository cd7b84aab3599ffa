package app.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class DependencyProvider6 {
  /**
   * Returns the same raw e70 type as DependencyProvider4, but from provideDefaultScope.
   */
  public static CoroutineScope provide() {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideDefaultScope());
  }
}
