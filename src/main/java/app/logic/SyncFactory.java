package app.logic;

import d20.d_2;

public final class SyncFactory implements d_2 {
  /**
   * Returns a new BaseAppBarBinding per call. SyncInjector sets context and regionApi.
   */
  public static BaseAppBarBinding create() {
    return new BaseAppBarBinding();
  }
}
