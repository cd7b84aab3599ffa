package com.telretec.triple.feature.community.presentation.activity;

import app.event.LikeEventBus;

/**
 * Writes the field directly, so likeResourceEventBus must not be private.
 */
public final class CommunityReplyDetailFieldInjector {
  public static void injectLikeResourceEventBus(CommunityReplyDetailActivity activity, LikeEventBus likeEventBus) {
    activity.likeResourceEventBus = likeEventBus;
  }
}
