package app.bootstrap

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.extension2.safelyLaunch
import app.foreground.CurrentActivityProvider
import app.startup.AppStartupTask
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import deeplink.DeepLinkLogic
import routing.DispatchHelperDependency

/**
 * Receives the AppsFlyer (OneLink) deep links of the app: a link that arrives while a screen is
 * shown opens the screen the router gives for it; otherwise (no screen, or no route) it is kept as
 * the deferred link, which the main screen opens later (DeferredDeepLink).
 */
class DeepLinkInitializer(
    application: Application,
    private val deepLinkLogic: DeepLinkLogic,
    private val router: DispatchHelperDependency,
    private val activityHolder: CurrentActivityProvider,
) : AppStartupTask {

    init {
        AppsFlyerLib.getInstance().subscribeForDeepLink { result ->
            val link = result.deepLink?.deepLinkValue
            if (result.status == DeepLinkResult.Status.FOUND && !link.isNullOrEmpty()) {
                open(deepLinkLogic.normalizeDeepLink(link))
            }
        }
    }

    private fun open(link: String) {
        val activity = activityHolder.currentActivity
        val intent = activity?.let { router.resolveIntent(it, link) }
        if (activity != null && intent != null) {
            activity.startActivity(intent)
        } else {
            ProcessLifecycleOwner.get().lifecycleScope.safelyLaunch {
                deepLinkLogic.setDeferredLink(link, System.currentTimeMillis())
            }
        }
    }
}
