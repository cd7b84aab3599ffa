package com.telretec.triple.feature.invitation;

/**
 * Whatever u1() returns in InvitationCodeInjectBase must implement this, or the cast fails.
 */
public interface InvitationCodeComponent {
    void injectInvitationCodeActivity(InvitationCodeActivity invitationCodeActivity);
}
