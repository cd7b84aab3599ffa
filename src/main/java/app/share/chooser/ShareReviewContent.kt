/*
 * Shares a review with the fixed content type "review", adding the review id, the resource name
 * and the region id to the common keys.
 */
package app.share.chooser

import android.os.Bundle
import referral.ReviewReferralData

class ShareReviewContent(
    title: String,
    message: String,
    private val data: ReviewReferralData
) : ShareChooserContent(title, message, data.event, PURPOSE_SHARE_CONTENT) {

    override fun addChooserExtras(bundle: Bundle) {
        bundle.putString(Extras.CONTENT_TYPE, "review")
        bundle.putString(Extras.CONTENT_ID, data.reviewId)
        bundle.putString(Extras.CONTENT_NAME, data.resourceName)
        bundle.putString(Extras.REGION_ID, data.regionId)
    }
}
