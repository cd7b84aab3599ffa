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
 * Mirrors BaseActivityMembersInjector for ComposeBaseActivity. Fields are written directly, so
 * they cannot be private, and nothing is null-checked.
 */
public final class AltBaseActivityMembersInjector {
  public static void injectEventDispatcher(ComposeBaseActivity instance,
      AnalyticsTracker eventDispatcher) {
    instance.analytics = eventDispatcher;
  }

  public static void injectContext(ComposeBaseActivity instance, Context context) {
    // The field here is context, not appContext as on BaseActivity.
    instance.context = context;
  }

  public static void injectHandler(ComposeBaseActivity instance, AppLogic handler) {
    instance.appLogic = handler;
  }

  public static void injectPreferences(ComposeBaseActivity instance, InfoMapper preferences) {
    instance.appUpdateLogic = preferences;
  }

  public static void injectCrashReporter(ComposeBaseActivity instance,
      AccountEventBus crashReporter) {
    instance.authenticateEventBus = crashReporter;
  }

  public static void injectNavigator(ComposeBaseActivity instance, ErrorHandler navigator) {
    instance.errorHandler = navigator;
  }

  public static void injectTracker(ComposeBaseActivity instance, ErrorMessageResolver tracker) {
    instance.errorMessages = tracker;
  }

  public static void injectProvider(ComposeBaseActivity instance,
      dagger.Lazy<PermissionChecker> provider) {
    // Stores the provider, not a resolved PermissionChecker.
    instance.lazyPermissionLogic = provider;
  }

  public static void injectRepository(ComposeBaseActivity instance, Navigator repository) {
    instance.navigator = repository;
  }

  public static void injectUseCase(ComposeBaseActivity instance, OfflineLogic useCase) {
    instance.offlineLogic = useCase;
  }

  public static void injectService(ComposeBaseActivity instance, RetryWhenNetworkError service) {
    instance.retryWhenNetworkError = service;
  }

  public static void injectConfig(ComposeBaseActivity instance, ScreenResolutionTracker config) {
    instance.screenResolutionEventLogger = config;
  }

  public static void injectFactory(ComposeBaseActivity instance, RemoteStringResolver factory) {
    instance.tripleResources = factory;
  }
}
