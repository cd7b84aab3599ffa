package app.syvonia

import app.config.Destination
import app.helper.Navigator

/**
 * Both actions navigate; unscrap differs only by opening the destination in a tab.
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
