/*
 * Static setters that give an ItineraryListFragment its three event buses, a Navigator and a
 * ContentEventTracker. Each call replaces the field's previous value, and none reads another
 * field.
 */
package app.checklist;

import app.event.GenericEventBus;
import app.event.ReplyEventBus;
import app.event.LikeEventBus;
import app.helper.Navigator;
import app.analytics.events.ContentEventTracker;

public final class ItineraryListSetters {

  /**
   * A GenericEventBus goes into the field keyValueEventBus, the same field name that
   * ReviewListSetters and both user list setter classes write.
   */
  public static void setKeyValueEventBus(ItineraryListFragment fragment, GenericEventBus keyValueEventBus) {
    fragment.keyValueEventBus = keyValueEventBus;
  }

  /**
   * LikeEventBus and ReplyEventBus are stored in fields whose names include Resource.
   */
  public static void setLikeResourceEventBus(ItineraryListFragment fragment, LikeEventBus likeEventBus) {
    fragment.likeResourceEventBus = likeEventBus;
  }

  public static void setNavigator2(ItineraryListFragment fragment, Navigator navigator) {
    // The Navigator is stored in navigator2.
    fragment.navigator2 = navigator;
  }

  public static void setReplyResourceEventBus(ItineraryListFragment fragment, ReplyEventBus replyEventBus) {
    fragment.replyResourceEventBus = replyEventBus;
  }

  public static void setItineraryTracker(ItineraryListFragment fragment, ContentEventTracker itineraryTracker) {
    // The ContentEventTracker is stored in itineraryTracker.
    fragment.itineraryTracker = itineraryTracker;
  }
}
