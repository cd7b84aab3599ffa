/*
 * Shares an itinerary as the ITINERARY resource type with its id, zone and region. When zoneId is
 * null, ZONE_ID is still stored, with a null value, rather than left out.
 */
package app.share.chooser

import android.os.Bundle
import com.telretec.triple.api.model.response.ResourceType
import referral.ItineraryReferralData

class ShareItineraryContent(
    title: String,
    message: String,
    private val data: ItineraryReferralData
) : ShareChooserContent(title, message, data.event, PURPOSE_SHARE_CONTENT) {

    override fun addChooserExtras(bundle: Bundle) {
        bundle.putString(Extras.CONTENT_TYPE, ResourceType.ITINERARY.value)
        bundle.putString(Extras.CONTENT_ID, data.itineraryId)
        bundle.putString(Extras.ZONE_ID, data.zoneId?.value)
        bundle.putString(Extras.REGION_ID, data.regionId)
    }
}
