/*
 * Acts as a main-screen dialog condition for a stored deferred deep link: isMatched reports
 * whether one is pending, and show reads it, resolves it through the navigator unless it is the
 * main link, then clears it.
 */
package app.servicemain

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.helper.Navigator
import deeplink.DeepLinkLogic
import kotlinx.coroutines.launch

class DeferredDeepLink(
    private val fragment: Fragment,
    private val deepLinkLogic: DeepLinkLogic,
    private val navigator: Navigator,
) : MainDialogCondition {

    override suspend fun isMatched(): Boolean {
        return deepLinkLogic.hasDeferredLink()
    }

    override fun show() {
        fragment.apply {
            // Tied to the fragment's view lifecycle, so this work is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                deepLinkLogic.getDeferredLink().let {
                    if (!deepLinkLogic.isMainLink(it)) {
                        navigator.resolve(it)
                    }
                }

                deepLinkLogic.clearDeferredLink()
            }
        }
    }

}
