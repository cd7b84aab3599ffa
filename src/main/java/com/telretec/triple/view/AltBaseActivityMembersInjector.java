/*
 * Static setters that write dependencies into a ComposeBaseActivity, each storing one argument in
 * one field. Every setter is a single unconditional assignment, so calls can come in any order. A
 * later call replaces the earlier value, and null is stored as given.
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

public final class AltBaseActivityMembersInjector {
  public static void injectAnalytics(ComposeBaseActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Fills the field named context; the counterpart in BaseActivityMembersInjector fills appContext
   * instead.
   */
  public static void injectContext(ComposeBaseActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectAppLogic(ComposeBaseActivity instance, AppLogic appLogic) {
    instance.appLogic = appLogic;
  }

  /**
   * The value stored in appUpdateLogic is an InfoMapper.
   */
  public static void injectAppUpdateLogic(ComposeBaseActivity instance, InfoMapper appUpdateLogic) {
    instance.appUpdateLogic = appUpdateLogic;
  }

  public static void injectAuthenticateEventBus(ComposeBaseActivity instance,
      AccountEventBus authenticateEventBus) {
    instance.authenticateEventBus = authenticateEventBus;
  }

  /**
   * ErrorHandler comes from the app.di package, unlike the app.logic collaborators.
   */
  public static void injectErrorHandler(ComposeBaseActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectErrorMessages(ComposeBaseActivity instance, ErrorMessageResolver errorMessages) {
    instance.errorMessages = errorMessages;
  }

  /**
   * Stores the dagger.Lazy wrapper itself in lazyPermissionLogic. The PermissionChecker is
   * produced only on the first get() call, and later get() calls return that same instance.
   */
  public static void injectProvider(ComposeBaseActivity instance,
      dagger.Lazy<PermissionChecker> provider) {
    instance.lazyPermissionLogic = provider;
  }

  public static void injectNavigator(ComposeBaseActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectOfflineLogic(ComposeBaseActivity instance, OfflineLogic offlineLogic) {
    instance.offlineLogic = offlineLogic;
  }

  public static void injectRetryWhenNetworkError(ComposeBaseActivity instance, RetryWhenNetworkError retryWhenNetworkError) {
    instance.retryWhenNetworkError = retryWhenNetworkError;
  }

  /**
   * The ScreenResolutionTracker goes into screenResolutionEventLogger.
   */
  public static void injectScreenResolutionEventLogger(ComposeBaseActivity instance, ScreenResolutionTracker screenResolutionEventLogger) {
    instance.screenResolutionEventLogger = screenResolutionEventLogger;
  }

  /**
   * A RemoteStringResolver fills tripleResources.
   */
  public static void injectTripleResources(ComposeBaseActivity instance, RemoteStringResolver tripleResources) {
    instance.tripleResources = tripleResources;
  }
}
