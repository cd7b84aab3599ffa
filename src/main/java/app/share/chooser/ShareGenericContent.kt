/*
 * Shares a generic link: content type, id and name all come from the referral data, so
 * CONTENT_NAME holds data.title, not the chooser title.
 */
package app.share.chooser

import android.os.Bundle
import referral.LinkReferralData

class ShareGenericContent(
    title: String,
    message: String,
    private val data: LinkReferralData
) : ShareChooserContent(title, message, data.event, PURPOSE_SHARE_CONTENT) {

    override fun addChooserExtras(bundle: Bundle) {
        bundle.putString(Extras.CONTENT_TYPE, data.contentType)
        bundle.putString(Extras.CONTENT_ID, data.contentId)
        bundle.putString(Extras.CONTENT_NAME, data.title)
    }
}
