/*
 * Static setters for a UserReviewListFragment: AppLogic, UserLogic, a ConnectivityMonitor and
 * three event buses. They use the same field names that ReviewListSetters writes, without the
 * review, tooltip and lounge fields. Each call overwrites one field.
 */
package app.checklist;

import app.event.ConnectivityMonitor;
import app.event.GenericEventBus;
import app.event.ReplyEventBus;
import app.event.LikeEventBus;
import app.logic.AppLogic;
import app.logic.UserLogic;

public final class UserReviewListSetters {

  public static void setAppLogic(UserReviewListFragment fragment, AppLogic appLogic) {
    fragment.appLogic = appLogic;
  }

  /**
   * Same ConnectivityMonitor type and field name as in ReviewListSetters.
   */
  public static void setConnectivity(UserReviewListFragment fragment, ConnectivityMonitor connectivity) {
    fragment.connectivity = connectivity;
  }

  public static void setKeyValueEventBus(UserReviewListFragment fragment, GenericEventBus keyValueEventBus) {
    fragment.keyValueEventBus = keyValueEventBus;
  }

  public static void setLikeResourceEventBus(UserReviewListFragment fragment, LikeEventBus likeEventBus) {
    // The LikeEventBus is stored in likeResourceEventBus.
    fragment.likeResourceEventBus = likeEventBus;
  }

  public static void setReplyResourceEventBus(UserReviewListFragment fragment, ReplyEventBus replyEventBus) {
    // The ReplyEventBus is stored in replyResourceEventBus.
    fragment.replyResourceEventBus = replyEventBus;
  }

  public static void setUserLogic(UserReviewListFragment fragment, UserLogic userLogic) {
    fragment.userLogic = userLogic;
  }
}
