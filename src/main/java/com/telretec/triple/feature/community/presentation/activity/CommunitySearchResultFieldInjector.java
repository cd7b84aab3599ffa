/*
 * Static setters that place one dependency each into a CommunitySearchResultActivity field, so
 * those fields must not be private. The set of dependencies matches CommunityFieldInjector's. Each
 * setter writes whatever it receives, null included, and a repeated call replaces the earlier
 * value.
 */
package com.telretec.triple.feature.community.presentation.activity;

import app.event.ConnectivityMonitor;
import app.event.ReplyEventBus;
import app.event.LikeEventBus;
import app.logic.TooltipLogic;
import app.logic.UserLogic;

public final class CommunitySearchResultFieldInjector {
  public static void injectConnectivityEvent(CommunitySearchResultActivity activity,
      ConnectivityMonitor connectivityMonitor) {
    // The ConnectivityMonitor argument is stored in the field named connectivityEvent.
    activity.connectivityEvent = connectivityMonitor;
  }

  public static void injectLikeResourceEventBus(CommunitySearchResultActivity activity, LikeEventBus likeEventBus) {
    activity.likeResourceEventBus = likeEventBus;
  }

  public static void injectReplyResourceEventBus(CommunitySearchResultActivity activity,
      ReplyEventBus replyEventBus) {
    activity.replyResourceEventBus = replyEventBus;
  }

  public static void injectTooltipLogic(CommunitySearchResultActivity activity, TooltipLogic tooltipLogic) {
    activity.tooltipLogic = tooltipLogic;
  }

  public static void injectUserLogic(CommunitySearchResultActivity activity, UserLogic userLogic) {
    activity.userLogic = userLogic;
  }
}
