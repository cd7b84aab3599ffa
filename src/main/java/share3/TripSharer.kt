/*
 * Builds trip invitation payloads. The title and URL come from TripReferralData, the description
 * is a fixed remote string and the image is a configured URL. The message is narrowed so that the
 * description appears only on the Kakao card.
 */
package share3

import com.telretec.triple.R
import android.content.Context
import app.di2.ResourceIds2
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.share.chooser.ShareTripInviteContent
import referral.KakaoLink
import referral.TripReferralData

class TripSharer(
        context: Context,
        private val resources: RemoteStringResolver,
        private val tripleConfig: ConfigValues) : ReferralSharer<TripReferralData>(context) {

    override fun buildKakaoLink(data: TripReferralData): KakaoLink {
        val title = buildTitle(data)
        val description = buildDescription(data)
        val linkUrl = buildLinkUrl(data)
        // The invitation image comes from config, so every trip invitation card uses the same
        // picture.
        val imageUrl = tripleConfig.tripInvitationImageUrl
        val buttonTitle = resources.getString(R.string.TRIP_BUTTON)

        return KakaoLink(title, description, linkUrl, imageUrl)
                .apply {
                    addButton(KakaoLink.LinkButton(buttonTitle, linkUrl))
                }
    }

    override fun buildChooserContent(data: TripReferralData): ShareTripInviteContent {
        return ShareTripInviteContent(resources.getString(R.string.TRIP_SHARE_TITLE), buildMessage(data), data)
    }

    /**
     * The description is left out of the message, so the clipboard and chooser text hold only the
     * title and URL; for example, "Join\nurl". Empty parts are still dropped.
     */
    override fun buildMessage(data: TripReferralData): String {
        return listOf(buildTitle(data), buildLinkUrl(data))
                .filterNot { it.isNullOrEmpty() }.joinToString(separator = "\n")
    }

    override fun buildLinkUrl(data: TripReferralData): String {
        return data.url
    }

    override fun buildTitle(data: TripReferralData): String {
        return data.invitationTitle
    }

    override fun buildDescription(data: TripReferralData): String {
        // The same invitation message is used for every trip; it appears only on the Kakao card.
        return resources.getString(R.string.TRIP_INVITATION_MESSAGE)
    }

}
