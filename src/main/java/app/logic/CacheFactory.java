package app.logic;


public final class CacheFactory {
  /**
   * create() does not set apiClient; CacheInjector.setApiClient does that.
   */
  public static CurationFetcher create() {
    return new CurationFetcher();
  }
}
