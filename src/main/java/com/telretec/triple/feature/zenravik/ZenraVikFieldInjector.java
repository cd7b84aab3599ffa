/*
 * Static setters that write injected collaborators into ZenraVikActivity fields; each writes a
 * field directly, so those fields must be accessible from this package.
 */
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
   /**
    * Stores the DeviceLogic argument in deviceLogic as given, including null.
    */
   public static void injectPaymentHandler(ZenraVikActivity activity, DeviceLogic deviceLogic) {
      activity.deviceLogic = deviceLogic;
   }

   /**
    * The cache argument is stored in the zenraVikViewHelper field.
    */
   public static void injectCardStore(ZenraVikActivity activity, ZenraVikCache zenraVikCache) {
      activity.zenraVikViewHelper = zenraVikCache;
   }

   /**
    * The WebViewConfigurer is written to the webDebugger field.
    */
   public static void injectNetworkClient(ZenraVikActivity activity, WebViewConfigurer webViewConfigurer) {
      activity.webDebugger = webViewConfigurer;
   }

   /**
    * Puts the executor into webToAppExecutor, replacing any earlier value.
    */
   public static void injectSessionManager(ZenraVikActivity activity, ZenraVikToAppExecutor zenraVikToAppExecutor) {
      activity.webToAppExecutor = zenraVikToAppExecutor;
   }

   public static void injectErrorReporter(ZenraVikActivity activity, WebViewLogic webViewLogic) {
      activity.webViewLogic = webViewLogic;
   }
}
