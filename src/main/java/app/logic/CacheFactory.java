package app.logic;

import d20.d_2;

public final class CacheFactory implements d_2 {
  /**
   * create() does not set apiClient; CacheInjector.setApiClient does that.
   */
  public static CurationFetcher create() {
    return new CurationFetcher();
  }
}
