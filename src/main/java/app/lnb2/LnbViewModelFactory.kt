/*
 * Builds an LnbViewModel from the host's current LnbState for any requested class, casting to T
 * without checking modelClass.
 */
package app.lnb2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logic.ConfigValues

class LnbViewModelFactory(
    private val lnbHost: LnbHost,
    private val tripleConfig: ConfigValues
) : ViewModelProvider.Factory {


    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LnbViewModel(
        lnbHost.getLnbState(),
        tripleConfig
    ) as T
}
