/*
 * Shares trip plans under the share-content purpose; the only extra beyond the common ones is the
 * trip's id under TRIP_ID.
 */
package app.share.chooser

import android.os.Bundle
import referral.TripPlansSharingReferralData

class ShareTripContent(
    title: String,
    message: String,
    private val data: TripPlansSharingReferralData
) : ShareChooserContent(title, message, data.event, PURPOSE_SHARE_CONTENT) {

    override fun addChooserExtras(bundle: Bundle) {
        bundle.putString(Extras.TRIP_ID, data.trip.id)
    }
}
