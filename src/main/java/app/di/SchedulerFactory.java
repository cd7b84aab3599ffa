package app.di;

import d20.c_2;
import d20.d_2;
import e70.l0_2;

/**
 * Takes no inputs; the l0_2 value comes from SchedulerModule.instance.
 */
public final class SchedulerFactory implements d_2 {
  public static l0_2 provideScheduler() {
    return c_2.c(SchedulerModule.instance.provideScheduler());
  }
}
