package com.telretec.triple.feature.community.presentation.activity;

import app.event.ConnectivityMonitor;
import app.event.ReplyEventBus;
import app.event.LikeEventBus;
import app.logic.TooltipLogic;
import app.logic.UserLogic;

/**
 * This sets the same fields as CommunityFieldInjector. Each method overwrites one field directly,
 * with no null check.
 */
public final class CommunitySearchResultFieldInjector {
  /**
   * The numbered names imply no required order. Each setter is independent of the others.
   */
  public static void injectFirstDependency(CommunitySearchResultActivity activity,
      ConnectivityMonitor connectivityMonitor) {
    activity.connectivityEvent = connectivityMonitor;
  }

  public static void injectGroupDependency(CommunitySearchResultActivity activity, LikeEventBus likeEventBus) {
    activity.likeResourceEventBus = likeEventBus;
  }

  public static void injectSecondDependency(CommunitySearchResultActivity activity,
      ReplyEventBus replyEventBus) {
    activity.replyResourceEventBus = replyEventBus;
  }

  public static void injectThirdDependency(CommunitySearchResultActivity activity, TooltipLogic tooltipLogic) {
    activity.tooltipLogic = tooltipLogic;
  }

  public static void injectFourthDependency(CommunitySearchResultActivity activity, UserLogic userLogic) {
    activity.userLogic = userLogic;
  }
}
