package com.telretec.triple.feature.community.presentation.activity;

import app.event.SyncEventBus;

/**
 * Writes the field directly, so syncEventBus must not be private.
 */
public final class CommunityReplyDetailFieldInjector {
  public static void injectGroupDependency(CommunityReplyDetailActivity activity, SyncEventBus syncEventBus) {
    activity.likeResourceEventBus = syncEventBus;
  }
}
