/*
 * Shares a region under the share-content purpose, using the scrap snapshot key as the id and the
 * region's id, with the content type taken from the data's url.
 */
package app.share.chooser

import android.os.Bundle
import referral.ScrapReferralData

class ShareRegionContent(
    title: String,
    message: String,
    private val data: ScrapReferralData
) : ShareChooserContent(title, message, data.event, PURPOSE_SHARE_CONTENT) {

    override fun addChooserExtras(bundle: Bundle) {
        bundle.putString(Extras.CONTENT_TYPE, data.url)
        bundle.putString(Extras.CONTENT_ID, data.scrapSnapshot.key)
        bundle.putString(Extras.REGION_ID, data.region.id)
    }
}
