package cards.injection

import app.helper.Navigator

interface NavigatorProvider {
    /**
     * Single accessor; implementations decide whether the Navigator is shared.
     */
    fun getNavigator(): Navigator
}
