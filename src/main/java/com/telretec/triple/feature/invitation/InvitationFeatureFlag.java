package com.telretec.triple.feature.invitation;

/**
 * Always returns true, so callers' disabled branches never run.
 */
public final class InvitationFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }
}
