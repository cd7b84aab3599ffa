package app.logic;


public final class SyncFactory {
  /**
   * Returns a new RegionLogic per call. SyncInjector sets context and regionApi.
   */
  public static RegionLogic create() {
    return new RegionLogic();
  }
}
