package com.telretec.triple.feature.community.presentation.activity;

import app.event.ConnectivityMonitor;
import app.event.ReplyEventBus;
import app.event.LikeEventBus;
import app.logic.TooltipLogic;
import app.logic.UserLogic;

/**
 * Each method overwrites one field directly with no null check, so those fields must stay visible
 * within this package.
 */
public final class CommunityFieldInjector {
  /**
   * The First to Fourth names set no call order. Each setter stands alone.
   */
  public static void injectFirstDependency(CommunityActivity activity, ConnectivityMonitor connectivityMonitor) {
    activity.connectivityEvent = connectivityMonitor;
  }

  public static void injectGroupDependency(CommunityActivity activity, LikeEventBus likeEventBus) {
    activity.likeResourceEventBus = likeEventBus;
  }

  public static void injectSecondDependency(CommunityActivity activity, ReplyEventBus replyEventBus) {
    activity.replyResourceEventBus = replyEventBus;
  }

  public static void injectThirdDependency(CommunityActivity activity, TooltipLogic tooltipLogic) {
    activity.tooltipLogic = tooltipLogic;
  }

  public static void injectFourthDependency(CommunityActivity activity, UserLogic userLogic) {
    activity.userLogic = userLogic;
  }
}
