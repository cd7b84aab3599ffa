/*
 * Builds share payloads for InlinkReferralData, whose Kakao buttons come from the data rather than
 * being fixed here. The inherited createAction chooses which builder runs.
 */
package share3

import com.telretec.triple.R
import android.content.Context
import android.net.Uri
import app.di2.ResourceIds2
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.share.chooser.ShareWebContent
import referral.InlinkReferralData
import referral.KakaoLink

class InlinkSharer(
    context: Context,
    private val resources: RemoteStringResolver,
    private val tripleConfig: ConfigValues) : ReferralSharer<InlinkReferralData>(context) {

    override fun buildKakaoLink(data: InlinkReferralData): KakaoLink {
        val title = buildTitle(data)
        val description = buildDescription(data)
        val linkUrl = buildLinkUrl(data)
        // Falls back to the configured default sharing image when the data carries none.
        val imageUrl = data.imageUrl ?: tripleConfig.sharingDefaultImageUrl

        return KakaoLink(title, description, linkUrl, imageUrl)
            .apply {
                // Each data button becomes one Kakao button, in list order. A button without an
                // app URL gets null params instead of a path, and a missing title becomes an empty
                // string.
                data.buttons.map { button ->
                    val buttonParams = button.appUrl?.let { mapOf("path" to Uri.encode(it)) }
                    addButton(KakaoLink.LinkButton(button.title ?: "", button.webUrl, buttonParams))
                }
            }
    }

    override fun buildChooserContent(data: InlinkReferralData): ShareWebContent {
        return ShareWebContent(resources.getString(R.string.SHARE_TITLE), message = buildMessage(data), data = data)
    }

    override fun buildLinkUrl(data: InlinkReferralData): String {
        return data.link
    }

    override fun buildTitle(data: InlinkReferralData): String {
        return data.title
    }

    /**
     * The description may be null; buildMessage then drops it, so the message holds only the title
     * and the link.
     */
    override fun buildDescription(data: InlinkReferralData): String? {
        return data.description
    }
}
