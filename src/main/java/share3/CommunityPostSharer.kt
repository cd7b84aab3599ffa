/*
 * Builds share payloads for a community post, taking the title, description and web link straight
 * from CommunityPostReferralData. The inherited createAction picks one builder per medium: the
 * Kakao link, the joined clipboard message or the chooser content.
 */
package share3

import com.telretec.triple.R
import android.content.Context
import android.net.Uri
import app.di2.ResourceIds2
import app.helper.ResourcePaths
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.share.chooser.ShareChooserContent
import app.share.chooser.ShareCommunityContent
import referral.CommunityPostReferralData
import referral.KakaoLink

class CommunityPostSharer(
        context: Context,
        private val resources: RemoteStringResolver,
        private val tripleConfig: ConfigValues) : ReferralSharer<CommunityPostReferralData>(context) {

    override fun buildKakaoLink(data: CommunityPostReferralData): KakaoLink {
        val appPath = Uri.encode(ResourcePaths.buildCommunityPostPath(data.postId))
        return KakaoLink(buildTitle(data), buildDescription(data), buildLinkUrl(data), data.image).apply {
            // The in-app button opens the short link and carries the post's app path, URL-encoded
            // so it travels as a single parameter value.
            addButton(KakaoLink.LinkButton(resources.getString(R.string.OPEN_IN_APP_BUTTON), data.shortLink, mapOf("path" to appPath)))
            // The web button reuses the card's web link, so the Kakao card offers both an app
            // route and a browser route.
            addButton(KakaoLink.LinkButton(resources.getString(R.string.OPEN_WEB_BUTTON), buildLinkUrl(data)))
        }
    }

    override fun buildChooserContent(data: CommunityPostReferralData): ShareChooserContent {
        return ShareCommunityContent(resources.getString(R.string.SHARE_TITLE), buildMessage(data), data)
    }

    override fun buildLinkUrl(data: CommunityPostReferralData): String = data.webLink

    override fun buildTitle(data: CommunityPostReferralData): String = data.title

    override fun buildDescription(data: CommunityPostReferralData): String = data.description

}
