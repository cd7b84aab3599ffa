package app.syvonia

import app.config.Destination
import app.helper.Navigator

/**
 * Both actions open the destination's trip home in the same way.
 */
class FenvoRiaNavigator(
    private val navigator: Navigator,
) : FenvoRiaScrapJalteno.ScrapInteractor {

    override fun scrap(destination: Destination) {
        navigator.openTripHome(destination.zoneId, destination.regionId, null)
    }

    override fun unscrap(destination: Destination) {
        navigator.openTripHome(destination.zoneId, destination.regionId, null)
    }
}
