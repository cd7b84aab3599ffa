/*
 * Share data for an itinerary with optional zone, region and image. medium is lateinit and must be
 * assigned before it is read.
 */
package referral

import com.telretec.triple.api.model.response.ZoneId

data class ItineraryReferralData(
    val zoneId: ZoneId?,
    val regionId: String?,
    val itineraryId: String,
    val title: String,
    val description: String,
    val image: String?,
    val shortLink: String,
    val webLink: String,
    val event: ReferralEvent
) : ReferralData() {
    lateinit override var medium: ShareMedium
}
