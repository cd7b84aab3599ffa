package app.di;

import android.content.res.Resources;

import app.helper.AppActionUrlHandler;
import app.helper.FragmentIntentRouter;
import app.logic.AnalyticsTracker;
import app.logic.ConfigValues;
import app.logic.UrlPolicy;
import app.customtab.CustomTabsManager;
import app.settings.linkage.LinkageUrlBuilder;
import androidx.fragment.app.Fragment;
import deeplink.DeepLinkLogic;
import routing.DispatchHelperDependency;
import direction.DirectionIntentFactory;
import dagger.internal.Preconditions;
import app.tracking2.NavigationTracker;
import security.crypto.TextCipher;
import app.event.GenericEventBus;

/**
 * All fourteen arguments go to FragmentModule.INSTANCE.provideTripActionRouter in the order
 * received. A parameter added, removed or reordered here must be matched there. Parameter names do
 * not always follow their types, so go by the type.
 */
public final class HomeViewModelFactory {
  public static FragmentIntentRouter provideHomeViewModel(Fragment fragment,
      AnalyticsTracker analyticsTracker, Resources resources,
      DispatchHelperDependency dispatchHelperDependency, AppActionUrlHandler appActionUrlHandler,
      UrlPolicy deviceLogic, NavigationTracker router, ConfigValues localStore,
      DirectionIntentFactory dispatcher, TextCipher stringResolver,
      GenericEventBus rxEventBus, DeepLinkLogic popUpRouterAlt,
      LinkageUrlBuilder mapHelper, CustomTabsManager pageTabsHelper) {
    return Preconditions.checkNotNullFromProvides(FragmentModule.INSTANCE.provideTripActionRouter(fragment, analyticsTracker, resources, dispatchHelperDependency, appActionUrlHandler, deviceLogic, router, localStore, dispatcher, stringResolver, rxEventBus, popUpRouterAlt, mapHelper, pageTabsHelper));
  }
}
