package app.di;

import app.logic.ConfigValues;
import d20.c_2;
import d20.d_2;
import app.experiment.ExperimentConfigProvider;

public final class StaticProvider18 implements d_2 {
  /**
   * The experiment config is derived from ConfigValues, so NetworkClientProvider must resolve
   * first.
   */
  public static ExperimentConfigProvider provide(ConfigValues config) {
    return c_2.c(AppModule.INSTANCE.provideExperimentConfigProvider(config));
  }
}
