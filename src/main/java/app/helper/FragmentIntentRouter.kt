/*
 * Navigator variant bound to a fragment. Every dependency goes straight to the base class together
 * with the fragment's activity. Only launches for a result are overridden, so results come back to
 * the fragment rather than to the activity.
 */
package app.helper

import android.content.Intent
import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.telretec.triple.R.string as ResourceIds2
import app.customtab.CustomTabsManager
import app.event.GenericEventBus
import app.extension.showToast
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.UrlPolicy
import app.settings.linkage.LinkageUrlBuilder
import app.tracking2.NavigationTracker
import routing.DispatchHelperDependency
import deeplink.DeepLinkLogic
import direction.DirectionIntentFactory
import security.crypto.TextCipher

/**
 * The base constructor calls fragment.requireActivity(), which throws IllegalStateException if the
 * fragment is not attached, so construct this only after the fragment is attached.
 */
class FragmentIntentRouter (
    private var fragment: Fragment,
    analytics: AnalyticsTracker,
    resources: Resources,
    router: DispatchHelperDependency,
    actionUrlHandler: AppActionUrlHandler,
    hostProvider: UrlPolicy,
    appLinkDebugger: NavigationTracker,
    tripleConfig: ConfigValues,
    directionLogic: DirectionIntentFactory,
    cipher: TextCipher,
    keyValueEventBus: GenericEventBus,
    deepLinkLogic: DeepLinkLogic,
    zenraVikPageUrls: LinkageUrlBuilder,
    tripleCustomTabLauncher: CustomTabsManager
) : Navigator(
    fragment.requireActivity(),
    analytics,
    resources,
    router,
    actionUrlHandler,
    hostProvider,
    appLinkDebugger,
    tripleConfig,
    directionLogic,
    cipher,
    keyValueEventBus,
    deepLinkLogic,
    zenraVikPageUrls,
    tripleCustomTabLauncher
) {

    override fun launchForResult(intent: Intent, requestCode: Int): Boolean {
        // A detached or removing fragment cannot start an activity for a result, so the request is
        // declined with false and no toast is shown.
        if (fragment.isRemoving || !fragment.isAdded) return false

        return if (canResolveIntent(intent)) {
            fragment.startActivityForResult(intent, requestCode)
            true
        } else {
            fragment.showToast(ResourceIds2.error_no_activity_for_intent)
            false
        }
    }
}
