/*
 * Returns the InfoMapper that AppModule's provideExperimentConfig creates; the return type, not
 * the method name, sets the binding.
 */
package app.di;

import app.logic.InfoMapper;
import dagger.internal.Preconditions;

public final class StaticProvider10 {
  public static InfoMapper provide() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideExperimentConfig());
  }
}
