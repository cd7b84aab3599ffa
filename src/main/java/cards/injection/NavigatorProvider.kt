package cards.injection

import androidx.work.WorkerFactory as Navigator

interface NavigatorProvider {
    /**
     * Single accessor; implementations decide whether the Navigator is shared.
     */
    fun getNavigator(): Navigator
}
