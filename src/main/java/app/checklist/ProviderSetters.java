package app.checklist;

import app.event.GenericEventBus;
import app.event.NetworkStateEventBus;
import app.event.SyncEventBus;
import app.logic.LoungeApi;
import app.logic.UserLogic;

/**
 * Setters for ItineraryListFragment fields. Each overwrites one field, with no null check.
 */
public final class ProviderSetters {

  public static void setProviderHandler(ItineraryListFragment fragment, GenericEventBus keyValueEventBus) {
    fragment.keyValueEventBus = keyValueEventBus;
  }

  public static void setProviderState(ItineraryListFragment fragment, SyncEventBus syncEventBus) {
    fragment.likeResourceEventBus = syncEventBus;
  }

  public static void setProviderConfig(ItineraryListFragment fragment, LoungeApi loungeApi) {
    // The LoungeApi is stored in navigator2.
    fragment.navigator2 = loungeApi;
  }

  public static void setProviderFactory(ItineraryListFragment fragment, NetworkStateEventBus networkStateEventBus) {
    fragment.replyResourceEventBus = networkStateEventBus;
  }

  public static void setProviderStore(ItineraryListFragment fragment, UserLogic userLogic) {
    // The UserLogic is stored in itineraryTracker.
    fragment.itineraryTracker = userLogic;
  }
}
