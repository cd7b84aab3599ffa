/*
 * A blocking main-screen dialog condition that applies when a friend invitation code is pending
 * from a deep link. show accepts the code in the fragment's view lifecycle scope and then opens
 * the reward program dialog. A 400 response is shown to the user as a message, while other
 * failures go to the fragment's error handler.
 */
package app.servicemain

import com.telretec.triple.R
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsEventSender
import app.di2.ResourceIds2
import app.helper.Navigator
import app.logic.AnalyticsTracker
import app.logic.ErrorMessageResolver
import app.logic.RewardProgramDialog
import app.logic.UserLogic
import deeplink.DeepLinkLogic
import java.net.HttpURLConnection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import network.error.HttpErrorChecker

class FriendInvitationCondition (
    private val fragment: ServiceMainFragment,
    private val inviteLogic: RewardProgramDialog,
    private val userLogic: UserLogic,
    private val deepLinkLogic: DeepLinkLogic,
    private val navigator: Navigator,
    private val analytics: AnalyticsTracker,
    private val errorMessages: ErrorMessageResolver
) : MainDialogCondition {

    override fun isBlocking(): Boolean = true

    override suspend fun isMatched(): Boolean {
        // Matches whenever a code is pending; show reads the code again, so a code that is gone by
        // then skips acceptance.
        return deepLinkLogic.getFriendInvitationCode() != null
    }

    override fun show() {
        // The work is tied to the view lifecycle, so it is cancelled when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val code = deepLinkLogic.getFriendInvitationCode()
            if (code != null) {
                try {
                    userLogic.acceptInvitation(code)
                    // With no attached activity the dialog is skipped silently, though the
                    // invitation was still accepted.
                    fragment.activity?.also {
                        inviteLogic.showRewardProgramDialog(it, navigator, AnalyticsEventSender(analytics, R.string.friendInvitationScreen), false)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    if (HttpErrorChecker.isHttpStatus(e, HttpURLConnection.HTTP_BAD_REQUEST)) {
                        fragment.activity?.also {
                            inviteLogic.showMessage(it, errorMessages.toMessage(e))
                        }
                    } else {
                        fragment.errorHandler(e)
                    }
                }
            }
            // The pending link is consumed whether or not the invitation succeeded
            deepLinkLogic.clearDeferredLink()
        }
    }
}
