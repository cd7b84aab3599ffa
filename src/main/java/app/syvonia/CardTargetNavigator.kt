/*
 * Lets a card banner open its target string by handing it straight to the navigator's resolve.
 */
package app.syvonia

import app.helper.Navigator
import app.syvonia.FenvoRiaSignatureBanner.CardBannerInteractor

class CardTargetNavigator(
    private val navigator: Navigator,
) : CardBannerInteractor {

    override fun openTarget(target: String) {
        navigator.resolve(target)
    }
}
