package app.di;

import d20.c_2;
import d20.d_2;
import e70.p0_2;

public final class DependencyProvider6 implements d_2 {
  /**
   * Returns the same raw e70 type as DependencyProvider4, but from provideDefaultScope.
   */
  public static p0_2 provide() {
    return c_2.c(CoroutineScopeModule.INSTANCE.provideDefaultScope());
  }
}
