/*
 * Supplies objects that live as long as one fragment. The first is a FragmentIntentRouter shared
 * within each fragment, built from that fragment and the app's analytics, routing, URL, config,
 * direction, cipher, event bus, deep-link, page-URL and custom-tab services. The second is a
 * ContentEventTracker made anew for each injection. The tracker casts the fragment to CodeProvider
 * without a check, so a fragment that does not implement it fails with ClassCastException.
 */
package app.di

import android.content.res.Resources
import analytics2.AnalyticsEventSender
import androidx.fragment.app.Fragment
import app.analytics.events.ContentEventTracker
import app.analytics3.CodeProvider
import app.customtab.CustomTabsManager
import app.event.GenericEventBus
import app.helper.AppActionUrlHandler
import app.helper.FragmentIntentRouter
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.UrlPolicy
import app.settings.linkage.LinkageUrlBuilder
import app.tracking2.NavigationTracker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.scopes.FragmentScoped
import deeplink.DeepLinkLogic
import direction.DirectionIntentFactory
import routing.DispatchHelperDependency
import security.crypto.TextCipher

@Module
@InstallIn(FragmentComponent::class)
object FragmentModule {

    @Provides
    @FragmentScoped
    fun provideTripActionRouter(
        fragment: Fragment,
        analytics: AnalyticsTracker,
        resources: Resources,
        router: DispatchHelperDependency,
        actionHandler: AppActionUrlHandler,
        hostProvider: UrlPolicy,
        appLinkDebugger: NavigationTracker,
        tripleConfig: ConfigValues,
        directionLogic: DirectionIntentFactory,
        cipher: TextCipher,
        keyValueEventBus: GenericEventBus,
        deepLinkLogic: DeepLinkLogic,
        zenraVikPageUrls: LinkageUrlBuilder,
        tripleCustomTabLauncher: CustomTabsManager
    ): FragmentIntentRouter {
        // The arguments are passed by position, so their order must match FragmentIntentRouter's
        // constructor parameter order.
        return FragmentIntentRouter(
            fragment,
            analytics,
            resources,
            router,
            actionHandler,
            hostProvider,
            appLinkDebugger,
            tripleConfig,
            directionLogic,
            cipher,
            keyValueEventBus,
            deepLinkLogic,
            zenraVikPageUrls,
            tripleCustomTabLauncher
        )
    }

    /** The lounge lists' tracker sends under the screen code of its fragment. */
    @Provides
    fun provideContentEventTracker(fragment: Fragment, analytics: AnalyticsTracker): ContentEventTracker =
        ContentEventTracker(AnalyticsEventSender(analytics, (fragment as CodeProvider).code))
}
