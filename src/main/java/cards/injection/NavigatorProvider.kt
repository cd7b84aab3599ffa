package cards.injection

import navigation.Navigator

interface NavigatorProvider {
    /**
     * Single accessor; implementations decide whether the Navigator is shared.
     */
    fun getNavigator(): Navigator
}
