/*
 * Uses the same TRIP_ID key as ShareTripContent, but the bundle's PURPOSE is the invite purpose
 * instead.
 */
package app.share.chooser

import android.os.Bundle
import referral.TripReferralData

class ShareTripInviteContent(
    title: String,
    message: String,
    private val data: TripReferralData
) : ShareChooserContent(title, message, data.event, PURPOSE_INVITE) {

    override fun addChooserExtras(bundle: Bundle) {
        bundle.putString(Extras.TRIP_ID, data.tripId)
    }
}
