/*
 * Injects three API clients and a LocationLogic into a LobbyLogic through direct, unchecked field
 * writes.
 */
package app.logic;

import api.ClipApi;
import api.LobbyApi;
import api.LoungeApi;

public final class LoaderInjector {
  public static void setClipApi(LobbyLogic instance, ClipApi clipApi) {
    instance.clipApi = clipApi;
  }

  /**
   * Despite its name, the itinerary field takes a LoungeApi.
   */
  public static void setItinerary(LobbyLogic instance, LoungeApi itinerary) {
    instance.itinerary = itinerary;
  }

  public static void setLobby(LobbyLogic instance, LobbyApi lobby) {
    instance.lobby = lobby;
  }

  public static void setLocationLogic(LobbyLogic instance, LocationLogic locationLogic) {
    instance.locationLogic = locationLogic;
  }
}
