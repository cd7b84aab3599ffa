package com.telretec.triple.feature.zenravik;

import webview.WebViewLogic;

import app.logic.DeviceLogic;

import app.zenravik.bridge.ZenraVikToAppExecutor;

import app.tracking2.WebViewConfigurer;

/**
 * Each static method assigns one ZenraVikActivity field and does nothing else. For example,
 * injectCardStore sets zenraVikCache and injectErrorReporter sets webViewLogic.
 */
public final class ZenraVikFieldInjector {
   public static void injectPaymentHandler(ZenraVikActivity activity, DeviceLogic deviceLogic) {
      activity.deviceLogic = deviceLogic;
   }

   public static void injectCardStore(ZenraVikActivity activity, ZenraVikCache zenraVikCache) {
      activity.zenraVikCache = zenraVikCache;
   }

   public static void injectNetworkClient(ZenraVikActivity activity, WebViewConfigurer webViewConfigurer) {
      activity.webViewConfigurer = webViewConfigurer;
   }

   public static void injectSessionManager(ZenraVikActivity activity, ZenraVikToAppExecutor zenraVikToAppExecutor) {
      activity.zenraVikToAppExecutor = zenraVikToAppExecutor;
   }

   public static void injectErrorReporter(ZenraVikActivity activity, WebViewLogic webViewLogic) {
      activity.webViewLogic = webViewLogic;
   }
}
