package com.telretec.triple.feature.community.presentation.activity;

import app.experiment.plan.PlanExperiment;

/**
 * Writes communityPostFormTopicExperiment directly, so that field must not be private.
 */
public final class CommunityPostFormFieldInjector {
  public static void injectPostFormDependency(CommunityPostFormActivity activity,
      PlanExperiment postFormDependency) {
    activity.communityPostFormTopicExperiment = postFormDependency;
  }
}
