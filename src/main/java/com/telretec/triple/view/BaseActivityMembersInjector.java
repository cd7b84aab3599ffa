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

/**
 * Static setters that assign BaseActivity fields directly, so those fields cannot be private. No
 * null checks are made, and each call overwrites the field.
 */
public final class BaseActivityMembersInjector {
  public static void injectEventDispatcher(BaseActivity instance,
      AnalyticsTracker eventDispatcher) {
    instance.analytics = eventDispatcher;
  }

  public static void injectContext(BaseActivity instance, Context context) {
    // Stored in appContext; ComposeBaseActivity's equivalent field is named context.
    instance.appContext = context;
  }

  public static void injectHandler(BaseActivity instance, AppLogic handler) {
    instance.appLogic = handler;
  }

  public static void injectPreferences(BaseActivity instance, InfoMapper preferences) {
    instance.appUpdateLogic = preferences;
  }

  public static void injectCrashReporter(BaseActivity instance,
      AccountEventBus crashReporter) {
    instance.authenticateEventBus = crashReporter;
  }

  public static void injectNavigator(BaseActivity instance, ErrorHandler navigator) {
    instance.errorHandler = navigator;
  }

  public static void injectTracker(BaseActivity instance, ErrorMessageResolver tracker) {
    instance.errorMessages = tracker;
  }

  /**
   * Keeps the provider object itself in lazyPermissionLogic rather than a PermissionChecker
   * instance.
   */
  public static void injectProvider(BaseActivity instance,
      dagger.Lazy<PermissionChecker> provider) {
    instance.lazyPermissionLogic = provider;
  }

  public static void injectRepository(BaseActivity instance, Navigator repository) {
    instance.navigator = repository;
  }

  public static void injectUseCase(BaseActivity instance, OfflineLogic useCase) {
    instance.offlineLogic = useCase;
  }

  public static void injectService(BaseActivity instance, RetryWhenNetworkError service) {
    instance.retryWhenNetworkError = service;
  }

  public static void injectConfig(BaseActivity instance, ScreenResolutionTracker config) {
    instance.screenResolutionEventLogger = config;
  }

  public static void injectFactory(BaseActivity instance, RemoteStringResolver factory) {
    instance.tripleResources = factory;
  }
}
