package app.logic;

import d20.d_2;

public final class RepositoryFactory implements d_2 {
  /**
   * Returns a new DestinationLogic per call. RepositoryInjector sets its five fields.
   */
  public static DestinationLogic create() {
    return new DestinationLogic();
  }
}
