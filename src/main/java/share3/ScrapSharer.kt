/*
 * Builds share payloads for a scrap from ScrapReferralData. The link comes from the scrap
 * snapshot, and the title and description are formatted remote strings. The card image is a fixed
 * configured URL.
 */
package share3

import com.telretec.triple.R
import android.content.Context
import app.di2.ResourceIds2
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.share.chooser.ShareRegionContent
import referral.KakaoLink
import referral.ScrapReferralData

class ScrapSharer(
        context: Context,
        private val resources: RemoteStringResolver,
        private val tripleConfig: ConfigValues) : ReferralSharer<ScrapReferralData>(context) {

    override fun buildKakaoLink(data: ScrapReferralData): KakaoLink {
        val title = buildTitle(data)
        val description = buildDescription(data)
        val linkUrl = buildLinkUrl(data)
        val buttonTitle = resources.getString(R.string.SCRAP_BUTTON)

        // The image comes from config rather than from the data, so every scrap card shares it.
        return KakaoLink(title, description, linkUrl, tripleConfig.sharingScrapImageUrl)
                .apply {
                    addButton(KakaoLink.LinkButton(buttonTitle, linkUrl))
                }
    }

    override fun buildChooserContent(data: ScrapReferralData): ShareRegionContent {
        return ShareRegionContent(resources.getString(R.string.SHARE_TITLE), buildMessage(data), data)
    }

    override fun buildLinkUrl(data: ScrapReferralData): String {
        return data.scrapSnapshot.url
    }

    override fun buildTitle(data: ScrapReferralData): String {
        // The region's name is formatted into SCRAP_TITLE; the description does the same with the
        // scrap's own name in SCRAP_MESSAGE.
        return resources.getFormattedString(R.string.SCRAP_TITLE, data.region.name)
    }

    override fun buildDescription(data: ScrapReferralData): String {
        return resources.getFormattedString(R.string.SCRAP_MESSAGE, data.name)
    }

}
