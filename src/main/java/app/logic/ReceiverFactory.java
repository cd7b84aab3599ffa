package app.logic;

import d20.d_2;

public final class ReceiverFactory implements d_2 {
  /**
   * Returns a new RewardProgramDialog per call. ReceiverInjector sets its two fields.
   */
  public static RewardProgramDialog create() {
    return new RewardProgramDialog();
  }
}
