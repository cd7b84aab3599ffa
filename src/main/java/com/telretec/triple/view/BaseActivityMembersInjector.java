/*
 * Static setters that fill a BaseActivity's dependency fields, one field per method and one plain
 * assignment each. No setter checks or copies its argument, so null is stored as given and a
 * repeated call simply overwrites the field.
 */
package com.telretec.triple.view;

import android.content.Context;

import permission2.PermissionChecker;

import app.helper.Navigator;
import app.helper.RetryWhenNetworkError;

import app.logic.AnalyticsTracker;
import app.logic.AppLogic;
import app.logic.ErrorMessageResolver;
import app.logic.InfoMapper;
import app.logic.OfflineLogic;
import app.logic.RemoteStringResolver;

import app.di.ErrorHandler;

import app.event.AccountEventBus;

import app.screen.ScreenResolutionTracker;

public final class BaseActivityMembersInjector {
  public static void injectAnalytics(BaseActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectContext(BaseActivity instance, Context context) {
    // The Context lands in appContext, not in a field named context.
    instance.appContext = context;
  }

  public static void injectAppLogic(BaseActivity instance, AppLogic appLogic) {
    instance.appLogic = appLogic;
  }

  /**
   * appUpdateLogic holds an InfoMapper.
   */
  public static void injectAppUpdateLogic(BaseActivity instance, InfoMapper appUpdateLogic) {
    instance.appUpdateLogic = appUpdateLogic;
  }

  public static void injectAuthenticateEventBus(BaseActivity instance,
      AccountEventBus authenticateEventBus) {
    // An AccountEventBus fills authenticateEventBus.
    instance.authenticateEventBus = authenticateEventBus;
  }

  public static void injectErrorHandler(BaseActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * errorMessages holds an ErrorMessageResolver, kept apart from errorHandler.
   */
  public static void injectErrorMessages(BaseActivity instance, ErrorMessageResolver errorMessages) {
    instance.errorMessages = errorMessages;
  }

  /**
   * Keeps the dagger.Lazy itself, so no PermissionChecker exists until something calls get() on
   * lazyPermissionLogic. Every later get() returns the same instance.
   */
  public static void injectProvider(BaseActivity instance,
      dagger.Lazy<PermissionChecker> provider) {
    instance.lazyPermissionLogic = provider;
  }

  public static void injectNavigator(BaseActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectOfflineLogic(BaseActivity instance, OfflineLogic offlineLogic) {
    instance.offlineLogic = offlineLogic;
  }

  public static void injectRetryWhenNetworkError(BaseActivity instance, RetryWhenNetworkError retryWhenNetworkError) {
    instance.retryWhenNetworkError = retryWhenNetworkError;
  }

  /**
   * screenResolutionEventLogger receives a ScreenResolutionTracker.
   */
  public static void injectScreenResolutionEventLogger(BaseActivity instance, ScreenResolutionTracker screenResolutionEventLogger) {
    instance.screenResolutionEventLogger = screenResolutionEventLogger;
  }

  /**
   * tripleResources receives a RemoteStringResolver.
   */
  public static void injectTripleResources(BaseActivity instance, RemoteStringResolver tripleResources) {
    instance.tripleResources = tripleResources;
  }
}
