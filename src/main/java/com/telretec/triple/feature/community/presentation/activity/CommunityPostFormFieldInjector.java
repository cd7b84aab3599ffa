package com.telretec.triple.feature.community.presentation.activity;

import form.PostFormDependency;

/**
 * Writes postFormDependency directly, so that field must not be private.
 */
public final class CommunityPostFormFieldInjector {
  public static void injectPostFormDependency(CommunityPostFormActivity activity,
      PostFormDependency postFormDependency) {
    activity.postFormDependency = postFormDependency;
  }
}
