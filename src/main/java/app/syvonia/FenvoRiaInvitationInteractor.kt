/*
 * Carries out the invitation card's actions on the hosting activity: sharing an invite through a
 * chosen medium, and copying a code to the clipboard with a toast. Sharing runs asynchronously in
 * the injected scope, while copying runs at once on the caller's thread.
 */
package app.syvonia

import com.telretec.triple.R
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.di.ErrorHandler
import app.di2.ResourceIds2
import app.extension.showToastResId
import app.logic.ReferralLogic
import app.logic.UserLogic
import kotlinx.coroutines.flow.flowOf
import com.telretec.triple.util.ClipboardHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import referral.ReferralEvent
import referral.ShareMedium

class FenvoRiaInvitationInteractor(context: Context,
                                     private val referralLogic: ReferralLogic,
                                     private val userLogic: UserLogic,
                                     private val errorHandler: ErrorHandler,
                                     private val externalScope: CoroutineScope
) : FenvoRiaInvitation.InvitationInteractor {

    /**
     * Construction throws a ClassCastException unless the context is an AppCompatActivity.
     */
    private val activity = (context as AppCompatActivity)

    override fun shareMedium(medium: ShareMedium) {
        // Runs in externalScope with errorHandler as the launch context, so failures in me or
        // shareInvite reach it.
        externalScope.launch(errorHandler) {
            val me = userLogic.me()
            // If the user has no name, nothing is shared and no feedback is shown.
            me.name?.let { name ->
                referralLogic.shareInvite(activity, flowOf(medium),
                                          name,
                                          ReferralEvent(action = R.string.invitationShareEvent))
            }
        }
    }

    /**
     * Only copies the code to the clipboard and confirms with a toast; nothing else is done with
     * the code here.
     */
    override fun applyCode(code: String) {
        ClipboardHelper.copy(activity, code)
        activity.showToastResId(R.string.codeCopiedMessage)
    }
}
