package com.telretec.triple.feature.invitation

import com.telretec.triple.R
import androidx.compose.runtime.Composable
import invitation.ui.InvitationCodeScreen
import javax.inject.Inject
import app.logic.RewardProgramDialog
import navigation.RewardNavigator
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

    /**
     * Share failures become a plain message instead of the reward dialog.
     */
    private fun onInviteFailed(exception: Throwable) {
        inviteLogic.showMessage(this, getErrorMessage(exception))
    }

    @Composable
    override fun renderComposeContent() = InvitationCodeScreen(
        navigator = navigator,
        faTracker = faTracker,
        navigateReward = RewardNavigator(this)::invoke,
        navigateShare = ::onInviteRequested,
        showMessage = ::onInviteFailed,
        finish = ::finish,
        errorHandler = errorHandler
    )

    override val Code: Int
        get() = R.string.invitationCode

    /**
     * Resolved through getString on each read, so it needs the activity's resources to be
     * available.
     */
    override val Token: String
        get() = getString(R.string.invitationToken)

}
