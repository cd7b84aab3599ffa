package app.logic;


public final class SyncFactory {
  /**
   * Returns a new BaseAppBarBinding per call. SyncInjector sets context and regionApi.
   */
  public static BaseAppBarBinding create() {
    return new BaseAppBarBinding();
  }
}
