package app.checklist;

import android.content.Context;

import app.event.AccountEventBus;
import app.di.ErrorHandler;
import app.helper.FragmentIntentRouter;
import app.logic.AnalyticsTracker;
import app.logic.ErrorMessageResolver;
import app.logic.OfflineLogic;

/**
 * Setters for BaseFragment fields. Method names do not match their target fields, and each call
 * overwrites the previous value.
 */
public final class ViewComponentSetters {

  public static void setViewDelegate(BaseFragment fragment, AnalyticsTracker analyticsTracker) {
    fragment.analytics = analyticsTracker;
  }

  /**
   * Stores whatever Context the caller passes, unchanged, as appContext.
   */
  public static void setViewContext(BaseFragment fragment, Context context) {
    fragment.appContext = context;
  }

  public static void setViewCallbacks(BaseFragment fragment, AccountEventBus accountEventBus) {
    fragment.authenticateEventBus = accountEventBus;
  }

  public static void setViewRouter(BaseFragment fragment, ErrorHandler errorHandler) {
    fragment.errorHandler = errorHandler;
  }

  public static void setViewState(BaseFragment fragment, ErrorMessageResolver errorMessageResolver) {
    fragment.errorMessages = errorMessageResolver;
  }

  public static void setViewConfig(BaseFragment fragment, FragmentIntentRouter fragmentIntentRouter) {
    fragment.navigator = fragmentIntentRouter;
  }

  public static void setViewLoader(BaseFragment fragment, OfflineLogic offlineLogic) {
    // The OfflineLogic is stored in pageTracker.
    fragment.pageTracker = offlineLogic;
  }
}
