/*
 * Nine static setters that write a ReviewListFragment's dependencies: app and review logic,
 * tooltip logic, a LoungeApi, user logic, a connectivity monitor and three event buses. Each
 * writes one field directly and overwrites what was there. None reads another field, so call order
 * does not matter.
 */
package app.checklist;

import app.event.ConnectivityMonitor;
import app.event.GenericEventBus;
import app.event.ReplyEventBus;
import app.event.LikeEventBus;
import app.logic.AppLogic;
import app.logic.LoungeApi;
import app.logic.ReviewLogic;
import app.logic.TooltipLogic;
import app.logic.UserLogic;

public final class ReviewListSetters {

  public static void setAppLogic(ReviewListFragment fragment, AppLogic appLogic) {
    fragment.appLogic = appLogic;
  }

  /**
   * ConnectivityMonitor is imported from app.event, alongside the buses, not from app.logic.
   */
  public static void setConnectivity(ReviewListFragment fragment, ConnectivityMonitor connectivity) {
    fragment.connectivity = connectivity;
  }

  public static void setKeyValueEventBus(ReviewListFragment fragment, GenericEventBus keyValueEventBus) {
    fragment.keyValueEventBus = keyValueEventBus;
  }

  public static void setLikeResourceEventBus(ReviewListFragment fragment, LikeEventBus likeEventBus) {
    // The LikeEventBus goes into likeResourceEventBus.
    fragment.likeResourceEventBus = likeEventBus;
  }

  /**
   * The LoungeApi is kept in loungeApi here, whereas UserItineraryListSetters stores the same type
   * in a field named loungeLogic.
   */
  public static void setLoungeApi(ReviewListFragment fragment, LoungeApi loungeApi) {
    fragment.loungeApi = loungeApi;
  }

  public static void setReplyResourceEventBus(ReviewListFragment fragment, ReplyEventBus replyEventBus) {
    // The ReplyEventBus goes into replyResourceEventBus.
    fragment.replyResourceEventBus = replyEventBus;
  }

  public static void setReviewLogic(ReviewListFragment fragment, ReviewLogic reviewLogic) {
    fragment.reviewLogic = reviewLogic;
  }

  public static void setTooltipLogic(ReviewListFragment fragment, TooltipLogic tooltipLogic) {
    fragment.tooltipLogic = tooltipLogic;
  }

  public static void setUserLogic(ReviewListFragment fragment, UserLogic userLogic) {
    // The UserLogic is stored in userLogic, and the ReviewLogic in reviewLogic.
    fragment.userLogic = userLogic;
  }
}
