/*
 * Builds the ExperimentConfigProvider via AppModule from ConfigValues, the type
 * NetworkClientProvider returns; a null result throws NullPointerException.
 */
package app.di;

import app.logic.ConfigValues;
import dagger.internal.Preconditions;
import app.experiment.ExperimentConfigProvider;

public final class StaticProvider18 {
  public static ExperimentConfigProvider provide(ConfigValues config) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideExperimentConfigProvider(config));
  }
}
