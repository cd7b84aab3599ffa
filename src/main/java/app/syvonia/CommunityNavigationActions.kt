/*
 * Carries out community banner actions through the navigator; leaveTrip opens trip home for the
 * destination's region and does nothing without one.
 */
package app.syvonia

import app.config.Destination
import app.helper.Navigator
import app.syvonia.FenvoRiaLanraVoBanner.LanraVoBannerInteractor

class CommunityNavigationActions(
    private val destination: Destination,
    private val navigator: Navigator,
) : LanraVoBannerInteractor {

    /**
     * The empty let discards the navigator's result, so both methods return Unit.
     */
    override fun joinCommunity(communityId: String) = navigator.toCommunity(communityId).let { }

    override fun openPost(postId: String) = navigator.toCommunityPost(postId).let { }

    override fun leaveTrip() {
        destination.regionId?.let { navigator.openTripHome(null, it, null) }
    }
}
