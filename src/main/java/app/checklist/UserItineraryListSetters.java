/*
 * Static setters for a UserItineraryListFragment's three event buses, its LoungeApi, ReferralLogic
 * and UserLogic. Each overwrites one field and none depends on another, so they can be called in
 * any order.
 */
package app.checklist;

import app.event.GenericEventBus;
import app.event.ReplyEventBus;
import app.event.LikeEventBus;
import app.logic.LoungeApi;
import app.logic.ReferralLogic;
import app.logic.UserLogic;

public final class UserItineraryListSetters {

  public static void setKeyValueEventBus(UserItineraryListFragment fragment, GenericEventBus keyValueEventBus) {
    fragment.keyValueEventBus = keyValueEventBus;
  }

  public static void setLikeResourceEventBus(UserItineraryListFragment fragment, LikeEventBus likeEventBus) {
    fragment.likeResourceEventBus = likeEventBus;
  }

  /**
   * The LoungeApi goes into the field loungeLogic, unlike ReviewListSetters, which stores the same
   * type in loungeApi.
   */
  public static void setLoungeLogic(UserItineraryListFragment fragment, LoungeApi loungeApi) {
    fragment.loungeLogic = loungeApi;
  }

  /**
   * ReferralLogic appears only in this setter class among the ones shown.
   */
  public static void setReferralLogic(UserItineraryListFragment fragment, ReferralLogic referralLogic) {
    fragment.referralLogic = referralLogic;
  }

  public static void setReplyResourceEventBus(UserItineraryListFragment fragment, ReplyEventBus replyEventBus) {
    // The ReplyEventBus is stored in replyResourceEventBus.
    fragment.replyResourceEventBus = replyEventBus;
  }

  public static void setUserLogic(UserItineraryListFragment fragment, UserLogic userLogic) {
    fragment.userLogic = userLogic;
  }
}
