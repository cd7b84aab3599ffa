/*
 * Hosts the invitation code Compose screen and connects its callbacks to activity behavior. Back
 * taps go through FinishClickListener's trackAndFinish. The success callback opens the injected
 * reward program dialog, and the failure callback shows a message built from the exception. Both
 * callbacks rely on the injected field being set before the screen fires them.
 */
package com.telretec.triple.feature.invitation

import com.telretec.triple.R
import androidx.compose.runtime.Composable
import invitation.ui.InvitationCodeScreen
import javax.inject.Inject
import app.logic.RewardProgramDialog
import app.extras.FinishClickListener
import app.di2.ResourceIds2

/**
 * [InvitationCodeScreen]을 표시하는 액티비티.
 */
class InvitationCodeActivity : InvitationCodeInjectBase() {

    @Inject
    lateinit var inviteLogic: RewardProgramDialog

    private fun onInviteRequested() {
        inviteLogic.showRewardProgramDialog(this, navigator, faTracker)
    }

    private fun onInviteFailed(exception: Throwable) {
        inviteLogic.showMessage(this, getErrorMessage(exception))
    }

    @Composable
    override fun renderComposeContent() = InvitationCodeScreen(
        navigator = navigator,
        userInteraction = faTracker,
        onBackClick = FinishClickListener(this)::trackAndFinish,
        showSuccessInvitationDialog = ::onInviteRequested,
        showFailureInvitationDialog = ::onInviteFailed,
        onFinish = ::finish,
        onError = errorHandler
    )

    /**
     * This is the resource id itself, while token below resolves its resource to text through
     * getString.
     */
    override val code: Int
        get() = R.string.invitationCode

    override val token: String
        get() = getString(R.string.invitationToken)

}
