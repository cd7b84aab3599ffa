package app.di;

import app.logic.InfoMapper;
import d20.c_2;
import d20.d_2;

public final class StaticProvider10 implements d_2 {
  /**
   * Binds InfoMapper from AppModule with no inputs.
   */
  public static InfoMapper provide() {
    return c_2.c(AppModule.INSTANCE.provideExperimentConfig());
  }
}
