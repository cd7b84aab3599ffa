/*
 * Static setters that write one dependency each into a CommunityPostDetailActivity field, so those
 * fields must not be private. Each assigns the argument exactly as given, null included, and
 * calling a setter twice keeps only the second value.
 */
package com.telretec.triple.feature.community.presentation.activity;

import app.event.LikeEventBus;
import app.logic.ReferralLogic;
import app.logic.TooltipLogic;
import app.logic.UserLogic;

public final class CommunityPostDetailFieldInjector {
  public static void injectLikeResourceEventBus(CommunityPostDetailActivity activity, LikeEventBus likeEventBus) {
    activity.likeResourceEventBus = likeEventBus;
  }

  public static void injectReferralLogic(CommunityPostDetailActivity activity, ReferralLogic referralLogic) {
    // referralLogic has no counterpart among the setters of the other activities' field injectors.
    activity.referralLogic = referralLogic;
  }

  public static void injectTooltipLogic(CommunityPostDetailActivity activity, TooltipLogic tooltipLogic) {
    activity.tooltipLogic = tooltipLogic;
  }

  public static void injectUserLogic(CommunityPostDetailActivity activity, UserLogic userLogic) {
    activity.userLogic = userLogic;
  }
}
