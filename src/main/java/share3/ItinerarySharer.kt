/*
 * Builds share payloads for an itinerary, taking the image, web link and description from
 * ItineraryReferralData. The title gets a tag prefix. The Kakao card carries an in-app button and
 * a web button, and createAction decides which payload is used.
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
import app.share.chooser.ShareItineraryContent
import com.telretec.triple.api.model.response.ResourceType
import referral.ItineraryReferralData
import referral.KakaoLink

class ItinerarySharer(
    context: Context,
    private val resources: RemoteStringResolver,
    private val tripleConfig: ConfigValues
) : ReferralSharer<ItineraryReferralData>(context) {

    override fun buildKakaoLink(data: ItineraryReferralData): KakaoLink {
        val title = buildTitle(data)
        val description = buildDescription(data)
        val linkUrl = buildLinkUrl(data)

        return KakaoLink(title, description, linkUrl, data.image)
            .apply {
                // The app path is built from the region, the ITINERARY type and the itinerary id,
                // and it may be null. In that case the in-app button gets no params map at all,
                // not an encoded empty path.
                val appPath = ResourcePaths.buildResourcePath(data.regionId, ResourceType.ITINERARY, data.itineraryId)
                addButton(KakaoLink.LinkButton(resources.getString(R.string.OPEN_IN_APP_BUTTON), data.shortLink, appPath?.let { mapOf("path" to Uri.encode(it)) }))
                // The web button reuses the card's web link.
                addButton(KakaoLink.LinkButton(resources.getString(R.string.OPEN_WEB_BUTTON), linkUrl))
            }
    }

    override fun buildChooserContent(data: ItineraryReferralData): ShareChooserContent {
        return ShareItineraryContent(resources.getString(R.string.SHARE_TITLE), buildMessage(data), data)
    }

    override fun buildLinkUrl(data: ItineraryReferralData): String = data.webLink

    /**
     * The SHARE_TAG string is wrapped in brackets before the title; for example, tag "T" and title
     * "Seoul" give "[T] Seoul". This prefixed title also starts the clipboard and chooser message.
     */
    override fun buildTitle(data: ItineraryReferralData): String = "[${resources.getString(R.string.SHARE_TAG)}] ${data.title}"

    override fun buildDescription(data: ItineraryReferralData): String = data.description

}
