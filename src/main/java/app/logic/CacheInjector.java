/*
 * Writes the given CurationApi straight into the curation logic's client field, replacing any
 * earlier value.
 */
package app.logic;

import api.CurationApi;

public final class CacheInjector {
  public static void setApiClient(CurationLogic instance, CurationApi apiClient) {
    instance.client = apiClient;
  }
}
