/*
 * Builds invitation share payloads in which the title, description and button label are remote
 * strings and the image comes from config. Only the link depends on InviteReferralData, so two
 * invitations differ only in their URL.
 */
package share3

import com.telretec.triple.R
import android.content.Context
import app.di2.ResourceIds2
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.share.chooser.ShareInviteCodeContent
import referral.InviteReferralData
import referral.KakaoLink

class InviteSharer(
        context: Context,
        private val resources: RemoteStringResolver,
        private val tripleConfig: ConfigValues) : ReferralSharer<InviteReferralData>(context) {

    override fun buildKakaoLink(data: InviteReferralData): KakaoLink {
        val title = buildTitle(data)
        val description = buildDescription(data)
        val linkUrl = buildLinkUrl(data)
        val imageUrl = tripleConfig.invitationImageUrl
        val buttonTitle = resources.getString(R.string.INVITE_BUTTON)

        return KakaoLink(title, description, linkUrl, imageUrl)
                .apply {
                    // The single invite button reuses the card's link URL, so the card and the
                    // button open the same page.
                    addButton(KakaoLink.LinkButton(buttonTitle, linkUrl))
                }
    }

    override fun buildChooserContent(data: InviteReferralData): ShareInviteCodeContent {
        return ShareInviteCodeContent(resources.getString(R.string.INVITE_SHARE_TITLE), buildMessage(data), data)
    }

    override fun buildLinkUrl(data: InviteReferralData): String {
        return data.invitationUrl.url
                ?: String.format("https://%s/welcome", resources.getString(R.string.WEB_HOST))
    }

    override fun buildTitle(data: InviteReferralData): String {
        // The data is ignored here: every invitation gets the same remote title and message.
        return resources.getString(R.string.INVITE_TITLE)
    }

    override fun buildDescription(data: InviteReferralData): String {
        return resources.getString(R.string.INVITE_MESSAGE)
    }

}
