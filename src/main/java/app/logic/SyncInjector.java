package app.logic;

import android.content.Context;

import api.OfflinePackService;

/**
 * Sets the context and regionApi fields, and repeat calls overwrite them.
 */
public final class SyncInjector {
  public static void setContext(BaseAppBarBinding instance, Context context) {
    instance.context = context;
  }

  public static void setRegionApi(BaseAppBarBinding instance, OfflinePackService regionApi) {
    instance.regionApi = regionApi;
  }
}
