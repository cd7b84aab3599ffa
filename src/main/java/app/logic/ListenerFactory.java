package app.logic;

import api.LodgingApi;
import d20.d_2;

public final class ListenerFactory implements d_2 {
  /**
   * Passes lodgingApi straight to the constructor and builds a new LodgingLogic each call.
   */
  public static LodgingLogic create(LodgingApi lodgingApi) {
    return new LodgingLogic(lodgingApi);
  }
}
