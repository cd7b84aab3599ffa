/*
 * Builds a LodgingLogic on each call, handing the LodgingApi straight to its constructor.
 */
package app.logic;

import api.LodgingApi;

public final class ListenerFactory {
  public static LodgingLogic create(LodgingApi lodgingApi) {
    return new LodgingLogic(lodgingApi);
  }
}
