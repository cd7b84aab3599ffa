/*
 * A closed set of invitation dialog states, in which only the failure state carries data: the
 * throwable behind it.
 */
package com.telretec.triple.feature.invitation

sealed class InvitationDialogState {
    object Hidden : InvitationDialogState()
    object ShowSuccessDialog : InvitationDialogState()
    data class ShowFailureDialog(val throwable: Throwable) : InvitationDialogState()
    object ShowVerificationDialog : InvitationDialogState()
    object Dismissed : InvitationDialogState()
}
