package com.telretec.triple.feature.invitation

/**
 * Dismissed stays distinct from Hidden: a closed dialog versus one never shown.
 */
internal sealed class InvitationDialogState {
    object Hidden : InvitationDialogState()
    object ShowSuccessDialog : InvitationDialogState()
    data class ShowFailureInvitationDialog(val throwable: Throwable) : InvitationDialogState()
    object Dismissed : InvitationDialogState()
}
