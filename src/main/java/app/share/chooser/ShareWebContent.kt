/*
 * Shares a web link with the fixed content type "TripleWeb"; the link itself is stored as
 * CONTENT_ID and its title as CONTENT_NAME.
 */
package app.share.chooser

import android.os.Bundle
import referral.InlinkReferralData

class ShareWebContent(
    title: String,
    message: String,
    private val data: InlinkReferralData
) : ShareChooserContent(title, message, data.event, PURPOSE_SHARE_CONTENT) {

    override fun addChooserExtras(bundle: Bundle) {
        bundle.putString(Extras.CONTENT_TYPE, "TripleWeb")
        bundle.putString(Extras.CONTENT_ID, data.link)
        bundle.putString(Extras.CONTENT_NAME, data.title)
    }
}
