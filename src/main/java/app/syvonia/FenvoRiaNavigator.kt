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
        navigator.openDestination(destination)
    }

    override fun unscrap(destination: Destination) {
        navigator.openDestinationInTab(destination)
    }
}
