/*
 * Shares an invite under the invite purpose; only the code part of the invitation URL goes into
 * the bundle.
 */
package app.share.chooser

import android.os.Bundle
import referral.InviteReferralData

class ShareInviteCodeContent(
    title: String,
    message: String,
    private val data: InviteReferralData
) : ShareChooserContent(title, message, data.event, PURPOSE_INVITE) {

    override fun addChooserExtras(bundle: Bundle) {
        bundle.putString(Extras.INVITATION_CODE, data.invitationUrl.code)
    }
}
