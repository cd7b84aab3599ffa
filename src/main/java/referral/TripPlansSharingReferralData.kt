/*
 * Share payload for a trip's shared plans. Medium is outside the constructor, so equality and copy
 * ignore it.
 */
package referral

import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripPlansSharing

data class TripPlansSharingReferralData(
        val trip: Trip,
        val tripPlansSharing: TripPlansSharing,
        val event: ReferralEvent
) : ReferralData() {
    override lateinit var medium: ShareMedium
}
