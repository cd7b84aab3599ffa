package app.logic;

import api.ClipApi;
import api.LobbyApi;
import api.LoungeApi;

public final class LoaderInjector {
  /**
   * tripApi takes a ClipApi and itinerary a LoungeApi; the setter names follow the fields.
   */
  public static void setTripApi(LobbyLogic instance, ClipApi tripApi) {
    instance.tripApi = tripApi;
  }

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
