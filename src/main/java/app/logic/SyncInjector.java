/*
 * Gives a RegionLogic its Context and an OfflinePackService. Note that setRegionApi writes the
 * field named region.
 */
package app.logic;

import android.content.Context;

import api.OfflinePackService;

public final class SyncInjector {
  public static void setContext(RegionLogic instance, Context context) {
    instance.context = context;
  }

  public static void setRegionApi(RegionLogic instance, OfflinePackService regionApi) {
    instance.region = regionApi;
  }
}
