/*
 * Returns a fresh DestinationLogic on each call, whose fields RepositoryInjector then fills.
 */
package app.logic;


public final class RepositoryFactory {
  public static DestinationLogic create() {
    return new DestinationLogic();
  }
}
