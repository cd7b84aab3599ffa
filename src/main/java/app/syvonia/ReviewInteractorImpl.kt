/*
 * Opens the destination's trip home when reviews are opened, and does nothing if regionId is null.
 */
package app.syvonia

import app.config.Destination
import app.helper.Navigator

class ReviewInteractorImpl(
    private val destination: Destination,
    private val navigator: Navigator
) : FenvoRiaReview2.ReviewInteractor {

    override fun openReviews() {
        destination.regionId?.also { regionId -> navigator.openTripHome(destination.zoneId, regionId, null) }
    }

}
