package app.di;

import d20.c_2;
import d20.d_2;
import e70.p0_2;

public final class DependencyProvider4 implements d_2 {
  /**
   * The raw e70 type is also returned by DependencyProvider6, so the type alone does not tell them
   * apart.
   */
  public static p0_2 provide() {
    return c_2.c(CoroutineScopeModule.INSTANCE.provideIoScope());
  }
}
