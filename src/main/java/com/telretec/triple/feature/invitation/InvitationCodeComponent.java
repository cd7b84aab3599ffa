package com.telretec.triple.feature.invitation;

/**
 * Whatever generatedComponent() returns in InvitationCodeInjectBase must implement this, or the cast fails.
 */
public interface InvitationCodeComponent {
    void injectInvitationCodeActivity(InvitationCodeActivity invitationCodeActivity);
}
