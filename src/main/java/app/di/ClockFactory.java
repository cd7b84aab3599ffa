/*
 * Returns the ExperimentSpec that ContentWritingModule's companion creates with no inputs; null
 * throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import app.experiment.ExperimentSpec;

public final class ClockFactory {
  public static ExperimentSpec provideClock() {
    return Preconditions.checkNotNullFromProvides(ContentWritingModule.Companion.createWritingTopic());
  }
}
