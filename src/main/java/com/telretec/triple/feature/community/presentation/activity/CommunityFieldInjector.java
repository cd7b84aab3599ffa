/*
 * Static setters that each store one dependency directly in a CommunityActivity field, so those
 * fields must not be private. Each stores exactly the argument given, null included, and none
 * checks whether the field already holds a value, so a later call overwrites an earlier one.
 */
package com.telretec.triple.feature.community.presentation.activity;

import app.event.ConnectivityMonitor;
import app.event.ReplyEventBus;
import app.event.LikeEventBus;
import app.logic.TooltipLogic;
import app.logic.UserLogic;

public final class CommunityFieldInjector {
  public static void injectConnectivityEvent(CommunityActivity activity, ConnectivityMonitor connectivityMonitor) {
    // The parameter is a ConnectivityMonitor, but the field it lands in is named
    // connectivityEvent.
    activity.connectivityEvent = connectivityMonitor;
  }

  public static void injectLikeResourceEventBus(CommunityActivity activity, LikeEventBus likeEventBus) {
    activity.likeResourceEventBus = likeEventBus;
  }

  public static void injectReplyResourceEventBus(CommunityActivity activity, ReplyEventBus replyEventBus) {
    activity.replyResourceEventBus = replyEventBus;
  }

  public static void injectTooltipLogic(CommunityActivity activity, TooltipLogic tooltipLogic) {
    activity.tooltipLogic = tooltipLogic;
  }

  public static void injectUserLogic(CommunityActivity activity, UserLogic userLogic) {
    activity.userLogic = userLogic;
  }
}
