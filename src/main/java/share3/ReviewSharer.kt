/*
 * Builds share payloads for a review. The title is the tagged resource name, and the short link
 * serves as the card link. The Kakao card gets a single in-app button, which deep-links to the
 * review detail path.
 */
package share3

import com.telretec.triple.R
import android.content.Context
import android.net.Uri
import app.di2.ResourceIds2
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.share.chooser.ShareChooserContent
import app.share.chooser.ShareReviewContent
import referral.KakaoLink
import referral.ReviewReferralData

class ReviewSharer(
    context: Context,
    private val resources: RemoteStringResolver,
    private val tripleConfig: ConfigValues
) : ReferralSharer<ReviewReferralData>(context) {

    override fun buildKakaoLink(data: ReviewReferralData): KakaoLink {
        val title = buildTitle(data)
        val description = buildDescription(data)
        val linkUrl = buildLinkUrl(data)

        return KakaoLink(title, description, linkUrl, data.imageUrl)
            .apply {
                val regionId = data.regionId
                // The region_id query is added only for a non-empty region. For example, review 7
                // with region "r1" gives "/reviews/7/detail?region_id=r1"; with no region it gives
                // "/reviews/7/detail".
                val path = if (!regionId.isNullOrEmpty()) {
                    "/reviews/${data.reviewId}/detail?region_id=${data.regionId}"
                } else {
                    "/reviews/${data.reviewId}/detail"
                }

                // The whole path, including "?" and "=", is encoded so it stays one "path"
                // parameter value.
                val appPath = Uri.encode(path)
                // Only an in-app button is added here; there is no separate web button.
                addButton(KakaoLink.LinkButton(resources.getString(R.string.OPEN_IN_APP_BUTTON), data.shortLink, mapOf("path" to appPath)))
            }
    }

    override fun buildChooserContent(data: ReviewReferralData): ShareChooserContent {
        return ShareReviewContent(resources.getString(R.string.SHARE_TITLE), buildMessage(data), data)
    }

    /**
     * Because the link is the short link, the card, the in-app button and the message all point to
     * the same URL.
     */
    override fun buildLinkUrl(data: ReviewReferralData): String = data.shortLink

    override fun buildTitle(data: ReviewReferralData): String = "[${resources.getString(R.string.SHARE_TAG)}] ${data.resourceName}"

    override fun buildDescription(data: ReviewReferralData): String = data.description

}
