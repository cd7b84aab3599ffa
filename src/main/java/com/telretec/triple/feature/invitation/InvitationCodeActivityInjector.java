/*
 * Assigns the supplied RewardProgramDialog to InvitationCodeActivity's non-private inviteLogic
 * field, with no null check.
 */
package com.telretec.triple.feature.invitation;

import app.logic.RewardProgramDialog;

public final class InvitationCodeActivityInjector {
  public static void injectInviteLogic(InvitationCodeActivity invitationCodeActivity,
      RewardProgramDialog inviteLogic) {
    invitationCodeActivity.inviteLogic = inviteLogic;
  }
}
