/*
 * Fills the fields that BaseFragment declares: the analytics tracker, a context, an account event
 * bus, error handling, error messages, navigation and offline logic.
 */
package app.checklist;

import android.content.Context;

import app.event.AccountEventBus;
import app.di.ErrorHandler;
import app.helper.FragmentIntentRouter;
import app.logic.AnalyticsTracker;
import app.logic.ErrorMessageResolver;
import app.logic.OfflineLogic;

/**
 * Setters for BaseFragment fields, each named after the field it writes. Each call overwrites the
 * previous value.
 */
public final class BaseFragmentSetters {

  public static void setAnalytics(BaseFragment fragment, AnalyticsTracker analyticsTracker) {
    fragment.analytics = analyticsTracker;
  }

  /**
   * Any Context is accepted; no check here requires it to be the application context.
   */
  public static void setAppContext(BaseFragment fragment, Context context) {
    fragment.appContext = context;
  }

  /**
   * The AccountEventBus is stored in authenticateEventBus.
   */
  public static void setAuthenticateEventBus(BaseFragment fragment, AccountEventBus accountEventBus) {
    fragment.authenticateEventBus = accountEventBus;
  }

  public static void setErrorHandler(BaseFragment fragment, ErrorHandler errorHandler) {
    fragment.errorHandler = errorHandler;
  }

  public static void setErrorMessages(BaseFragment fragment, ErrorMessageResolver errorMessageResolver) {
    fragment.errorMessages = errorMessageResolver;
  }

  /**
   * A FragmentIntentRouter is stored in navigator, a different type from the Navigator that
   * ItineraryListSetters writes to navigator2.
   */
  public static void setNavigator(BaseFragment fragment, FragmentIntentRouter fragmentIntentRouter) {
    fragment.navigator = fragmentIntentRouter;
  }

  public static void setOfflineLogic(BaseFragment fragment, OfflineLogic offlineLogic) {
    fragment.offlineLogic = offlineLogic;
  }
}
