package app.di;

import d20.c_2;
import d20.d_2;
import app.experiment.ExperimentSpec;

/**
 * Takes no inputs; the ExperimentSpec comes from ContentWritingModule.factory.
 */
public final class ClockFactory implements d_2 {
  public static ExperimentSpec provideClock() {
    return c_2.c(ContentWritingModule.factory.provideExperimentSpec());
  }
}
