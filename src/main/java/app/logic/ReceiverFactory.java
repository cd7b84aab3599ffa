/*
 * Creates a new RewardProgramDialog on each call and leaves its resolvers unset.
 */
package app.logic;


public final class ReceiverFactory {
  public static RewardProgramDialog create() {
    return new RewardProgramDialog();
  }
}
