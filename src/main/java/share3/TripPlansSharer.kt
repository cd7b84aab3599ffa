/*
 * Builds share payloads for trip plans, reading the title, message, web link and Kakao image from
 * data.tripPlansSharing. Only the button label and the chooser title are remote strings, so this
 * sharer needs no config values.
 */
package share3

import com.telretec.triple.R
import android.content.Context
import app.di2.ResourceIds2
import app.logic.RemoteStringResolver
import app.share.chooser.ShareTripContent
import referral.KakaoLink
import referral.TripPlansSharingReferralData

class TripPlansSharer(
    context: Context,
    private val resources: RemoteStringResolver
) : ReferralSharer<TripPlansSharingReferralData>(context) {

    override fun buildKakaoLink(data: TripPlansSharingReferralData): KakaoLink {
        val title = buildTitle(data)
        val description = buildDescription(data)
        val linkUrl = buildLinkUrl(data)
        val buttonTitle = resources.getString(R.string.TRIP_PLANS_BUTTON)

        // The card image is a field of the sharing data, not a configured default.
        return KakaoLink(title, description, linkUrl, data.tripPlansSharing.kakaoShareImage)
            .apply {
                // The single button reuses the card's web link.
                addButton(KakaoLink.LinkButton(buttonTitle, linkUrl))
            }
    }

    override fun buildChooserContent(data: TripPlansSharingReferralData): ShareTripContent {
        return ShareTripContent(resources.getString(R.string.TRIP_PLANS_SHARE_TITLE), buildMessage(data), data)
    }

    override fun buildLinkUrl(data: TripPlansSharingReferralData): String {
        return data.tripPlansSharing.webLink
    }

    override fun buildTitle(data: TripPlansSharingReferralData): String {
        return data.tripPlansSharing.title
    }

    override fun buildDescription(data: TripPlansSharingReferralData): String {
        return data.tripPlansSharing.message
    }
}
